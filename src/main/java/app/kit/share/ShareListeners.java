package app.kit.share;

/**
 * Listeners of a share.
 */
public final class ShareListeners {

    private ShareListeners() {
    }

    /** The outcome of sharing to a platform. */
    public interface ShareListener {

        void onSuccess(SharePlatform platform);

        void onCancel(SharePlatform platform);

        void onError(SharePlatform platform, Throwable t);
    }
}
