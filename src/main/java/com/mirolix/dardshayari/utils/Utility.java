/*
 * Static helpers that the screens call directly; the only shared state is one Random. The id
 * request is the only asynchronous helper. It builds its own client, and its answer or failure
 * reaches the caller through GetIdInterface on the main thread.
 */
package com.mirolix.dardshayari.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirolix.dardshayari.APIs.APIClient;
import com.mirolix.dardshayari.APIs.APIInterface;
import com.mirolix.dardshayari.APIs.GetIdInterface;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utility {

    /**
     * There is one generator for the whole process, so every caller draws from a single sequence.
     */
    private static final Random random = new Random();

    /**
     * Null and "" both count as absent, since SharedPrefs returns "" for a key never set.
     */
    public static boolean isNull(String value) {
        // Whitespace-only strings such as " " count as present.
        return value == null || value.isEmpty();
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Asks the backend for the app's id; onSuccess gets it, onFailed the failure's text.
     */
    public static void getId(final GetIdInterface listener) {
        // The client is built here, so the base URL is read at call time.
        APIClient.getClient().create(APIInterface.class).doGetId().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A missing body, a missing "id" key and a JSON null all go to onFailed. A numeric
                // id comes back as its string form, so 42 becomes "42".
                JsonElement id = response.body() == null ? null : response.body().get("id");
                if (id != null && !id.isJsonNull()) {
                    listener.onSuccess(id.getAsString());
                } else {
                    // For example, a 404 reply gives "No id: HTTP 404".
                    listener.onFailed("No id: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of passing null
                // on.
                listener.onFailed(String.valueOf(t.getMessage()));
            }
        });
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Never hands null to setText.
     */
    public static String filterNullEmptyValue(String value) {
        return isNull(value) ? "" : value;
    }

    /**
     * A random index from 0 to n - 1.
     */
    public static int getRandomNum(int n) {
        // n must be positive or nextInt throws IllegalArgumentException. For example, n = 3 yields
        // 0, 1 or 2.
        return random.nextInt(n);
    }

    /**
     * This app's store page, from its package name.
     */
    public static String getAppUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
