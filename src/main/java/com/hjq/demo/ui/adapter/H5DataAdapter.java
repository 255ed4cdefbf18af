/*
 * Binds each H5 entry to a row with its name and its icon, loaded from the item's icon address.
 */
package com.hjq.demo.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.http.api.H5DataApi;
import com.hjq.image.ImageLoader;

import java.util.List;

/**
 *    desc   : H5 入口（图标和名称）
 */
public final class H5DataAdapter extends BaseQuickAdapter<H5DataApi.Bean, BaseViewHolder> {

    public H5DataAdapter(List<H5DataApi.Bean> data) {
        super(R.layout.h5_data_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, H5DataApi.Bean item) {
        helper.setText(R.id.tv_h5_name, item.getName());
        // The icon is loaded through the adapter's own context, so none has to be passed in.
        ImageLoader.with(getContext()).load(item.getIconUrl()).into(helper.getView(R.id.iv_h5_icon));
    }
}
