package com.hjq.demo.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical wheel for a RecyclerView: it shows a few rows, the list may scroll its first and last
 * row to the middle, a fling stops with a row in the middle, and that row is the picked one.
 * {@code scrollToPosition(n)} picks row n.
 */
public final class PickerLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private final int mMaxItem;
    private RecyclerView mRecyclerView;

    private PickerLayoutManager(Context context, int maxItem) {
        super(context, VERTICAL, false);
        mMaxItem = maxItem;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mRecyclerView.setClipToPadding(false);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
    }

    /** It measures the list itself (below), not from the laid-out rows. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /** As high as the rows it shows, with half of that as padding, so the first row can sit in the middle. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (state.getItemCount() == 0 || mRecyclerView == null) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View item = recycler.getViewForPosition(0);
        measureChildWithMargins(item, widthSpec, heightSpec);
        int itemHeight = item.getMeasuredHeight();
        int padding = (mMaxItem - 1) / 2 * itemHeight;
        mRecyclerView.setPadding(0, padding, 0, padding);
        setMeasuredDimension(chooseSize(widthSpec, item.getMeasuredWidth(), getMinimumWidth()), itemHeight * mMaxItem);
    }

    /** The row in the middle. */
    public int getPickedPosition() {
        View item = mSnapHelper.findSnapView(this);
        return item == null ? 0 : getPosition(item);
    }

    public static final class Builder {

        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public PickerLayoutManager build() {
            return new PickerLayoutManager(mContext, 3);
        }
    }
}
