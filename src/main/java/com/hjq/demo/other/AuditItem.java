/*
 * Pairs one audit entry with a selection flag; data is null until setData is called, and selected
 * starts false.
 */
package com.hjq.demo.other;

import com.hjq.demo.model.entity.AuditData;

/**
 * A row of the audit list.
 */
public class AuditItem {

    private boolean selected;
    private AuditData data;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public AuditData getData() {
        return data;
    }

    public void setData(AuditData data) {
        this.data = data;
    }
}
