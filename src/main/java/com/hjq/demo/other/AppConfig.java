package com.hjq.demo.other;

/**
 * The app's settings.
 */
public final class AppConfig {

    /** The server address: the system property dqbh.server. */
    public static String getHostUrl() {
        return System.getProperty("dqbh.server", "http://localhost:8080/");
    }
}
