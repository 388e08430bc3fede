package com.mirolix.dardshayari;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirolix.dardshayari.APIs.APIClient;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The tests' backend: the stub server of stubs/server, started once on a free port, with the app
 * pointed at it.
 */
public final class Backend {

    private static ApiServer server;

    private Backend() {
    }

    /** Points the app at the stub server. */
    public static void serve() throws Exception {
        if (server == null) {
            server = new ApiServer(0, Paths.get("stubs/server/data"));
        }
        System.setProperty(APIClient.BASE_URL_PROPERTY, "http://localhost:" + server.port() + "/");
    }

    /** Points the app at a port where nothing answers. */
    public static void down() {
        System.setProperty(APIClient.BASE_URL_PROPERTY, "http://localhost:9/");
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
