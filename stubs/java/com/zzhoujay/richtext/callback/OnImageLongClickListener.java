package com.zzhoujay.richtext.callback;

import java.util.List;

/**
 * Stand-in for the RichText library: a long press on an image of the text, with the addresses of
 * all its images and the index of the pressed one; true when handled.
 */
public interface OnImageLongClickListener {

    boolean imageLongClicked(List<String> imageUrls, int position);
}
