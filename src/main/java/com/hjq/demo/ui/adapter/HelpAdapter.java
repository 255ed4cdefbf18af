/*
 * Keeps a flat list of questions and, while a question is expanded, its answers directly after it.
 * Tapping a question row calls toggle, which inserts or removes the sub-items in the data list and
 * flips the expanded flag so the arrow is redrawn.
 */
package com.hjq.demo.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.other.AnswerItem;
import com.hjq.demo.other.QuestionItem;
import com.shengjue.dqbh.R;

import java.util.List;

/**
 * 常见问题：点一个问题展开或收起它的回答
 */
public final class HelpAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_QUESTION = 0;
    public static final int TYPE_ANSWER = 1;

    public HelpAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_QUESTION, R.layout.rv_help_question_item);
        addItemType(TYPE_ANSWER, R.layout.rv_help_answer_item);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MultiItemEntity item) {
        if (item.getItemType() == TYPE_ANSWER) {
            viewHolder.setText(R.id.tv_help_answer, ((AnswerItem) item).getAnswer());
            return;
        }
        QuestionItem question = (QuestionItem) item;
        viewHolder.setText(R.id.tv_help_question, question.getQuestion());
        viewHolder.getView(R.id.iv_help_question_arrow).setRotation(question.isExpanded() ? 90 : 0);
        // Adapter positions count header views, so the header count is subtracted to index
        // getData(). With one header, adapter position 3 is data index 2.
        viewHolder.itemView.setOnClickListener(v -> toggle(viewHolder.getAdapterPosition() - getHeaderLayoutCount()));
    }

    /** Shows the question's answers below it, or takes them away again. */
    private void toggle(int position) {
        QuestionItem question = (QuestionItem) getData().get(position);
        if (question.isExpanded()) {
            // Each removeAt(position + 1) shifts the next answer up into that index, so one call
            // per sub-item removes them all.
            for (int i = 0; i < question.getSubItems().size(); i++) {
                removeAt(position + 1);
            }
        } else {
            addData(position + 1, question.getSubItems());
        }
        question.setExpanded(!question.isExpanded());
        // The header count is added back because notifyItemChanged takes an adapter position; the
        // rebind applies the new arrow rotation.
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
