/*
 * Request data asking for tasks by labels; setLabels keeps the very list it is given, not a copy.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

/**
 * 按标签取任务
 */
public class TaskLabelParams {
    private String appClass;
    private ArrayList<String> labels;

    public void setAppClass(String appClass) {
        this.appClass = appClass;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }
}
