package com.hjq.demo.other;

import android.widget.EditText;

import com.hjq.demo.model.entity.TaskDetailHtml;

/**
 * A question answered in words and the input the answer is typed into.
 */
public class TextQuestionItem {

    private TaskDetailHtml.QuestionBean bean;
    private EditText editText;

    public TaskDetailHtml.QuestionBean getBean() {
        return bean;
    }

    public void setBean(TaskDetailHtml.QuestionBean bean) {
        this.bean = bean;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
