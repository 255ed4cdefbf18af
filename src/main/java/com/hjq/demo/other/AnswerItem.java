/*
 * One answer row of the help list, holding text fixed at construction.
 */
package com.hjq.demo.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.ui.adapter.HelpAdapter;

/**
 * 帮助页一个问题的回答
 */
public final class AnswerItem implements MultiItemEntity {

    private final String answer;

    public AnswerItem(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Returning TYPE_ANSWER is how the multi-type adapter tells this row from a question row and
     * picks its layout.
     */
    @Override
    public int getItemType() {
        return HelpAdapter.TYPE_ANSWER;
    }
}
