/*
 * Binds team members into rv_team_item rows. A circular avatar is loaded with ImageLoader, then
 * the row shows the name, a masked phone number and a join date taken from the creation time.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.hjq.demo.model.entity.UserGroupData;
import com.shengjue.dqbh.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamFragmentListAdapter extends BaseQuickAdapter<UserGroupData.DataBean, BaseViewHolder> {

    private Context context;

    public TeamFragmentListAdapter(Context context, @Nullable List<UserGroupData.DataBean> data) {
        super(R.layout.rv_team_item, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, UserGroupData.DataBean item) {
        bindTeamItem(viewHolder, item);
    }

    protected void bindTeamItem(BaseViewHolder viewHolder, UserGroupData.DataBean item) {
        ImageLoader.with(context)
                .load(item.getHeadUrl())
                .into(((CircleImageView) viewHolder.getView(R.id.iv_team_item_pic)));

        viewHolder.setText(R.id.tv_team_item_name, item.getName());

        // Requires a phone string of at least 11 characters; characters 0–2 and 7–10 are kept
        // around four asterisks, so "abcdefghijk" becomes "abc****hijk".
        String content = item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(7, 11);
        viewHolder.setText(R.id.tv_team_item_content, content);

        // Only the part before the first space reaches the ac_team_date format, so a date part, a
        // space and a time part yield just the date part.
        String date = context.getResources().getString(R.string.ac_team_date, item.getCreateTime().split(" ")[0]);
        viewHolder.setText(R.id.tv_team_item_date, date);
    }

}
