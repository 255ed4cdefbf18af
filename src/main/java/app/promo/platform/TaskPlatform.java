package app.promo.platform;

/**
 * The outside task platforms a recommended task can come from, by the channel name the server
 * gives it.
 */
public enum TaskPlatform {

    MOGU("蘑菇"),
    DUOYOU("多游"),
    TAOJIN("淘金");

    private final String name;

    TaskPlatform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
