package com.mirolix.dardshayari;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirolix.dardshayari.APIs.APIClient;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The tests' backend: the stub server of stubs/server, started once on a free port, with the app
 * pointed at it.
 */
public final class Backend {

    /**
     * Static, so every test in the JVM shares one started server.
     */
    private static ApiServer server;
    private static HttpServer dropping;
    private static final AtomicInteger dropped = new AtomicInteger();

    private Backend() {
    }

    /** Points the app at the stub server. */
    public static void serve() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, and port() reports the one chosen.
            server = new ApiServer(0, Paths.get("stubs/server/data"));
        }
        // Must be set before the activity is built, since APIClient reads it on each getClient
        // call.
        System.setProperty(APIClient.BASE_URL_PROPERTY, "http://localhost:" + server.port() + "/");
    }

    /**
     * Points the app at a server that drops every request unanswered, so each call fails; the
     * count is of the requests made.
     */
    public static AtomicInteger failing() throws IOException {
        if (dropping == null) {
            dropping = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            dropping.createContext("/", exchange -> {
                dropped.incrementAndGet();
                // Closing without a response ends the connection unanswered, so each call reaches
                // onFailure.
                exchange.close();
            });
            dropping.start();
        }
        // Reset on each call, so the count covers only the current test's requests.
        dropped.set(0);
        System.setProperty(APIClient.BASE_URL_PROPERTY, "http://localhost:" + dropping.getAddress().getPort() + "/");
        return dropped;
    }

    /** Runs the main looper until what is queued on it has run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock going on, until done holds, for at most ten seconds. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // At most 200 passes of 50 ms of looper time, ten seconds in all. The sleep gives the HTTP
        // threads time to post their answers.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
