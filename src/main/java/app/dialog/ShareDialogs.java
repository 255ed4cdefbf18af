/*
 * Builds a share dialog for one of several bitmaps. A horizontal strip of PicItem thumbnails picks
 * the image, and a one-row grid of ShareItem targets sends it. The constructor copies the bitmaps
 * into an index-keyed map and marks index 0 checked; strip taps move the check and update
 * selectedIndex. A grid tap reads the bitmap at selectedIndex and either hands it to ShareHelper
 * with the item's platform or saves it as PNG through BitmapSaver, then dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import com.hjq.demo.helper.BitmapSaver;

import app.kit.share.ShareHelper;
import app.kit.share.ShareListeners;
import app.kit.share.SharePlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShareDialogs {

    /**
     * One cell in the share grid. A null platform marks the entry that onItemClick saves to the
     * album instead of sharing through ShareHelper.
     */
    public static class ShareItem {

        public final Drawable icon;
        public final String text;
        public final SharePlatform platform;

        /**
         * Private, so only code inside ShareDialogs creates items; all three fields are final once
         * set.
         */
        private ShareItem(Drawable icon, String text, SharePlatform platform)
        {
            this.icon = icon;
            this.text = text;
            this.platform = platform;
        }
    }

    /**
     * 数据适配器
     */
    public static class ShareAdapter extends AppAdapter<ShareItem> {

        /**
         * Private constructor: SharePicDialog is the only creator shown.
         */
        private ShareAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareAdapter.ShareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ShareAdapter.ShareViewHolder();
        }

        public final class ShareViewHolder extends AppAdapter<?>.ViewHolder {

            private final ImageView icon;
            private final TextView textView;

            private ShareViewHolder() {
                super(R.layout.share_item);
                icon = findViewById(R.id.iv_share_image);
                textView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                ShareItem item = getItem(position);
                icon.setImageDrawable(item.icon);
                textView.setText(item.text);
            }
        }
    }

    /**
     * Per-picture state for the strip. checked decides which icon PicViewHolder shows, and only
     * the strip's click handler changes it after construction.
     */
    public static class PicItem {

        private boolean checked;

        private Bitmap bitmap;

        public PicItem(Bitmap bitmap, boolean checked) {
            this.bitmap = bitmap;
            this.checked = checked;
        }
    }

    public static class PicAdapter extends AppAdapter<ShareDialogs.PicItem> {

        private PicAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareDialogs.PicAdapter.PicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ShareDialogs.PicAdapter.PicViewHolder();
        }

        public final class PicViewHolder extends AppAdapter<?>.ViewHolder {

            private final ImageView image;

            private final ImageView checkIcon;

            private PicViewHolder() {
                super(R.layout.share_pic_item);
                image = findViewById(R.id.iv_share_pic_image);
                checkIcon = findViewById(R.id.iv_share_pic_check);
            }

            @Override
            public void onBindView(int position) {
                ShareDialogs.PicItem item = getItem(position);
                image.setImageBitmap(item.bitmap);
                // Checked and unchecked pictures swap the icon resource instead of hiding the
                // view, so every thumbnail keeps a visible marker.
                if(item.checked) {
                    checkIcon.setImageResource(R.drawable.danxuan2);
                } else {
                    checkIcon.setImageResource(R.drawable.danxuan1);
                }
            }
        }
    }

    /**
     * Dialog with a horizontal strip of pictures above a one-row grid of share targets. The
     * picture selected in the strip is what gets shared or saved to the album.
     */
    public static final class SharePicDialog extends BaseDialog.Builder<SharePicDialog>
            implements BaseAdapter.OnItemClickListener {

        @Nullable
        private ShareListeners.ShareListener shareListener;

        private final RecyclerView listRecycler;
        private final RecyclerView picRecycler;
        private final ShareDialogs.ShareAdapter listAdapter;
        private final ShareDialogs.PicAdapter picAdapter;
        private final ShareAction shareAction;

        /**
         * Shared index into picItems and bitmaps. It starts at 0, so the first picture counts as
         * selected before any tap.
         */
        private int selectedIndex = 0;

        private Activity activity;

        /**
         * Keyed by position in the constructor's list, so one index reaches both the PicItem and
         * its bitmap; three bitmaps give keys 0, 1 and 2.
         */
        private HashMap<Integer, Bitmap> bitmaps = new HashMap<>();

        public SharePicDialog(Activity activity, List<Bitmap> bitmaps) {
            super(activity);
            this.activity = activity;

            setContentView(R.layout.share_pic_dialog);

            final List<ShareDialogs.PicItem> picItems = new ArrayList<>();

            for(int i = 0; i < bitmaps.size(); i++) {
                // selectedIndex is still 0 here, so only the first PicItem starts checked.
                picItems.add(new ShareDialogs.PicItem(bitmaps.get(i), i == selectedIndex));
                this.bitmaps.put(i, bitmaps.get(i));
            }

            List<ShareDialogs.ShareItem> data = new ArrayList<>();
            data.add(new ShareDialogs.ShareItem(getDrawable(R.drawable.ic_fx_weixin), getString(R.string.share_platform_wechat), SharePlatform.WECHAT));
            data.add(new ShareDialogs.ShareItem(getDrawable(R.drawable.ic_fx_pengyouquan), getString(R.string.share_platform_moment), SharePlatform.CIRCLE));
            data.add(new ShareDialogs.ShareItem(getDrawable(R.drawable.ic_fx_qq), getString(R.string.share_platform_qq), SharePlatform.QQ));
            // The null platform sends this entry to the album branch in onItemClick. List order is
            // the column order in the grid.
            data.add(new ShareDialogs.ShareItem(getDrawable(R.drawable.ic_fx_xiazai), getString(R.string.share_platform_download), null));

            picAdapter = new ShareDialogs.PicAdapter(activity);
            picAdapter.setData(picItems);
            picAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // Clears every item and then checks the tapped one, so after a tap exactly one
                    // stays checked. selectedIndex moves with it, so the share grid reads the same
                    // picture.
                    for(ShareDialogs.PicItem item : picItems) {
                        item.checked = false;
                    }

                    picItems.get(position).checked = true;
                    selectedIndex = position;
                    picAdapter.notifyDataSetChanged();
                }
            });

            listAdapter = new ShareDialogs.ShareAdapter(activity);
            listAdapter.setData(data);
            listAdapter.setOnItemClickListener(this);

            picRecycler = findViewById(R.id.rv_share_pic);
            // The picture strip scrolls sideways.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            picRecycler.setLayoutManager(linearLayoutManager);
            picRecycler.setAdapter(picAdapter);

            listRecycler = findViewById(R.id.rv_share_list);
            // The span count equals the number of targets, so all four sit in one row.
            listRecycler.setLayoutManager(new GridLayoutManager(activity, data.size()));
            listRecycler.setAdapter(listAdapter);

            // Built once per dialog and reused; each share sets its media again through withMedia
            // before sharing.
            shareAction = new ShareAction(activity);
        }

        public ShareDialogs.SharePicDialog setShareListener(ShareListeners.ShareListener listener) {
            shareListener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            ShareDialogs.ShareItem item = listAdapter.getItem(position);
            SharePlatform platform = item.platform;

            if(platform != null) {
                // The UMImage is built from the selected bitmap, compressed with SCALE and set as
                // its own thumbnail.
                UMImage image = new UMImage(activity, bitmaps.get(selectedIndex));
                image.compressStyle = UMImage.CompressStyle.SCALE;
                image.setThumb(image);
                shareAction.withMedia(image);
                ShareHelper.share(getActivity(), platform, shareAction, shareListener);
            } else {
                BitmapSaver.save(activity, bitmaps.get(selectedIndex), Bitmap.CompressFormat.PNG);
            }

            // Runs after either branch, so every tap on a target ends with dismiss().
            dismiss();
        }
    }
}
