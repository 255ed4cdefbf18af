/*
 * Opens task screens for the signed-in user. Most entries call TaskSdkActivity.start with a fixed
 * label and the current user id. Two entries open SDKManager pages by name instead, and the detail
 * entries add a text naming the task. Three entries first make an EasyHttp request and open their
 * task in onSucceed only when the reply allows it; otherwise they show a toast and stop. With no
 * user stored, the user id passed on is null.
 */
package app.promo;

import android.app.Activity;

import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.DouYinFocusApi;
import com.hjq.demo.http.api.FenXiangZhuanApi;
import com.hjq.demo.http.api.WeChatReadApi;
import com.hjq.demo.http.entity.UserData;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.yj.zbsdk.SDKManager;

import tasksdk.TaskSdkActivity;

/**
 * Opens the outside task SDKs and apps behind the home tab's entries, for the signed-in user. The
 * Douyin follow, WeChat reading and share tasks first ask the server whether they are open and
 * what to hand over.
 */
public final class ThirdPartUtils {

    private ThirdPartUtils() {
    }

    /**
     * Reads the session again on every call through UserStore, which builds a new UserData from
     * the stored values; the result is null when no user id is stored.
     */
    private static String userId() {
        UserData userData = UserStore.getInstance().getUserData();
        return userData == null ? null : userData.getId();
    }

    /**
     * Opens with no extra text; the detail and server-driven entries below pass one.
     */
    private static void open(Activity activity, String sdk) {
        TaskSdkActivity.start(activity, sdk, userId(), null);
    }

    public static void enterSSZ(Activity activity) {
        open(activity, "SSZ 闪赚");
    }

    public static void openXswBox(Activity activity) {
        open(activity, "XSW 游戏盒子");
    }

    public static void startXssSdk(Activity activity) {
        open(activity, "XSS 小说");
    }

    public static void jumpDyAdList(Activity activity) {
        open(activity, "多游 任务列表");
    }

    public static void showTjSdk(Activity activity) {
        open(activity, "淘金 任务列表");
    }

    public static void startIbxHighCost(Activity activity) {
        open(activity, "IBX 高额任务");
    }

    public static void launchObrevelSdk(Activity activity) {
        open(activity, "Obrevel 截图任务");
    }

    /**
     * Opens SDKManager's page named "list"; openYjTask opens its "task" page instead.
     */
    public static void startYjSdk(Activity activity) {
        SDKManager.get().open(activity, "list");
    }

    public static void jumpXianwanAd(Activity activity) {
        open(activity, "闲玩 任务列表");
    }

    public static void startWanSdk(Activity activity) {
        open(activity, "WAN 游戏");
    }

    public static void startIbxSdk(Activity activity) {
        open(activity, "IBX 任务列表");
    }

    public static void startVoiceAd(Activity activity) {
        open(activity, "语音红包");
    }

    public static void startSdkWithPermission(Activity activity) {
        open(activity, "WOW 任务");
    }

    public static void startTaskSdk(Activity activity) {
        open(activity, "MT 任务");
    }

    public static void openYjTask(Activity activity) {
        SDKManager.get().open(activity, "task");
    }

    /** A recommended task of the MOGU platform: its type and its id there. */
    public static void startMokuDetail(Activity activity, Integer type, String thirdId) {
        // Type and id are joined as text. For example, type 3 and id "A1" give "类型 3 任务 A1", and a
        // null type shows up as "null" in the text.
        TaskSdkActivity.start(activity, "蘑菇 任务详情", userId(), "类型 " + type + " 任务 " + thirdId);
    }

    public static void jumpDyAdDetail(Activity activity, String thirdId) {
        TaskSdkActivity.start(activity, "多游 任务详情", userId(), "任务 " + thirdId);
    }

    public static void showTjDetail(Activity activity, String thirdId) {
        TaskSdkActivity.start(activity, "淘金 任务详情", userId(), "任务 " + thirdId);
    }

    public static void startDouYinFocus(AppActivity activity) {
        // Only onSucceed is overridden, so a failed request is left to HttpCallback's own handling
        // and opens nothing.
        EasyHttp.get(activity).api(new DouYinFocusApi())
                .request(new HttpCallback<HttpData<DouYinFocusApi.Bean>>(activity) {
                    @Override
                    public void onSucceed(HttpData<DouYinFocusApi.Bean> data) {
                        // Boolean.TRUE.equals treats a null isEnable as not open, and a missing
                        // body is refused the same way.
                        if (data.getData() == null || !Boolean.TRUE.equals(data.getData().getIsEnable())) {
                            activity.toast("该任务暂未开放");
                            return;
                        }
                        // The server's thirdData is passed on unchanged as the extra text.
                        TaskSdkActivity.start(activity, "抖音关注", userId(), data.getData().getThirdData());
                    }
                });
    }

    public static void launchWeChatMiniProgram(AppActivity activity) {
        EasyHttp.get(activity).api(new WeChatReadApi())
                .request(new HttpCallback<HttpData<WeChatReadApi.Bean>>(activity) {
                    @Override
                    public void onSucceed(HttpData<WeChatReadApi.Bean> data) {
                        // Besides being enabled, the reply must list at least one mini program,
                        // because the first entry is read below.
                        if (data.getData() == null || !Boolean.TRUE.equals(data.getData().getIsEnable())
                                || data.getData().getThirdData() == null || data.getData().getThirdData().isEmpty()) {
                            activity.toast("该任务暂未开放");
                            return;
                        }
                        // Only the first entry is used. Its mini program id goes into the label,
                        // and its url becomes the extra text.
                        WeChatReadApi.Bean.ThirdDataBean read = data.getData().getThirdData().get(0);
                        TaskSdkActivity.start(activity, "微信小程序 " + read.getXcxId(), userId(), read.getXcxUrl());
                    }
                });
    }

    public static void startShareTask(AppActivity activity) {
        EasyHttp.get(activity).api(new FenXiangZhuanApi())
                .request(new HttpCallback<HttpData<FenXiangZhuanApi.Bean>>(activity) {
                    @Override
                    public void onSucceed(HttpData<FenXiangZhuanApi.Bean> data) {
                        // This task is refused only when the body is missing; its reply is not
                        // checked for an enable flag.
                        if (data.getData() == null) {
                            activity.toast("该任务暂未开放");
                            return;
                        }
                        // The commission and unit are joined with no space between them. For
                        // example, commission 2 and unit "pts" give "每次分享 2pts".
                        TaskSdkActivity.start(activity, "分享赚", userId(),
                                "每次分享 " + data.getData().getCommission() + data.getData().getUnit());
                    }
                });
    }
}
