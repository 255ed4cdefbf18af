/*
 * Shows the user's saved goods and deletes one on long press. getMemberType and getTitleId are the
 * two hooks a subclass overrides to reuse the whole screen for another goods list. The title comes
 * from getTitleId, and both the list request and the delete request send getMemberType, so a
 * subclass's list and deletes stay on its own type. After a delete succeeds, the list is fetched
 * again from the server rather than the row being removed locally.
 */
package com.hjq.demo.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.tbk.TBKFootprintFavoritesDeleteApi;
import com.hjq.demo.http.api.tbk.TBKFootprintFavoritesListApi;
import com.hjq.demo.http.entity.TaoBaoKeGoodsInfo;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *    desc   : 我的收藏：收藏的商品，长按删除
 */
public class TaoBaoKeMineFavoritesActivity extends AppActivity {

    /**
     * Rows show the goods title, the shop title and the quanhoujiage price field in the amount
     * slot.
     */
    private final BaseQuickAdapter<TaoBaoKeGoodsInfo, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<TaoBaoKeGoodsInfo, BaseViewHolder>(R.layout.mine_list_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeGoodsInfo item) {
                    helper.setText(R.id.tv_item_title, item.getTitle())
                            .setText(R.id.tv_item_detail, item.getShopTitle())
                            .setText(R.id.tv_item_amount, item.getQuanhoujiage());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }

    @Override
    protected void initView() {
        this.<TitleBar>findViewById(R.id.tb_title).setTitle(getString(getTitleId()));
        this.<RecyclerView>findViewById(R.id.rv_list).setAdapter(mAdapter);
        // The long-pressed row's taoId is what the server deletes. Returning true consumes the
        // long press.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            delete(mAdapter.getItem(position).getTaoId());
            return true;
        });
    }

    /** The goods list's member type: "1" favorites, "2" footprint. */
    protected String getMemberType() {
        return "1";
    }

    /**
     * String resource id for the title bar; subclasses override it along with getMemberType.
     */
    protected int getTitleId() {
        return R.string.mine_tbk_favorites;
    }

    @Override
    protected void initData() {
        EasyHttp.post(this)
                .api(new TBKFootprintFavoritesListApi().setMemberType(getMemberType()))
                .request(new HttpCallback<HttpData<List<TaoBaoKeGoodsInfo>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<TaoBaoKeGoodsInfo>> data) {
                        mAdapter.setList(data.getData());
                    }
                });
    }

    private void delete(String id) {
        EasyHttp.post(this)
                .api(new TBKFootprintFavoritesDeleteApi().setMemberType(getMemberType())
                        .setIds(new ArrayList<>(Collections.singletonList(id))))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast("已删除");
                        // Reloading puts the server's list back into the adapter, which drops the
                        // deleted goods and picks up any other change.
                        initData();
                    }
                });
    }
}
