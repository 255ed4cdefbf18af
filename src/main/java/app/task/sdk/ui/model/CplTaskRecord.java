/*
 * Serializable holder for a CPL task's details, a market file path and a market package name.
 * Every accessor reads or writes its field directly, so each field stays null until it is set.
 */
package app.task.sdk.ui.model;

import com.yj.zbsdk.data.cpl_taskdetails.CplTaskDetailsData;

import java.io.Serializable;

public class CplTaskRecord implements Serializable {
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
    private CplTaskDetailsData info;

    public String getMarketPackageName() {
        return marketPackageName;
    }
    public CplTaskDetailsData getInfo() {
        return info;
    }

    public void setMarketPackageName(String marketPackageName) {
        this.marketPackageName = marketPackageName;
    }

    public void setInfo(CplTaskDetailsData info) {
        this.info = info;
    }

}
