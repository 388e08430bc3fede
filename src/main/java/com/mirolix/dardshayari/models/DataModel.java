/*
 * Holds three link strings behind read-only getters; nothing in this class assigns them, so they
 * stay null unless set from outside it.
 */
package com.mirolix.dardshayari.models;

public class DataModel {
    private String appShareLink;
    private String appRateLink;
    private String statusShareLink;

    public String getAppShareLink()
    {
        return this.appShareLink;
    }

    public String getAppRateLink()
    {
        return this.appRateLink;
    }

    public String getStatusShareLink()
    {
        return this.statusShareLink;
    }
}
