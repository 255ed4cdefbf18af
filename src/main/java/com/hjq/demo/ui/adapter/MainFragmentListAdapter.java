/*
 * Turns a mixed list of task items into section headers and task rows. Types 2, 3 and 4 share one
 * task layout and one binding helper. They differ only in where the task data comes from and what
 * the bottom content line says.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.other.TaskItem;
import com.hjq.image.ImageLoader;
import com.shengjue.dqbh.R;

import java.util.List;

/**
 * The task list in sections: a header row (type 1), then tasks that can be claimed (2), tasks not
 * open yet (3) or the user's tasks in progress (4).
 */
public class MainFragmentListAdapter extends BaseMultiItemQuickAdapter<TaskItem, BaseViewHolder> {

    private Context context;

    public MainFragmentListAdapter(Context context, @Nullable List<TaskItem> data) {
        super(data);
        this.context = context;
        // Type 1 uses the title layout; the other three reuse the task row, so their views share
        // ids.
        addItemType(1, R.layout.rv_main_item_title);
        addItemType(2, R.layout.rv_main_item_task);
        addItemType(3, R.layout.rv_main_item_task);
        addItemType(4, R.layout.rv_main_item_task);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TaskItem item) {
        switch (item.getItemType()) {
            case 1:
                // A header item carries its section title in the task data's name.
                viewHolder.setText(R.id.tv_main_item_title, item.getTaskData().getName());
                break;
            case 2:
                bindTask(viewHolder, item.getTaskData());
                // Tasks that contain subtasks use the exclusive variant of the count text; any
                // other flag value uses the plain one.
                if (item.getTaskData().getIsContainSubtask() == 1) {
                    viewHolder.setText(R.id.tv_main_item_content, context.getString(R.string.ac_main_list_format_exclusive, item.getTaskData().getNum()));
                } else {
                    viewHolder.setText(R.id.tv_main_item_content, context.getString(R.string.ac_main_list_format, item.getTaskData().getNum()));
                }
                break;
            case 3:
                bindTask(viewHolder, item.getTaskData());
                // A task that is not open yet shows its start time instead of a count.
                viewHolder.setText(R.id.tv_main_item_content, context.getString(R.string.ac_main_list_start, item.getTaskData().getStartTime()));
                break;
            case 4:
                // In-progress items bind the task info nested inside the ongoing record, not the
                // item's own task data.
                bindTask(viewHolder, item.getOngoingData().getTaskInfo());
                viewHolder.setText(R.id.tv_main_item_content, R.string.ac_main_list_ongoing);
                break;
            // Unknown types are left unbound.
            default:
                break;
        }
    }

    /**
     * Fills the picture, name, difficulty / pass rate / expected-minutes summary and commission
     * that every task row has in common; the caller then sets the content line.
     */
    private void bindTask(BaseViewHolder viewHolder, TaskData task) {
        ImageLoader.with(context)
                .load(task.getHeadImgUrl())
                .into((ImageView) viewHolder.getView(R.id.iv_main_item_pic));
        viewHolder.setText(R.id.tv_main_item_name, task.getName());
        viewHolder.setText(R.id.tv_main_item_desc
                , "难度" + task.getDifficultyLevel() + "\n" + "通过率" + task.getPassRate() + "%\n" + "预估完成时间" + task.getExpectedEndTime() + "分钟");
        viewHolder.setText(R.id.tv_main_item_money, String.valueOf(task.getCommision()));
    }
}
