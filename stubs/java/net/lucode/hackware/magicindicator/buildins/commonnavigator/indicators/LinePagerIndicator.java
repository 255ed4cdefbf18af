/*
 * onDraw centres the line under the title last passed to onPageSelected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a line under the selected
 * title, as wide as the title or, in MODE_EXACTLY, as the line width; in the first colour.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode;
    private float mLineWidth;
    private View mTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    /**
     * Only the first colour is used; the library blends the listed colours as the pager scrolls.
     */
    public void setColors(Integer... colors) {
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View title) {
        mTitle = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitle == null) {
            return;
        }
        float center = mTitle.getLeft() + mTitle.getWidth() / 2f;
        float half = (mMode == MODE_EXACTLY ? mLineWidth : mTitle.getWidth()) / 2f;
        canvas.drawRect(center - half, getHeight() - mLineHeight, center + half, getHeight(), mPaint);
    }
}
