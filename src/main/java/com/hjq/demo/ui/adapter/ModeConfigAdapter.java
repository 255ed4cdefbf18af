/*
 * Shows one home-grid entry per model task: the Chinese name in the text view and the image loaded
 * from the item's image address.
 */
package com.hjq.demo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.http.api.ModelConfigApi;

import java.util.ArrayList;

import app.mobile.client.image.loader.ImageLoader;

/**
 * One entry of a home grid: its icon and Chinese name.
 */
public final class ModeConfigAdapter extends BaseQuickAdapter<ModelConfigApi.Bean.ModelsBean.ModelTaskBean, BaseViewHolder> {

    public ModeConfigAdapter(ArrayList<ModelConfigApi.Bean.ModelsBean.ModelTaskBean> data) {
        super(R.layout.mode_config_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ModelConfigApi.Bean.ModelsBean.ModelTaskBean item) {
        viewHolder.setText(R.id.tv_mode_name, item.getCnName());
        // Uses the adapter's own context, so the constructor needs only the data list.
        ImageLoader.with(getContext()).load(item.getImgUrl()).into((ImageView) viewHolder.getView(R.id.iv_mode_icon));
    }
}
