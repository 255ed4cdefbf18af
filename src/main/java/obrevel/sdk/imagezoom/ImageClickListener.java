/*
 * Click listener that opens ImageDetailActivity in its default mode, showing the captured URL list
 * from the captured position; both fields are public, so they can be changed before a click.
 */
package obrevel.sdk.imagezoom;

import android.content.Intent;
import android.view.View;

import com.obrevel.sdk.imagezoomdrag.ImageDetailActivity;

import java.util.ArrayList;

public class ImageClickListener implements View.OnClickListener {
    public int position;
    public ArrayList<String> imageUrls;

    public ImageClickListener(ArrayList<String> imageUrls, int position) {
        this.position = position;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context is used both to build the intent and to start it.
        Intent intent = ImageDetailActivity.newIntent(v.getContext(), imageUrls, position, ImageDetailActivity.DEFAULT_MODE);
        v.getContext().startActivity(intent);
    }
}
