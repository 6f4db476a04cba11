/*
 * Plain holder of comment strings, which CommentsDeserializer fills.
 */
package com.garnotro.moviewreview.model;

import java.util.List;

public class CommentsList {

    public List<String> commentsList;
}
