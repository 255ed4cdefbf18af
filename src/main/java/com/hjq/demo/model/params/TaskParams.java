/*
 * Request values for a task query: an app class as text and an integer type.
 */
package com.hjq.demo.model.params;

public class TaskParams {

    private String appClass;
    private int type;

    public TaskParams(String appClass, int type) {
        this.appClass = appClass;
        this.type = type;
    }
}
