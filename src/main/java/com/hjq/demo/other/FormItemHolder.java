package com.hjq.demo.other;

import android.widget.EditText;

import com.hjq.demo.model.entity.TaskDetailHtml;

/**
 * A text field of a task's form and the input it is typed into.
 */
public class FormItemHolder {

    private TaskDetailHtml.TaskFormInfoBean bean;
    private EditText editText;

    public TaskDetailHtml.TaskFormInfoBean getBean() {
        return bean;
    }

    public void setBean(TaskDetailHtml.TaskFormInfoBean bean) {
        this.bean = bean;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
