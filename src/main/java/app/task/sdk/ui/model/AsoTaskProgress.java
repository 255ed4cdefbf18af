/*
 * Serializable holder that pairs an ASO task's details with an int count. The count starts at 0,
 * and the getters and setters read and write both fields directly, with no checks.
 */
package app.task.sdk.ui.model;

import com.yj.zbsdk.data.aso_taskdetails.AsoTaskDetailsData;

import java.io.Serializable;

/**
 * Serializing works only if the details object held in info can itself be serialized.
 */
public class AsoTaskProgress implements Serializable {
    private static final long serialVersionUID = 8002588040909828040L;

    private int count = 0;
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }

    private AsoTaskDetailsData info;
    public AsoTaskDetailsData getInfo() {
        return info;
    }
    public void setInfo(AsoTaskDetailsData info) {
        this.info = info;
    }
}
