package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 广告策略: which ad (network, style, code) a place of the app shows.
 */
public final class AdStrategyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "shell/ad/strategy";
    }

    public static final class Bean {

        /** One ad: its network ("GM_BYTE_DANCE"...), style (102 banner, 103 native express) and code. */
        public static final class ADBean {

            private String code;
            private String platform;
            private int style;
            private String position;
            private String adId;

            public String getCode() {
                return code;
            }

            public String getPlatform() {
                return platform;
            }

            public int getStyle() {
                return style;
            }

            public String getPosition() {
                return position;
            }

            public String getAdId() {
                return adId;
            }
        }
    }
}
