package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.hjq.demo.http.api.tbk.TBKGoodOtherListApi;
import com.hjq.demo.http.api.tbk.TBKGoodOtherSecondListApi;
import com.hjq.demo.http.api.tbk.TBKPageBean;
import com.hjq.demo.http.entity.TaoBaoKeMainBar;
import com.hjq.http.config.IRequestApi;

/**
 * A page of the taoke home for one bar: the goods of its category, from the home's own list or,
 * for a platform's bar, from that platform's list.
 */
public final class TaoBaoKeMainListOtherFragment extends TaoBaoKeGoodsListFragment {

    private static final String INTENT_KEY_BAR = "bar";

    public static TaoBaoKeMainListOtherFragment newInstance(TaoBaoKeMainBar bar) {
        TaoBaoKeMainListOtherFragment fragment = new TaoBaoKeMainListOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_KEY_BAR, bar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IRequestApi getGoodsApi(TBKPageBean page) {
        TaoBaoKeMainBar bar = (TaoBaoKeMainBar) requireArguments().getSerializable(INTENT_KEY_BAR);
        if (TextUtils.isEmpty(bar.getPlatform())) {
            return new TBKGoodOtherListApi().setId(bar.getId())
                    .setSourceByKind("bar", bar.getCidType(), bar.getCid()).setPage(page);
        }
        return new TBKGoodOtherSecondListApi().setPlatform(bar.getPlatform()).setId(bar.getId())
                .setCidType(bar.getCidType()).setCid(bar.getCid()).setPage(page);
    }
}
