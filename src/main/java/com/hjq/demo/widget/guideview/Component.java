package com.hjq.demo.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A hint shown below the lit view of a guide.
 */
public interface Component {

    View getView(LayoutInflater inflater);
}
