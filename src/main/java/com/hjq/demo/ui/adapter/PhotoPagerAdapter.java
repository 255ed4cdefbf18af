/*
 * Pages through a list of photos, inflating one page per position with the image and an optional
 * remark. The inflated view itself is the key object returned to the pager. isViewFromObject
 * compares that key by identity, and destroyItem removes it.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.hjq.demo.other.PhotoItem;
import com.hjq.image.ImageLoader;
import com.shengjue.dqbh.R;

import java.util.ArrayList;

/**
 * One page per photo: the image, with its remark below when it has one.
 */
public final class PhotoPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * The list passed in is used as is, and getCount reads its size.
     */
    private final ArrayList<PhotoItem> mPhotos;

    public PhotoPagerAdapter(Context context, ArrayList<PhotoItem> photos) {
        mContext = context;
        mPhotos = photos;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, so the explicit addView below adds it exactly once.
        View page = LayoutInflater.from(mContext).inflate(R.layout.item_photo_pager, container, false);
        PhotoItem photo = mPhotos.get(position);
        ImageLoader.with(mContext).load(photo.getImageUrl()).into((ImageView) page.findViewById(R.id.iv_photo_pager_image));
        TextView remark = page.findViewById(R.id.tv_photo_pager_remark);
        remark.setText(photo.getRemark());
        // A null or empty remark hides the text view entirely.
        remark.setVisibility(TextUtils.isEmpty(photo.getRemark()) ? View.GONE : View.VISIBLE);
        // The pager expects the page to be in the container before it is returned.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity holds only because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
