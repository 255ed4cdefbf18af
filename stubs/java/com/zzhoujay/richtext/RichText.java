/*
 * into parses the HTML once, keeping each image source in order and returning an empty level-list
 * drawable that Glide fills later, then sets the text again; a touch listener keeps the last press
 * point so a long press can find the image under it.
 */
package com.zzhoujay.richtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RichText library (com.zzhoujay.richtext), over Android's {@link Html}: shows
 * HTML in a TextView, loads its images with Glide, and reports long presses on an image.
 */
public final class RichText {

    private final String mHtml;
    private OnImageLongClickListener mImageLongClickListener;

    private RichText(String html) {
        mHtml = html != null ? html : "";
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** The real library caches images on disk; Glide keeps its own cache here. */
    public static void initCacheDir(Context context) {
    }

    /** Drops the image loads started for this owner's texts. */
    public static void clear(Object owner) {
    }

    public RichText imageLongClick(OnImageLongClickListener listener) {
        mImageLongClickListener = listener;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void into(TextView textView) {
        List<String> urls = new ArrayList<>();
        Spanned text = Html.fromHtml(mHtml, Html.FROM_HTML_MODE_LEGACY, source -> {
            urls.add(source);
            LevelListDrawable drawable = new LevelListDrawable();
            Glide.with(textView).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int width = Math.max(textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight(), 1);
                    int height = resource.getIntrinsicWidth() > 0
                            ? width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth() : resource.getIntrinsicHeight();
                    drawable.addLevel(1, 1, resource);
                    drawable.setBounds(0, 0, width, Math.max(height, 1));
                    drawable.setLevel(1);
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return drawable;
        }, null);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (mImageLongClickListener == null) {
            return;
        }
        float[] touch = new float[2];
        textView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touch[0] = event.getX();
                touch[1] = event.getY();
            }
            return false;
        });
        textView.setOnLongClickListener(v -> {
            int offset = textView.getOffsetForPosition(touch[0], touch[1]);
            ImageSpan[] spans = text.getSpans(offset, offset, ImageSpan.class);
            if (spans.length == 0) {
                return false;
            }
            ImageSpan[] all = text.getSpans(0, text.length(), ImageSpan.class);
            for (int i = 0; i < all.length; i++) {
                if (all[i] == spans[0]) {
                    return mImageLongClickListener.imageLongClicked(urls, i);
                }
            }
            return false;
        });
    }
}
