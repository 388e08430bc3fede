/*
 * Shows an alert titled with the app's name and the given message; OK only closes it, because its
 * listener is null.
 */
package com.mirolix.dardshayari.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.mirolix.dardshayari.R;

/**
 * A message with an OK button.
 */
public class CustomDialog {

    public void showDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
