/*
 * Gson adapter that turns a list response into a flat list of comment strings.
 */
package com.garnotro.moviewreview.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garnotro.moviewreview.model.CommentsList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * Reads the "comments" object of a list response ("movie:<id>" keys) into
 * CommentsList.commentsList, keeping the order of the keys.
 */
public class CommentsDeserializer implements JsonDeserializer<CommentsList> {

    @Override
    public CommentsList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The response must hold a "comments" object; each of its values is read as a string, so a
        // nested object there throws.
        JsonObject comments = json.getAsJsonObject().getAsJsonObject("comments");
        CommentsList commentsList = new CommentsList();
        commentsList.commentsList = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : comments.entrySet()) {
            // Keys are dropped: {"comments": {"movie:7": "Great"}} yields ["Great"].
            commentsList.commentsList.add(entry.getValue().getAsString());
        }
        return commentsList;
    }
}
