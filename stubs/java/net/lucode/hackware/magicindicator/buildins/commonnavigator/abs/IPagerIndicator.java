package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): marks the selected page's title. */
public interface IPagerIndicator {

    void onPageSelected(View title);
}
