/*
 * search starts a fresh query from the trimmed text, and load-more fetches the next page of the
 * same query; both go through load. mKeyword and mPageNum are the shared state. search fixes the
 * keyword and resets the page to 1, so later pages keep the keyword of the last search even if the
 * field has since been edited. A page-1 result replaces the adapter's goods, a later page is
 * appended, and the refresh layout is told whether more pages remain.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.tbk.TBKPageBean;
import com.hjq.demo.http.api.tbk.TBKSearchApi;
import com.hjq.demo.http.entity.TaoBaoKeGoodsInfo;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodsAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Searches the taoke goods by a keyword (typed, or handed over by the clipboard screen).
 */
public final class TaoBaoKeSearchActivity extends AppActivity {

    private static final String INTENT_KEY_KEYWORD = "keyword";

    /** Goods a page holds; a shorter page is the last. */
    private static final int PAGE_SIZE = 20;

    public static void start(Context context, String keyword) {
        context.startActivity(new Intent(context, TaoBaoKeSearchActivity.class).putExtra(INTENT_KEY_KEYWORD, keyword));
    }

    private EditText mKeywordView;
    private TextView mEmptyView;
    private TaoBaoKeGoodsAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /** The keyword searched last, and the number of its page loaded last, from 1. */
    private String mKeyword;
    private int mPageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.tbk_search_activity;
    }

    @Override
    protected void initView() {
        mKeywordView = findViewById(R.id.et_search_keyword);
        mEmptyView = findViewById(R.id.tv_search_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_search_goods);
        mAdapter = new TaoBaoKeGoodsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.srl_search_goods);
        // Load-more raises the page number before loading; if that load fails, onFail lowers it
        // again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            load();
        });
        setOnClickListener(findViewById(R.id.tv_search_submit));
        // Any editor action runs a search, but only the search action is reported as handled, so
        // other actions still get their default handling.
        mKeywordView.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
    }

    @Override
    protected void initData() {
        // A keyword passed in through start fills the field and is searched at once; without one,
        // the screen waits for input.
        String keyword = getIntent().getStringExtra(INTENT_KEY_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            mKeywordView.setText(keyword);
            search();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search_submit) {
            search();
        }
    }

    private void search() {
        String keyword = mKeywordView.getText().toString().trim();
        if (keyword.isEmpty()) {
            toast(R.string.tbk_search_hint);
            return;
        }
        mKeyword = keyword;
        mPageNum = 1;
        load();
    }

    private void load() {
        // Each request is built from mKeyword and mPageNum as they stand at that moment.
        EasyHttp.post(this)
                .api(new TBKSearchApi().selectApi(null).setQ(mKeyword).setPage(new TBKPageBean(mPageNum, PAGE_SIZE)))
                .request(new HttpCallback<HttpData<List<TaoBaoKeGoodsInfo>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<TaoBaoKeGoodsInfo>> data) {
                        if (mPageNum == 1) {
                            mAdapter.setData(data.getData());
                        } else {
                            mAdapter.addData(data.getData());
                        }
                        // The empty view is judged from the adapter's total, so it shows only when
                        // no goods are loaded at all, not when a later page comes back empty.
                        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        mRefreshLayout.finishLoadMore();
                        // Example: with PAGE_SIZE 20, a page of 20 goods leaves load-more on,
                        // while a page of 7 goods marks no more data.
                        mRefreshLayout.setNoMoreData(data.getData().size() < PAGE_SIZE);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A page after the first that failed is asked for again by the next load.
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                        // Passing false tells the refresh layout that the load failed.
                        mRefreshLayout.finishLoadMore(false);
                    }
                });
    }
}
