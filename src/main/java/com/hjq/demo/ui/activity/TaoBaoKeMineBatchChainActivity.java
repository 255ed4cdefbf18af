/*
 * onClick routes both buttons. The convert button sends the trimmed text in one POST request and
 * shows the returned text. The copy button puts whatever text is shown on the clipboard. The copy
 * button is made visible once a conversion succeeds.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.http.api.tbk.TBKChainBatchApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * Batch chain: turns the 淘口令 and goods links in a pasted text into the user's own links, to copy.
 */
public final class TaoBaoKeMineBatchChainActivity extends AppActivity {

    private EditText mContentView;
    private TextView mResultView;
    private TextView mCopyView;

    @Override
    protected int getLayoutId() {
        return R.layout.tbk_batch_chain_activity;
    }

    @Override
    protected void initView() {
        mContentView = findViewById(R.id.et_batch_chain_content);
        mResultView = findViewById(R.id.tv_batch_chain_result);
        mCopyView = findViewById(R.id.tv_batch_chain_copy);
        setOnClickListener(findViewById(R.id.tv_batch_chain_convert), mCopyView);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Blank or whitespace-only input is refused with a hint toast and is never sent.
        if (view.getId() == R.id.tv_batch_chain_convert) {
            String content = mContentView.getText().toString().trim();
            if (content.isEmpty()) {
                toast(R.string.tbk_batch_chain_hint);
                return;
            }
            EasyHttp.post(this)
                    .api(new TBKChainBatchApi().setTkl(content))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            mResultView.setText(data.getData());
                            // Shows the copy button only after a result exists to copy.
                            mCopyView.setVisibility(View.VISIBLE);
                        }
                    });
        } else if (view == mCopyView) {
            // Copies whatever the result view currently shows, so a second conversion replaces
            // what will be copied.
            ClipboardHelper.copy(mResultView.getText().toString());
            toast(R.string.tbk_batch_chain_copied);
        }
    }
}
