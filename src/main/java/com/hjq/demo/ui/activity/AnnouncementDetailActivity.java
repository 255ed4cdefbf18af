/*
 * Shows one announcement that start passes as a Serializable extra under "detail". initView reads
 * it back, sets title and date as plain text and renders the content through RichText after
 * initialising its cache directory. onDestroy clears RichText state tied to this activity.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.entity.AnnouncementData;
import com.shengjue.dqbh.R;
import com.zzhoujay.richtext.RichText;

public final class AnnouncementDetailActivity extends MyActivity {

    @BindView(R.id.tv_announcement_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_announcement_detail_date)
    TextView mTvDate;
    @BindView(R.id.tv_announcement_detail_content)
    TextView mTvContent;

    public static void start(Context from, AnnouncementData.ListBean item) {
        Intent intent = new Intent(from, AnnouncementDetailActivity.class);
        intent.putExtra("detail", item);
        from.startActivity(intent);
    }

    /**
     * Empty because all data arrives with the intent and is applied in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        RichText.initCacheDir(this);
        // The extra must be present; start is the method that puts it.
        AnnouncementData.ListBean detail = (AnnouncementData.ListBean) getIntent().getSerializableExtra("detail");
        mTvTitle.setText(detail.getTitle());
        mTvDate.setText(detail.getCreateTime());
        RichText.from(detail.getContent()).into(mTvContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }
}
