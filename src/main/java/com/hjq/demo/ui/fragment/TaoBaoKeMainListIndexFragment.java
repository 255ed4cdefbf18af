/*
 * A goods-list page whose request is built from the info object given to newInstance. The object
 * travels in the fragment arguments, so it is there again when the system recreates the fragment,
 * and each page request reads it back.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;

import com.hjq.demo.http.api.tbk.TBKGoodMainListApi;
import com.hjq.demo.http.api.tbk.TBKPageBean;
import com.hjq.demo.http.entity.TaoBaoKeMainIndexInfo;
import com.hjq.http.config.IRequestApi;

/**
 * The taoke home's first page: the goods of its floor, the first bar.
 */
public final class TaoBaoKeMainListIndexFragment extends TaoBaoKeGoodsListFragment {

    private static final String INTENT_KEY_INFO = "info";

    public static TaoBaoKeMainListIndexFragment newInstance(TaoBaoKeMainIndexInfo info) {
        TaoBaoKeMainListIndexFragment fragment = new TaoBaoKeMainListIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_KEY_INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IRequestApi getGoodsApi(TBKPageBean page) {
        // Read again on every page load, and requireArguments throws if the fragment was made
        // without newInstance. Only the first bar's id is used, so an info with an empty bar list
        // fails here.
        TaoBaoKeMainIndexInfo info = (TaoBaoKeMainIndexInfo) requireArguments().getSerializable(INTENT_KEY_INFO);
        return new TBKGoodMainListApi().setId(info.getBarList().get(0).getId()).setPage(page);
    }
}
