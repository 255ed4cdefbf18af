/*
 * Fetches a timeline Bundle from the owner's repository, using the activity's session and the five
 * string arguments. It then posts to the SDK handler, which hides loading and either shows the
 * timeline or shows the returned message as a toast. The Bundle's ISSUCCESS flag picks the branch.
 */
package app.screenshot.task;

import android.os.Bundle;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkProvider;

import java.util.ArrayList;

public class TimelineLoader implements Runnable {
    public final ReadbookBindPresenter owner;
    public final String key;
    public final String type;
    public final String from;
    public final String token;
    public final String extra;

    public TimelineLoader(ReadbookBindPresenter owner, String key, String type, String from, String token, String extra) {
        this.owner = owner;
        this.key = key;
        this.type = type;
        this.from = from;
        this.token = token;
        this.extra = extra;
    }

    @Override
    public void run() {
        final Bundle b = owner.repository.fetchTimeline(owner.activity.getSession(), key, type, from, token, extra);
        ((SdkProvider) AppUtil.sdkProvider).getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Loading is hidden before the branch, so the indicator disappears on both success
                // and failure.
                owner.activity.hideLoading();
                // A Bundle without ISSUCCESS reads as false here, so it takes the toast path with
                // whatever msg it carries.
                if (b.getBoolean("ISSUCCESS")) {
                    ArrayList avalibleEntryList = b.getParcelableArrayList("timeline");
                    // examineTime comes from the repository's task, not from the Bundle; the other
                    // four values come from the fetched result.
                    owner.activity.showTimeline(owner.repository.task.examineTime, avalibleEntryList, b.getBoolean("isVip"), b.getString("reward"), b.getString("entryBean"));
                } else {
                    AppUtil.showToast(b.getString("msg"));
                }
            }
        });

    }
}
