/*
 * Feeds recommended tasks to a banner. Each page is inflated from one layout, filled with the
 * task's icon, name, "+commission" and referral reason, and given a click listener that opens the
 * task recommendation dialog bound to that task. ViewHolder looks up its four views once, so
 * binding only sets content.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.TaskRecommendApi;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

import app.dialog.TaskRecommendDialogs;
import app.mobile.client.image.loader.ImageLoader;

/**
 * The recommended tasks as banner pages: icon, name, reward and reason; a tap offers the task in
 * the task recommendation dialog.
 */
public final class MainBannerAdapter extends BannerAdapter<TaskRecommendApi.Bean, MainBannerAdapter.ViewHolder> {

    /**
     * Both the image loader and the dialog run against this activity.
     */
    private final Activity mActivity;

    public MainBannerAdapter(Activity activity, ArrayList<TaskRecommendApi.Bean> data) {
        super(data);
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the page view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_banner_item, parent, false));
    }

    @Override
    public void onBindView(ViewHolder holder, TaskRecommendApi.Bean data, int position, int size) {
        ImageLoader.with(mActivity).load(data.getHeadImgUrl()).into(holder.icon);
        holder.name.setText(data.getName());
        holder.amount.setText(String.format("+%s", data.getCommision()));
        holder.reason.setText(data.getReferralsReason());
        // The listener is replaced on each bind and captures that bind's data, so a recycled page
        // opens the task it currently shows.
        holder.itemView.setOnClickListener(v ->
                new TaskRecommendDialogs.TaskRecommendDialog(mActivity).bind(data).show());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView name;
        final TextView amount;
        final TextView reason;

        ViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            amount = view.findViewById(R.id.tv_amount);
            reason = view.findViewById(R.id.tv_reason);
        }
    }
}
