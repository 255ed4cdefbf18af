/*
 * Serializable holder that pairs a CPA task's details with an int count. The count starts at 0,
 * and the getters and setters read and write both fields directly, with no checks.
 */
package app.task.sdk.ui.model;

import com.yj.zbsdk.data.cpa_taskdetails.CpaTaskDetailsData;

import java.io.Serializable;

/**
 * Serializing works only if the details object held in info can itself be serialized.
 */
public class CpaTaskProgress implements Serializable {
    private static final long serialVersionUID = 8002588040909828040L;

    private int count = 0;
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }

    private CpaTaskDetailsData info;
    public CpaTaskDetailsData getInfo() {
        return info;
    }
    public void setInfo(CpaTaskDetailsData info) {
        this.info = info;
    }
}
