/*
 * Goods search request whose path is chosen at runtime by a platform code. selectApi must run
 * before the request is sent, because api starts null and getApi returns it as is. HttpIgnore
 * keeps api out of the parameters, while q, sort, youquan and page carry the search itself.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKSearchApi implements IRequestApi, IRequestType {
    @HttpIgnore
    private String api;

    private String q;
    private String sort;
    private Integer youquan;

    private TBKPageBean page;

    public TBKSearchApi setPage(TBKPageBean page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return api;
    }

    /**
     * The codes "2", "3", "6" and "7" pick the jd, pdd, wph and dy search paths. Any other string,
     * including null, falls to the appIndex path, because equals is called on the literal.
     */
    public TBKSearchApi selectApi(String platformType) {
        if ("2".equals(platformType)) {
            api = "taoke/jd/index/searchGoodsList";
        } else if ("3".equals(platformType)) {
            api = "taoke/pdd/index/searchGoodsList";
        } else if ("6".equals(platformType)) {
            api = "taoke/wph/index/searchGoodsList";
        } else if ("7".equals(platformType)) {
            api = "taoke/dy/index/searchGoodsList";
        } else {
            api = "taoke/v2/appIndex/searchGoodsList";
        }
        return this;
    }

    public TBKSearchApi setQ(String q) {
        this.q = q;
        return this;
    }

    /**
     * Maps 0 to new, and 1 through 6 to price, sale_num and commission_rate, each in desc then asc
     * order, so 4 gives sale_num_asc. Any other value leaves sort as it was, which is null if it
     * was never set.
     */
    public TBKSearchApi setSortType(int type) {

        if (type == 0) {
            this.sort = "new";
        } else if (1 == type) {
            this.sort = "price_desc";
        } else if (2 == type) {
            this.sort = "price_asc";
        } else if (3 == type) {
            this.sort = "sale_num_desc";
        } else if (4 == type) {
            this.sort = "sale_num_asc";
        } else if (5 == type) {
            this.sort = "commission_rate_desc";
        } else if (6 == type) {
            this.sort = "commission_rate_asc";
        }
        return this;
    }

    public TBKSearchApi setYouquan(Integer youquan) {
        this.youquan = youquan;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
