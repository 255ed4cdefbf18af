/*
 * Lists Taoke goods on the app's own adapter base. onCreateViewHolder makes a GoodsViewHolder that
 * inflates the goods layout and finds its seven views once, and onBindView fills them from the
 * item at the bound position. Every price and count line goes through a string resource, with the
 * value as its format argument.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.entity.TaoBaoKeGoodsInfo;
import com.hjq.image.ImageLoader;

/**
 * Taoke goods: picture, title, shop, price after the coupon, coupon, number sold and rebate.
 */
public final class TaoBaoKeGoodsAdapter extends AppAdapter<TaoBaoKeGoodsInfo> {

    public TaoBaoKeGoodsAdapter(Context context) {
        // Items are not held here; onBindView reads them back through the base class's getItem.
        super(context);
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder; the layout id is supplied in the holder's
        // constructor.
        return new GoodsViewHolder();
    }

    /**
     * Non-static inner class, so it can call the adapter's getItem directly.
     */
    public final class GoodsViewHolder extends AppAdapter<?>.ViewHolder {

        private final ImageView mImageView;
        private final TextView mTitleView;
        private final TextView mShopView;
        private final TextView mPriceView;
        private final TextView mCouponView;
        private final TextView mVolumeView;
        private final TextView mProfitView;

        private GoodsViewHolder() {
            super(R.layout.tbk_goods_item);
            mImageView = findViewById(R.id.iv_goods_image);
            mTitleView = findViewById(R.id.tv_goods_title);
            mShopView = findViewById(R.id.tv_goods_shop);
            mPriceView = findViewById(R.id.tv_goods_price);
            mCouponView = findViewById(R.id.tv_goods_coupon);
            mVolumeView = findViewById(R.id.tv_goods_volume);
            mProfitView = findViewById(R.id.tv_goods_profit);
        }

        @Override
        public void onBindView(int position) {
            // The item is looked up on every bind, so a recycled holder shows whatever item sits
            // at its new position.
            TaoBaoKeGoodsInfo goods = getItem(position);
            ImageLoader.with(getContext()).load(goods.getPictUrl()).into(mImageView);
            mTitleView.setText(goods.getTitle());
            mShopView.setText(goods.getShopTitle());
            // getQuanhoujiage fills the price string's placeholder; the three lines below follow
            // the same pattern with their own resources.
            mPriceView.setText(getContext().getString(R.string.tbk_goods_price, goods.getQuanhoujiage()));
            mCouponView.setText(getContext().getString(R.string.tbk_goods_coupon, goods.getCouponInfoMoney()));
            mVolumeView.setText(getContext().getString(R.string.tbk_goods_volume, goods.getVolume()));
            mProfitView.setText(getContext().getString(R.string.tbk_goods_profit, goods.getProfit()));
        }
    }
}
