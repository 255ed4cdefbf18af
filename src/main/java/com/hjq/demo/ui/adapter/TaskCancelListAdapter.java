/*
 * Fills rows of rv_main_item_task with task data. The head image is loaded through ImageLoader
 * with the Context passed in at construction, and the same Context resolves the format strings for
 * the count line. The row then shows the name, that count line, a three-line description and the
 * commission.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.hjq.demo.model.entity.TaskData;
import com.shengjue.dqbh.R;

import java.util.List;

public class TaskCancelListAdapter extends BaseQuickAdapter<TaskData,   BaseViewHolder> {

    private Context context;

    public TaskCancelListAdapter(Context context, @Nullable List<TaskData> data) {
        super(R.layout.rv_main_item_task, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TaskData item) {
        bindTaskItem(viewHolder, item);
    }

    protected void bindTaskItem(BaseViewHolder viewHolder, TaskData item) {
        ImageLoader.with(context)
                .load(item.getHeadImgUrl())
                .into(((ImageView) viewHolder.getView(R.id.iv_main_item_pic)));

        viewHolder.setText(R.id.tv_main_item_name, item.getName());

        // A subtask flag of exactly 1 selects the exclusive format string; any other value uses
        // the plain one, and both receive getNum() as their only argument.
        if (item.getIsContainSubtask() == 1) {
            viewHolder.setText(R.id.tv_main_item_content, context.getString(R.string.ac_main_list_format_exclusive, item.getNum()));
        } else {
            viewHolder.setText(R.id.tv_main_item_content, context.getString(R.string.ac_main_list_format, item.getNum()));
        }
        viewHolder.setVisible(R.id.tv_main_item_content, true);


        // Builds three lines separated by newlines: difficulty, pass rate followed by a percent
        // sign, and expected time with the minutes label; for example, difficulty 2, rate 80 and
        // time 15 give lines ending in 2, 80% and 15 plus the minutes label.
        viewHolder.setText(R.id.tv_main_item_desc
                , "难度" + item.getDifficultyLevel() + "\n" + "通过率" + item.getPassRate() + "%\n" + "预估完成时间" + item.getExpectedEndTime() + "分钟");
        viewHolder.setText(R.id.tv_main_item_money, String.valueOf(item.getCommision()));
    }
}
