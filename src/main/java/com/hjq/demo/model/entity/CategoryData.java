/*
 * Gson maps the JSON keys BANK and CANCEL_REASON onto the fields of the same names; other keys are
 * ignored, and a key missing from the reply leaves its list null.
 */
package com.hjq.demo.model.entity;

import java.util.List;

/**
 * 分类: each requested category code maps to its entries
 */
public class CategoryData {
    private List<categroyBean> BANK;
    private List<categroyBean> CANCEL_REASON;

    public List<categroyBean> getBANK() {
        return BANK;
    }

    public List<categroyBean> getCANCEL_REASON() {
        return CANCEL_REASON;
    }

    public static class categroyBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
