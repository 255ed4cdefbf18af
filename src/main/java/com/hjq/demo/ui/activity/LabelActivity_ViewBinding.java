/*
 * Binds LabelActivity's title bar, refresh layout and recycler view from its layout by id, and
 * clears these fields again on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shengjue.dqbh.R;

public final class LabelActivity_ViewBinding implements Unbinder {
	private LabelActivity target;

	@UiThread
	public LabelActivity_ViewBinding(LabelActivity target) {
		// Without an explicit root the lookup starts from the window's decor view, so the content
		// view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LabelActivity_ViewBinding(LabelActivity target, View source) {
		this.target = target;

		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
		target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_label, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		LabelActivity target = this.target;
		// A second unbind fails here rather than doing nothing, because target was nulled by the
		// first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBar = null;
		target.mSmartRefreshLayout = null;
		target.mRecyclerView = null;
	}
}
