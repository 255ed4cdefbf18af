/*
 * Binds each audit item's task name, commission, update time and status name, and colours the
 * status by outcome. A refused item, marked by isResubmit == 1, also shows the remark line with
 * the reason filled into the resubmit string; every other item hides that line.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.model.entity.AuditData;
import com.hjq.demo.other.AuditItem;
import com.shengjue.dqbh.R;

import java.util.ArrayList;

/**
 * The submitted tasks and where their audit stands; a refused one shows the reason and that it
 * can be sent again.
 */
public class AuditAdapter extends BaseQuickAdapter<AuditItem, BaseViewHolder> {

    /**
     * Kept to read colours and strings while binding rows.
     */
    private Context context;

    public AuditAdapter(Context context, @Nullable ArrayList<AuditItem> data) {
        super(R.layout.rv_audit_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AuditItem item) {
        AuditData data = item.getData();
        viewHolder.setText(R.id.tv_audit_item_name, data.getTaskName());
        viewHolder.setText(R.id.tv_audit_item_money, data.getCommision());
        viewHolder.setText(R.id.tv_audit_item_time, data.getUpdateTime());
        viewHolder.setText(R.id.tv_audit_item_status, data.getStatusName());
        // Resubmit takes precedence: an item with isResubmit 1 uses the refused colour even if its
        // status is 3. Otherwise status 3 uses the passed colour and everything else the base text
        // colour.
        viewHolder.setTextColor(R.id.tv_audit_item_status, context.getResources().getColor(
                data.getIsResubmit() == 1 ? R.color.audit_refused : data.getStatus() == 3 ? R.color.audit_passed : R.color.base_text));
        // A null or empty remark is replaced by an empty string, so the format argument is never
        // null.
        viewHolder.setText(R.id.tv_audit_item_remark, data.getIsResubmit() == 1
                ? context.getString(R.string.audit_resubmit, TextUtils.isEmpty(data.getRemark()) ? "" : data.getRemark()) : "");
        viewHolder.setGone(R.id.tv_audit_item_remark, data.getIsResubmit() != 1);
    }
}
