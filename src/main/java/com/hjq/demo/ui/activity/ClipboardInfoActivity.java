/*
 * initData fills the screen from the extra and, when ClipboardUtils finds a 淘口令, asks TBKTklApi
 * for its goods. onClick then hands mKeyword to the search screen and closes this one.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.tbk.TBKTklApi;
import com.hjq.demo.http.entity.TaoBaoKeGoodsInfo;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodsAdapter;
import com.hjq.demo.util.ClipboardUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.Collections;

/**
 * The text found on the clipboard (extra "content"): the goods of a 淘口令 in it, and a search for
 * the goods or the text. The clipboard is emptied, so the text opens this screen once.
 */
public final class ClipboardInfoActivity extends AppActivity {

    /**
     * Starts as the clipboard text and is replaced by the goods title once the lookup succeeds, so
     * the search uses whichever value it holds when tapped.
     */
    private String mKeyword;
    private TaoBaoKeGoodsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.clipboard_info_activity;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_clipboard_goods);
        mAdapter = new TaoBaoKeGoodsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        setOnClickListener(findViewById(R.id.tv_clipboard_search));
    }

    @Override
    protected void initData() {
        mKeyword = getIntent().getStringExtra("content");
        TextView contentView = findViewById(R.id.tv_clipboard_content);
        contentView.setText(mKeyword);
        // Cleared before the lookup, so the text will not open this screen again even if the
        // request fails.
        ClipboardUtils.clear();
        String tkl = ClipboardUtils.findTkl(mKeyword);
        if (tkl == null) {
            // With no 淘口令, the list stays empty and the search uses the raw text.
            return;
        }
        EasyHttp.post(this)
                .api(new TBKTklApi().setContent(tkl))
                .request(new HttpCallback<HttpData<TaoBaoKeGoodsInfo>>(this) {
                    @Override
                    public void onSucceed(HttpData<TaoBaoKeGoodsInfo> data) {
                        // The response holds one goods item, shown as a one-row list.
                        mAdapter.setData(Collections.singletonList(data.getData()));
                        mKeyword = data.getData().getTitle();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_clipboard_search) {
            TaoBaoKeSearchActivity.start(this, mKeyword);
            // Finishing means that going back from the search does not return here.
            finish();
        }
    }
}
