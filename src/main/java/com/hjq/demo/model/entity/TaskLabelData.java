/*
 * Groups task lists by label: quick tasks, recommended tasks under the field LABEL_3, and
 * high-paying tasks. Each list is stored and returned as given, and is null when unset.
 */
package com.hjq.demo.model.entity;

import java.io.Serializable;
import java.util.List;

public class TaskLabelData implements Serializable {
    //快速任务
    private List<TaskData> quick;
    //推荐的任务
    private List<TaskData>   LABEL_3;
    //高收益任务
    private List<TaskData> expensive;

    public List<TaskData> getQuick() {
        return quick;
    }

    public void setQuick(List<TaskData> quick) {
        this.quick = quick;
    }

    /**
     * Accessor names copy the field name LABEL_3, so renaming the field means renaming both
     * accessors.
     */
    public List<TaskData> getLABEL_3() {
        return LABEL_3;
    }

    public void setLABEL_3(List<TaskData> LABEL_3) {
        this.LABEL_3 = LABEL_3;
    }

    public List<TaskData> getExpensive() {
        return expensive;
    }

    public void setExpensive(List<TaskData> expensive) {
        this.expensive = expensive;
    }
}
