/*
 * Builds a bottom-sheet album picker. AlbumDialog owns a RecyclerView backed by AlbumAdapter,
 * whose rows are AlbumItem values carrying an image URL, a name, a remark and a checked flag.
 * setAlbums loads the list and scrolls to the first checked row. A tap moves the single check mark
 * to the tapped row, refreshes the list and, after a 300 ms delay, reports the row to the optional
 * OnAlbumSelectedListener and dismisses. The checked flag lives on the AlbumItem objects
 * themselves, so the row bindings and the click handler read and write the same state.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.BottomSheetDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;

import com.hjq.image.ImageLoader;

import java.util.List;

/**
 *    desc   : 相册选择对话框
 */
public final class AlbumDialogs {

    /**
     * Mutable row model. imageUrl and remark are fixed at construction, while name and checked can
     * change; the dialog flips checked in place on the items the adapter returns.
     */
    public static class AlbumItem {

        private String imageUrl;
        private String name;
        private String remark;
        private boolean checked;

        public AlbumItem(String imageUrl, String name, String remark, boolean checked) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.remark = remark;
            this.checked = checked;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * 选择监听
     */
    public interface OnAlbumSelectedListener {

        /**
         * 选择相册
         * @param dialog                   对话框对象
         * @param position                 选中索引
         * @param item                     条目对象
         */
        void onAlbumSelected(BaseDialog dialog, int position, AlbumItem item);
    }

    /**
     * Album picker. A tap marks the row checked, then reports it 300 ms later rather than
     * immediately.
     */
    public static final class AlbumDialog extends BaseDialog.Builder<AlbumDialog>
                    implements BaseAdapter.OnItemClickListener {

        private final RecyclerView recyclerView;
        private final AlbumAdapter adapter;

        /**
         * Inflates the layout and wires the adapter, with the dialog itself as click handler,
         * before any data is set, so setAlbums and onItemClick find both views ready.
         */
        public AlbumDialog(Context context) {
            super(context);

            setContentView(R.layout.album_dialog);

            recyclerView = findViewById(R.id.rv_album_list);

            adapter = new AlbumAdapter(context);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Null until setOnAlbumSelectedListener is called; notifySelected checks it before use.
         */
        @Nullable
        private OnAlbumSelectedListener listener;

        /**
         * Only the first checked item decides the scroll. For example, with items 0 to 4 where 2
         * and 4 are checked, the list scrolls to 2 and stops looking; with none checked, no scroll
         * happens.
         */
        public AlbumDialogs.AlbumDialog setAlbums(List<AlbumItem> albums) {
            adapter.setData(albums);
            for(int i = 0; i < albums.size(); i++) {
                AlbumItem item = albums.get(i);
                if(item.isChecked()) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
            return this;
        }

        public AlbumDialogs.AlbumDialog setOnAlbumSelectedListener(OnAlbumSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        @Override
        public BaseDialog createDialog(Context context, int themeResId) {
            BottomSheetDialog dialog = new BottomSheetDialog(context, themeResId);
            // The collapsed peek height is half the screen height in pixels, e.g. a 2400 px tall
            // display gives a 1200 px peek.
            dialog.getBottomSheetBehavior().setPeekHeight(getResources().getDisplayMetrics().heightPixels / 2);
            return dialog;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            List<AlbumItem> data = adapter.getData();
            // Before any data is set there is nothing to select, so the tap is ignored.
            if(data == null) return;

            // Clears only the first checked item found, so a single selection holds as long as at
            // most one item starts checked. Checking the tapped row afterwards means a tap on the
            // already checked row leaves it checked.
            for(AlbumItem item : data) {
                if(item.isChecked()) {
                    item.setChecked(false);
                    break;
                }
            }

            adapter.getItem(position).setChecked(true);

            // A full refresh rebinds every visible row, so both the old and the new check marks
            // update.
            adapter.notifyDataSetChanged();

            // The listener and dismiss() run from the lambda posted with 300L. The checked state
            // above is already applied by then, and position is captured for that later call.
            postDelayed(() -> {
                notifySelected(position);
            }, 300L);
        }

        /**
         * The listener is optional, but dismiss() runs even when none is set. The item is read again by
         * position when this runs.
         */
        private void notifySelected(int position) {
            if(listener != null) {
                listener.onAlbumSelected(getDialog(), position, adapter.getItem(position));
            }
            dismiss();
        }
    }

    /**
     * Adapter over AlbumItem rows; its constructor is private, so only code inside AlbumDialogs
     * creates it.
     */
    public static final class AlbumAdapter extends AppAdapter<AlbumItem> {

        private AlbumAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new AlbumViewHolder();
        }

        public final class AlbumViewHolder extends AppAdapter<?>.ViewHolder {

            private final ImageView icon;
            private final TextView nameView;
            private final TextView remarkView;

            private final CheckBox checkBox;

            private AlbumViewHolder() {
                super(R.layout.album_item);
                icon = findViewById(R.id.iv_album_icon);
                nameView = findViewById(R.id.tv_album_name);
                remarkView = findViewById(R.id.tv_album_remark);
                checkBox = findViewById(R.id.rb_album_check);
            }

            @Override
            public void onBindView(int position) {
                AlbumItem item = getItem(position);

                ImageLoader.with(AlbumAdapter.this.getContext()).load(item.getImageUrl()).into(icon);

                nameView.setText(item.getName());

                remarkView.setText(item.getRemark());

                checkBox.setChecked(item.isChecked());
                // Unchecked rows use INVISIBLE rather than GONE, so they keep the checkbox's space
                // and rows do not shift when the mark moves.
                checkBox.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);

            }
        }

    }
}
