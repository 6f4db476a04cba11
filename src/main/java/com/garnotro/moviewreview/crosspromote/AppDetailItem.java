/*
 * One promoted app as Gson reads it from the config, keyed app_icon and app_url.
 */
package com.garnotro.moviewreview.crosspromote;

public class AppDetailItem {

    public String app_icon;
    public String app_url;

    public AppDetailItem(String appIcon, String appUrl) {
        app_icon = appIcon;
        app_url = appUrl;
    }
}
