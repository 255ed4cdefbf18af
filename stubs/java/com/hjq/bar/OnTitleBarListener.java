package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for the TitleBar library (com.hjq.bar): the clicks on the three parts of a TitleBar.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
