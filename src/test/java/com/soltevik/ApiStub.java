package com.soltevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * Runs the backend stand-in (stubs/api/server.js) on loopback and points the app's Urls at it.
 * fresh() restarts it, so that each test begins from the seeded data.
 */
public final class ApiStub {

    private static final int PORT = freePort();
    private static Process server;

    static {
        System.setProperty("soltevik.base_url", "http://127.0.0.1:" + PORT + "/api/");
        System.setProperty("soltevik.version_url", "http://127.0.0.1:" + PORT + "/api/LoginApi/getAppVersion?appId=2");
        Runtime.getRuntime().addShutdownHook(new Thread(ApiStub::stop));
        FakeAndroidKeyStore.install(); // where the login keeps the key to its saved password
    }

    private ApiStub() {
    }

    public static synchronized void fresh() throws Exception {
        fresh(null);
    }

    /** Restarts the stand-in; a non-null appVersion is the Android version it then reports. */
    public static synchronized void fresh(String appVersion) throws Exception {
        stop();
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/api/server.js")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.PIPE);
        builder.environment().put("PORT", String.valueOf(PORT));
        if (appVersion != null) builder.environment().put("APP_VERSION", appVersion);
        server = builder.directory(new File(System.getProperty("user.dir"))).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.startsWith("listening")) throw new IllegalStateException("stand-in did not start: " + line);
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
    }

    static synchronized void stop() {
        if (server != null) {
            server.destroy();
            try {
                server.waitFor();
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            server = null;
        }
    }

    /** Holds the stand-in's process, so that requests wait unanswered until resume(). */
    static void pause() throws Exception {
        signal("STOP");
    }

    static void resume() throws Exception {
        signal("CONT");
    }

    private static void signal(String name) throws Exception {
        new ProcessBuilder("sh", "-c", "kill -" + name + " " + server.pid()).start().waitFor(); // the shell's own kill
    }

    /** Runs the main looper until the condition holds (answers arrive from background threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(20);
        }
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
