package com.mirolix.dardshayari.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The progress dialog of an activity's requests: every getInstance for the same activity hands
 * back the same dialog, so a dismiss() closes what an earlier show() opened.
 */
public class DialogAsync {

    private static DialogAsync instance;
    private final Activity activity;
    private final ProgressDialog dialog;

    private DialogAsync(Activity activity) {
        this.activity = activity;
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        // Only dismiss() closes it, so every request path has to call dismiss on success and on
        // failure.
        dialog.setCancelable(false);
    }

    public static DialogAsync getInstance(Activity activity) {
        // A dialog belongs to the activity it was built with, so another activity gets a new one.
        // Only the latest activity's dialog is held.
        if (instance == null || instance.activity != activity) {
            instance = new DialogAsync(activity);
        }
        return instance;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
