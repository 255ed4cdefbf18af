/*
 * Drives the sample MVP page through Robolectric. It calls the page's login callback directly and
 * checks the toast, then destroys the page through the controller and checks that it no longer
 * holds a presenter.
 */
package com.hjq.demo.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hjq.demo.mvp.copy.CopyMvpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CopyMvpActivityTest {

    @Test
    public void samplePageLogsInThroughItsPresenterAndDropsItOnDestroy() {
        ActivityController<CopyMvpActivity> controller = Robolectric.buildActivity(CopyMvpActivity.class).setup();
        CopyMvpActivity activity = controller.get();

        activity.onLogin(null);
        assertEquals("登录成功了", ShadowToast.getTextOfLatestToast());

        // Destroying through the controller runs the page's onDestroy, after which its presenter
        // is expected to be gone.
        controller.destroy();
        assertNull(activity.getPresenter());
    }
}
