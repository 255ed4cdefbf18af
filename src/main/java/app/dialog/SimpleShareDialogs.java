/*
 * Builds a share dialog for a single bitmap, shown as a one-row grid of three targets, each a
 * SimpleShareItem with icon, label and platform. A tap builds a UMImage from the stored bitmap,
 * sets it as its own thumbnail and as the media of the dialog's ShareAction, and passes both to
 * ShareHelper with the optional listener. The dialog dismisses after every tap.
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
import java.util.List;

public final class SimpleShareDialogs {

    public static class SimpleShareItem {

        public final Drawable icon;
        public final String text;
        public final SharePlatform platform;

        /**
         * Private, so only code inside SimpleShareDialogs creates items; the fields cannot change
         * after this.
         */
        private SimpleShareItem(Drawable icon, String text, SharePlatform platform)
        {
            this.icon = icon;
            this.text = text;
            this.platform = platform;
        }
    }

    /**
     * 数据适配器
     */
    public static class SimpleShareAdapter extends AppAdapter<SimpleShareItem> {

        /**
         * Private constructor: SimpleShareDialog is the only creator shown.
         */
        private SimpleShareAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public SimpleShareAdapter.SimpleShareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new SimpleShareAdapter.SimpleShareViewHolder();
        }

        public final class SimpleShareViewHolder extends AppAdapter<?>.ViewHolder {

            private final ImageView icon;
            private final TextView textView;

            private SimpleShareViewHolder() {
                super(R.layout.share_item);
                icon = findViewById(R.id.iv_share_image);
                textView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                SimpleShareItem item = getItem(position);
                icon.setImageDrawable(item.icon);
                textView.setText(item.text);
            }
        }
    }

    public static final class SimpleShareDialog extends BaseDialog.Builder<SimpleShareDialog>
            implements BaseAdapter.OnItemClickListener {

        /**
         * Optional; stays null unless setShareListener is called, and is passed to ShareHelper as
         * it stands.
         */
        @Nullable
        private ShareListeners.ShareListener shareListener;

        private final SimpleShareAdapter shareAdapter;
        private final RecyclerView recyclerView;
        private final ShareAction shareAction;

        /**
         * The bitmap given to the constructor; every tap shares or saves this same object.
         */
        private Bitmap image;

        private Activity activity;

        public SimpleShareDialog(Activity activity, Bitmap bitmap) {
            super(activity);

            this.activity = activity;

            setContentView(R.layout.share_dialog);

            image = bitmap;

            // All three entries carry a platform, so onItemClick takes the sharing branch for each
            // of them. List order is the grid's column order.
            List<SimpleShareItem> data = new ArrayList<>();
            data.add(new SimpleShareItem(getDrawable(R.drawable.ic_fx_weixin), getString(R.string.share_platform_wechat), SharePlatform.WECHAT));
            data.add(new SimpleShareItem(getDrawable(R.drawable.ic_fx_pengyouquan), getString(R.string.share_platform_moment), SharePlatform.CIRCLE));
            data.add(new SimpleShareItem(getDrawable(R.drawable.ic_fx_qq), getString(R.string.share_platform_qq), SharePlatform.QQ));

            shareAdapter = new SimpleShareAdapter(activity);
            shareAdapter.setData(data);
            shareAdapter.setOnItemClickListener(this);

            recyclerView = findViewById(R.id.rv_share_list);
            // The span count equals the three entries, so they fit in one row.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, data.size()));
            recyclerView.setAdapter(shareAdapter);

            // Created once and reused; withMedia is called again on each tap before sharing.
            shareAction = new ShareAction(activity);
        }

        public SimpleShareDialog setShareListener(ShareListeners.ShareListener listener) {
            shareListener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            SimpleShareItem item = shareAdapter.getItem(position);
            SharePlatform platform = item.platform;

            if(platform != null) {
                // The local image hides the field of the same name inside this block, so
                // this.image is needed to reach the bitmap.
                UMImage image = new UMImage(activity, this.image);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                image.setThumb(image);
                shareAction.withMedia(image);
                ShareHelper.share(getActivity(), platform, shareAction, shareListener);
            } else {
                BitmapSaver.save(activity, image, Bitmap.CompressFormat.PNG);
            }

            // dismiss() follows every tap, whatever the branch.
            dismiss();

        }
    }
}
