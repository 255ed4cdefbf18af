/*
 * Binds each held task order to the shared task row: the task's picture, name, a three-line
 * summary of difficulty, pass rate and expected minutes, its commission, and a state line. The
 * state line is picked from the order's start flag, status and date, in a fixed order of
 * precedence.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.image.ImageLoader;
import com.shengjue.dqbh.R;

import java.util.List;

/**
 * Tasks held in a task order: the exclusive tasks (with the day each opens) and the label lists.
 */
public class ExclusiveAdapter extends BaseQuickAdapter<TaskOngoingData, BaseViewHolder> {

    /**
     * Used for the image loader and for string resources.
     */
    private Context context;

    public ExclusiveAdapter(Context context, @Nullable List<TaskOngoingData> data) {
        super(R.layout.rv_main_item_task, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TaskOngoingData item) {
        TaskData task = item.getTaskInfo();
        ImageLoader.with(context)
                .load(task.getHeadImgUrl())
                .into((ImageView) viewHolder.getView(R.id.iv_main_item_pic));
        viewHolder.setText(R.id.tv_main_item_name, task.getName());
        viewHolder.setText(R.id.tv_main_item_desc
                , "难度" + task.getDifficultyLevel() + "\n" + "通过率" + task.getPassRate() + "%\n" + "预估完成时间" + task.getExpectedEndTime() + "分钟");
        viewHolder.setText(R.id.tv_main_item_money, String.valueOf(task.getCommision()));

        String state;
        // Checked first, so a started order, or one with any non-zero status, reads as ongoing
        // whatever its date.
        if (item.isStart() || item.getStatus() != 0) {
            state = context.getString(R.string.ac_main_list_ongoing);
        } else if (item.isToday()) {
            state = context.getString(R.string.exclusive_today);
        } else if (item.getTaskDate() != null) {
            state = context.getString(R.string.exclusive_open_on, item.getTaskDate());
        } else {
            // No start, status or date applies, so the row shows the task's num through the main
            // list format.
            state = context.getString(R.string.ac_main_list_format, task.getNum());
        }
        viewHolder.setText(R.id.tv_main_item_content, state);
    }
}
