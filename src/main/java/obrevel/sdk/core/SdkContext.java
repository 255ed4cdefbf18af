/*
 * Supplies the SDK's environment settings and shared resources. It picks server addresses by the
 * debug flag, and reads the app id, oaid and disable-section value from default shared preferences
 * when the fields are empty. It also hands out one cached thread pool and one main-thread handler
 * shared by every instance. Those fallback reads use the Application held by AppUtil.sdkContext,
 * not this instance, so that context must be set first.
 */
package obrevel.sdk.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.obrevel.sdk.ObrevelSdkManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.sdk.internal.util.AppLauncher;
import okhttp3.OkHttpClient;

public class SdkContext implements SdkProvider {

    public Application application;

    public String appId;
    public String oaid;
    public int disableSection;
    public String tag;
    /**
     * Static and bound to the main looper: anything posted here runs on the UI thread, which is
     * how background tasks deliver results.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached pool that creates threads on demand and reuses idle ones, shared by all instances.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public String getBaseUrl() {
        if (ObrevelSdkManager.debug) {
            return "http://api.dev.portal.example/";
        }
        // an externally registered provider takes over the release address
        if (AppUtil.isInitialized()) {
            return AppUtil.getSdkProvider().getBaseUrl();
        }
        return "https://api.backend.example/";
    }

    public SdkContext(Application application, String appId) {
        this.application = application;
        this.appId = appId;
        // Persisting the id lets getAppId restore it later if the field is empty.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("obrevel_sdk_appId", appId).apply();
    }

    @Override
    public String getOaid() {
        // Covers both null and empty; the stored value is copied into the field so later calls
        // skip the preferences read.
        if (AppLauncher.isEmpty(oaid)) {
            oaid = PreferenceManager.getDefaultSharedPreferences(((SdkContext) AppUtil.sdkContext).application).getString("obrevel_sdk_oaid", null);
        }
        return oaid;
    }

    @Override
    public String getAppId() {
        if (AppLauncher.isEmpty(appId)) {
            appId = PreferenceManager.getDefaultSharedPreferences(((SdkContext) AppUtil.sdkContext).application).getString("obrevel_sdk_appId", null);
        }
        return appId;
    }

    @Override
    public boolean isDebug() {
        return ObrevelSdkManager.debug;
    }

    @Override
    public String getStaticUrl() {
        if (ObrevelSdkManager.debug) {
            return "http://dev.portal.example/";
        } else {
            return "https://static.portal.example/";
        }
    }

    @Override
    public String getEmptyString() {
        return "";
    }

    @Override
    public ExecutorService getExecutor() {
        return executor;
    }

    @Override
    public Handler getHandler() {
        return mainHandler;
    }

    @Override
    public OkHttpClient getHttpClient() {
        return AppUtil.getHttpClient();
    }

    @Override
    public int getDisableSection() {
        // Zero means "not loaded", so a stored 0 is re-read from preferences on every call.
        if (disableSection == 0) {
            disableSection = PreferenceManager.getDefaultSharedPreferences(((SdkContext) AppUtil.sdkContext).application).getInt("obrevel_sdk_disable_section", 0);
        }
        return disableSection;
    }
}
