/*
 * Binds MainActivity's pager and bottom navigation bar by id and nulls both fields on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shengjue.dqbh.R;

/**
 * Not final, and unbind is marked CallSuper, so a subclass that overrides unbind must call this
 * version to clear these two fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_pager, "field 'mViewPager'", ViewPager.class);
		target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bv_main_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// A repeated unbind throws, because target is already null after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewPager = null;
		target.mBottomNavigationView = null;
	}
}
