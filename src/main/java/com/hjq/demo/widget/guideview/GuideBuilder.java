package com.hjq.demo.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a {@link Guide}: a dark mask over the screen that leaves one view lit, with hints
 * ({@link Component}) below it.
 */
public class GuideBuilder {

    View targetView;
    /** Darkness of the mask, 0 to 255. */
    int alpha = 150;
    int targetCorner;
    int paddingLeft;
    int paddingRight;
    GuideListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the lit area, in dp. */
    public GuideBuilder setTargetCorner(int corner) {
        targetCorner = corner;
        return this;
    }

    /** Widens the lit area to the left by this many pixels; a negative value narrows it. */
    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    /** Widens the lit area to the right by this many pixels; a negative value narrows it. */
    public GuideBuilder setHighTargetPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface GuideListener {

        void onShown();

        void onDismiss();
    }
}
