/*
 * Holds the callback and result types of platform authorisation. ShareHelper.authorize reports
 * progress through Listener and, on success, builds an Info from the platform's data. Info has
 * only getters, and its constructor is package-private, so accounts are created inside this
 * package and not by callers.
 */
package app.kit.share;

/**
 * Authorisation on a platform (the WeChat account bound for withdrawals): its listener and the
 * account it gives.
 */
public final class ShareContract {

    private ShareContract() {
    }

    /**
     * Implementers must supply onSucceed and onError; onStart and onCancel default to doing
     * nothing.
     */
    public interface Listener {

        /** The platform's app is opened. */
        default void onStart(SharePlatform platform) {
        }

        /**
         * Any field of info is null when the platform's data lacks the matching key.
         */
        void onSucceed(SharePlatform platform, Info info);

        void onError(SharePlatform platform, Throwable t);

        default void onCancel(SharePlatform platform) {
        }
    }

    /** The authorised account. */
    public static final class Info {

        private final String nickName;
        private final String accessToken;
        private final String headerUrl;
        private final String openId;
        private final String unionId;
        /** 1 male, 2 female, 0 unknown. */
        private final Integer sex;

        /**
         * Package-private, so only code in this package, such as ShareHelper, builds an account.
         */
        Info(String nickName, String accessToken, String headerUrl, String openId, String unionId, Integer sex) {
            this.nickName = nickName;
            this.accessToken = accessToken;
            this.headerUrl = headerUrl;
            this.openId = openId;
            this.unionId = unionId;
            this.sex = sex;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUnionId() {
            return unionId;
        }

        public Integer getSex() {
            return sex;
        }
    }
}
