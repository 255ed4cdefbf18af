package app.kit.main.util;

import android.content.Context;
import android.util.Log;

import com.hjq.demo.http.api.AdStrategyApi;

/**
 * The ad of the page being opened, and the record of what happens to a shown ad. Events: 0
 * loaded, 1 load failed, 2 clicked, 3 rendered, 4 render failed, 5 shown, 6 show failed.
 */
public final class AdReporter {

    private static final String TAG = "AdReporter";

    /** The ad strategy in force; nothing in this app sets one, so pages show no ad of their own. */
    private static Strategy sStrategy;

    private AdReporter() {
    }

    public static Strategy getStrategy() {
        return sStrategy;
    }

    public static void report(Context context, String code, String position, String adId, int event) {
        Log.i(TAG, "code=" + code + " position=" + position + " adId=" + adId + " event=" + event);
    }

    public static void reportFail(Context context, String code, String position, String adId, int event, int errorCode, String errorMessage) {
        Log.i(TAG, "code=" + code + " position=" + position + " adId=" + adId + " event=" + event
                + " error=" + errorCode + " " + errorMessage);
    }

    /** The ad to show on the page. */
    public interface Strategy {

        AdStrategyApi.Bean.ADBean getAdBean();
    }
}
