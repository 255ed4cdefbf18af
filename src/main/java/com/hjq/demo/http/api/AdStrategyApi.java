package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 广告策略: which ad (network, style, code) a place of the app shows.
 */
public final class AdStrategyApi implements IRequestApi {

    /** The place of the app asking, e.g. "withdrawEntrance" or an entry's name. */
    private String position;

    public AdStrategyApi setPosition(String position) {
        this.position = position;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/ad/strategy";
    }

    /** The ad of each place; the server fills the one asked for. */
    public static final class Bean {

        private ADBean withdrawEntrance;
        private ADBean coinAd;
        private ADBean sszAd;
        private ADBean jdzAd;
        private ADBean xszAd;
        private ADBean yxzAd;
        private ADBean ylzAd;
        private ADBean yyzAd;
        private ADBean dtzAd;
        private ADBean bbzAd;
        private ADBean xwzAd;
        private ADBean xgwzAd;
        private ADBean wwzAd;
        private ADBean xzzAd;
        private ADBean wowzAd;
        private ADBean mtzAd;
        private ADBean zqlAd;

        public ADBean getWithdrawEntrance() {
            return withdrawEntrance;
        }

        public ADBean getCoinAd() {
            return coinAd;
        }

        public ADBean getSszAd() {
            return sszAd;
        }

        public ADBean getJdzAd() {
            return jdzAd;
        }

        public ADBean getXszAd() {
            return xszAd;
        }

        public ADBean getYxzAd() {
            return yxzAd;
        }

        public ADBean getYlzAd() {
            return ylzAd;
        }

        public ADBean getYyzAd() {
            return yyzAd;
        }

        public ADBean getDtzAd() {
            return dtzAd;
        }

        public ADBean getBbzAd() {
            return bbzAd;
        }

        public ADBean getXwzAd() {
            return xwzAd;
        }

        public ADBean getXgwzAd() {
            return xgwzAd;
        }

        public ADBean getWwzAd() {
            return wwzAd;
        }

        public ADBean getXzzAd() {
            return xzzAd;
        }

        public ADBean getWowzAd() {
            return wowzAd;
        }

        public ADBean getMtzAd() {
            return mtzAd;
        }

        public ADBean getZqlAd() {
            return zqlAd;
        }

        /**
         * One ad: its network ("GM_BYTE_DANCE" GroMore, "BYTE_DANCE" Pangle), type (102 banner,
         * 103 native express, 104 interstitial, 105 full-screen video, 106 reward video), code id,
         * and the name and tag it is reported under.
         */
        public static final class ADBean {

            private String codeId;
            private String platform;
            private int adType;
            private String adName;
            private String adTag;
            private String position;

            public String getCodeId() {
                return codeId;
            }

            public String getPlatform() {
                return platform;
            }

            public int getAdType() {
                return adType;
            }

            public String getAdName() {
                return adName;
            }

            public String getAdTag() {
                return adTag;
            }

            public String getPosition() {
                return position;
            }
        }
    }
}
