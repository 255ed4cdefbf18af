package app.kit.core.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The threads the app runs its background work on.
 */
public final class AppExecutors {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private AppExecutors() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
