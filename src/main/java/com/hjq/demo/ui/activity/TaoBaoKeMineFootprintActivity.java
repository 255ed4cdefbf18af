/*
 * Reuses the favorites screen for the footprint list by overriding only the member type and the
 * title.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;

/**
 *    desc   : 我的足迹：看过的商品，长按删除
 */
public final class TaoBaoKeMineFootprintActivity extends TaoBaoKeMineFavoritesActivity {

    @Override
    protected String getMemberType() {
        return "2";
    }

    @Override
    protected int getTitleId() {
        return R.string.mine_tbk_footprint;
    }
}
