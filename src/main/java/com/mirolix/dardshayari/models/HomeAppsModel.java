package com.mirolix.dardshayari.models;

import java.util.ArrayList;

/**
 * The apps shown at the top of the home screen; field names are the JSON keys.
 */
public class HomeAppsModel {
    /**
     * Null when the answer has no "apps" key; MainActivity then leaves the home row empty.
     */
    private ArrayList<HomeAppsBean> apps;

    public ArrayList<HomeAppsBean> getApps() {
        return apps;
    }

    public static class HomeAppsBean {
        private String name;
        private String thumb;
        private String link;

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLink() {
            return link;
        }
    }
}
