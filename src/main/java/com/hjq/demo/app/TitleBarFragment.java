package com.hjq.demo.app;

import com.gyf.immersionbar.ImmersionBar;

/**
 * A fragment page that may draw under the status bar: when {@link #isStatusBarEnabled} it makes the
 * status bar immersive each time the page is shown.
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> {

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).init();
        }
    }

    public boolean isStatusBarEnabled() {
        return false;
    }
}
