/*
 * Gson target for the more-apps response: a list of apps, each with a name, description, thumbnail
 * and link as strings, read only through getters.
 */
package com.mirolix.dardshayari.models;

import java.util.ArrayList;

/**
 * The more-apps list of the home screen; field names are the JSON keys.
 */
public class AppsModel {
    /**
     * This is null when the response lacks the key, which MainActivity checks before it builds its
     * adapter.
     */
    private ArrayList<AppsBean> apps;

    public ArrayList<AppsBean> getApps() {
        return apps;
    }

    public static class AppsBean {
        private String name;
        private String desc;
        private String thumb;
        private String link;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLink() {
            return link;
        }
    }
}
