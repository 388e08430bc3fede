/*
 * Gson target for the category list: each entry carries an id, a display name, a table and an
 * icon, all as strings.
 */
package com.mirolix.dardshayari.models;

import java.util.ArrayList;

/**
 * The backend's category list; field names are the JSON keys.
 */
public class CategoryModel {
    /**
     * This is null when the response lacks the key, so callers must check it before iterating.
     */
    private ArrayList<CategoryBean> category;

    public ArrayList<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {
        private String category_id;
        private String category_name;
        private String table;
        private String cat_icon;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getTable() {
            return table;
        }

        public String getCat_icon() {
            return cat_icon;
        }
    }
}
