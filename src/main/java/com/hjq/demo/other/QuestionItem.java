/*
 * A question row of the help list that owns its answer rows. Answers are added one at a time, and
 * the expanded flag records whether they are shown beneath it.
 */
package com.hjq.demo.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.ui.adapter.HelpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助页的一个问题，它的回答在展开时显示
 */
public final class QuestionItem implements MultiItemEntity {

    private final String question;
    /**
     * getSubItems returns this live list, so changes made through it change this item.
     */
    private final List<AnswerItem> subItems = new ArrayList<>();
    private boolean expanded;

    public QuestionItem(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void addSubItem(AnswerItem answer) {
        subItems.add(answer);
    }

    public List<AnswerItem> getSubItems() {
        return subItems;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemType() {
        return HelpAdapter.TYPE_QUESTION;
    }
}
