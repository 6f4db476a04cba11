/*
 * Cross-promotion block of the config: whether to show it and which apps to promote, filled by
 * Gson from the ShowCrossPromote and AppDetail keys.
 */
package com.garnotro.moviewreview.crosspromote;

import java.util.List;

public class CrossPromote {

    public boolean ShowCrossPromote;
    public List<AppDetailItem> AppDetail;

    public CrossPromote(boolean showCrossPromote, List<AppDetailItem> appDetail) {
        ShowCrossPromote = showCrossPromote;
        AppDetail = appDetail;
    }
}
