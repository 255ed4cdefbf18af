package com.hjq.demo.other;

/**
 * The app's settings that differ between runs.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /**
     * The server's address, ending with "/", from the Java system property {@code dqbh.server}
     * (for example {@code http://127.0.0.1:8080/}); tests and the start command set it. Unset, it
     * is this machine's web port.
     */
    public static String getHostUrl() {
        String host = System.getProperty("dqbh.server", "http://localhost/");
        return host.endsWith("/") ? host : host + "/";
    }
}
