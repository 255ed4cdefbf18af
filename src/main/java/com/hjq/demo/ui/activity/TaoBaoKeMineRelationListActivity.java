/*
 * Lists the platforms the user has authorised and revokes one on tap. initData fetches the list
 * and replaces the rows. Tapping a row sends that row's relation type to the unbind request. On
 * success, initData runs again so the rows match what the server now reports.
 */
package com.hjq.demo.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.tbk.TBKRelationListApi;
import com.hjq.demo.http.api.tbk.TBKRelationUnbindApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 *    desc   : 授权管理：已授权的平台，点击解除授权
 */
public final class TaoBaoKeMineRelationListActivity extends AppActivity {

    /**
     * Rows show the relation name, the account and the creation time. The amount slot holds a
     * fixed label that marks the row as the revoke action.
     */
    private final BaseQuickAdapter<TBKRelationListApi.Bean, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<TBKRelationListApi.Bean, BaseViewHolder>(R.layout.mine_list_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, TBKRelationListApi.Bean item) {
                    helper.setText(R.id.tv_item_title, item.getRelationName())
                            .setText(R.id.tv_item_detail, item.getAccount())
                            .setText(R.id.tv_item_amount, "解除授权")
                            .setText(R.id.tv_item_time, item.getCreateTime());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }

    @Override
    protected void initView() {
        this.<TitleBar>findViewById(R.id.tb_title).setTitle(getString(R.string.mine_tbk_relations));
        this.<RecyclerView>findViewById(R.id.rv_list).setAdapter(mAdapter);
        // The relation type identifies what is unbound, not the row position or the account.
        mAdapter.setOnItemClickListener((adapter, view, position) -> unbind(mAdapter.getItem(position).getRelationType()));
    }

    @Override
    protected void initData() {
        EasyHttp.post(this)
                .api(new TBKRelationListApi())
                .request(new HttpCallback<HttpData<List<TBKRelationListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<TBKRelationListApi.Bean>> data) {
                        mAdapter.setList(data.getData());
                    }
                });
    }

    private void unbind(String relationType) {
        // Unbinding is sent as a GET request, while the list is fetched by POST.
        EasyHttp.get(this)
                .api(new TBKRelationUnbindApi().setRelationType(relationType))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast("已解除授权");
                        initData();
                    }
                });
    }
}
