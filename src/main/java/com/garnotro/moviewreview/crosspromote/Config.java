/*
 * Holds the app's remote config as Gson builds it, each JSON key matching a field name exactly,
 * capitals included, since no field carries a serialized-name annotation. It groups ad unit ids
 * per network, the *_UsedAds values that choose networks per placement, and the nested
 * CrossPromote block.
 */
package com.garnotro.moviewreview.crosspromote;

public class Config {

    private String Admob_AppId;
    private String Admob_BannerId;
    private String Admob_InterId;
    private String Admob_RewardId;
    private String Fb_BannerId;
    private String Fb_InterId;
    private String UnityAds_Id;
    /**
     * A comma-separated list of network names kept as one unsplit string; renaming this or any
     * other field changes the JSON key Gson looks for, leaving the field null.
     */
    private String Interstital_UsedAds;
    private String Banner_UsedAds;
    private String Reward_UsedAds;
    /**
     * Stays null when the JSON has no CrossPromote object, so check it before reading
     * ShowCrossPromote or AppDetail.
     */
    private CrossPromote CrossPromote;

    public String getAdmob_AppId() {
        return Admob_AppId;
    }

    public String getAdmob_BannerId() {
        return Admob_BannerId;
    }

    public void setAdmob_BannerId(String admob_BannerId) {
        Admob_BannerId = admob_BannerId;
    }

    public String getAdmob_InterId() {
        return Admob_InterId;
    }

    public void setAdmob_InterId(String admob_InterId) {
        Admob_InterId = admob_InterId;
    }

    public void setAdmob_RewardId(String admob_RewardId) {
        Admob_RewardId = admob_RewardId;
    }

    public String getFb_BannerId() {
        return Fb_BannerId;
    }

    public void setFb_BannerId(String fb_BannerId) {
        Fb_BannerId = fb_BannerId;
    }

    public String getFb_InterId() {
        return Fb_InterId;
    }

    public void setFb_InterId(String fb_InterId) {
        Fb_InterId = fb_InterId;
    }

    public void setUnityAds_Id(String unityAds_Id) {
        UnityAds_Id = unityAds_Id;
    }

    public String getInterstital_UsedAds() {
        return Interstital_UsedAds;
    }

    public void setInterstital_UsedAds(String interstital_UsedAds) {
        Interstital_UsedAds = interstital_UsedAds;
    }

    public String getBanner_UsedAds() {
        return Banner_UsedAds;
    }

    public void setBanner_UsedAds(String banner_UsedAds) {
        Banner_UsedAds = banner_UsedAds;
    }

    public void setReward_UsedAds(String reward_UsedAds) {
        Reward_UsedAds = reward_UsedAds;
    }

    public CrossPromote getCrossPromote() {
        return CrossPromote;
    }

    public void setCrossPromote(CrossPromote crossPromote) {
        CrossPromote = crossPromote;
    }
}
