/*
 * Serializable holder for a CPA task's details, a market file path and a market package name.
 * Every accessor reads or writes its field directly, so each field stays null until it is set.
 */
package app.task.sdk.ui.model;

import com.yj.zbsdk.data.cpa_taskdetails.CpaTaskDetailsData;

import java.io.Serializable;

public class CpaTaskRecord implements Serializable {
    private static final long serialVersionUID = 5222056304495686118L;

    private String marketFilePath;
    public void setMarketFilePath(String marketFilePath) {
        this.marketFilePath = marketFilePath;
    }
    public String getMarketFilePath() {
        return marketFilePath;
    }

    /**
     * Accepts any value, including null or empty. Nothing here checks it against the file path.
     */
    private String marketPackageName;

    /**
     * Serializing works only if the details object held here can itself be serialized.
     */
    private CpaTaskDetailsData info;

    public String getMarketPackageName() {
        return marketPackageName;
    }
    public CpaTaskDetailsData getInfo() {
        return info;
    }

    public void setMarketPackageName(String marketPackageName) {
        this.marketPackageName = marketPackageName;
    }

    public void setInfo(CpaTaskDetailsData info) {
        this.info = info;
    }

}
