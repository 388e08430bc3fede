package com.mirolix.dardshayari.models;

import java.util.ArrayList;

/**
 * A category's shayaris; field names are the JSON keys.
 */
public class StatusModel {
    private ArrayList<StatusBean> status;

    public ArrayList<StatusBean> getStatus() {
        return status;
    }

    public static class StatusBean {
        /**
         * The shayari's text. StatusActivity copies and shares it with a link added below.
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
