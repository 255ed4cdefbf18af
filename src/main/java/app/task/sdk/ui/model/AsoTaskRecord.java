/*
 * Serializable holder for an ASO task's details, a market file path and a market package name.
 * Every accessor reads or writes its field directly, so each field stays null until it is set.
 */
package app.task.sdk.ui.model;

import com.yj.zbsdk.data.aso_taskdetails.AsoTaskDetailsData;

import java.io.Serializable;

public class AsoTaskRecord implements Serializable {
    private static final long serialVersionUID = 5222056304495686118L;

    /**
     * Both market strings accept any value, including null or empty. Nothing here checks that the
     * path points to a real file.
     */
    private String marketFilePath;
    public void setMarketFilePath(String marketFilePath) {
        this.marketFilePath = marketFilePath;
    }
    public String getMarketFilePath() {
        return marketFilePath;
    }

    private String marketPackageName;
    public String getMarketPackageName() {
        return marketPackageName;
    }
    public void setMarketPackageName(String marketPackageName) {
        this.marketPackageName = marketPackageName;
    }

    /**
     * Serializing works only if the details object held here can itself be serialized.
     */
    private AsoTaskDetailsData info;
    public AsoTaskDetailsData getInfo() {
        return info;
    }
    public void setInfo(AsoTaskDetailsData info) {
        this.info = info;
    }
}
