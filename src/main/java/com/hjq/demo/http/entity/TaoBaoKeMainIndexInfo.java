package com.hjq.demo.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The taoke home (TBKIndexApi): its category bars, the first of which is the index page.
 */
public final class TaoBaoKeMainIndexInfo implements Serializable {

    private List<TaoBaoKeMainBar> barList;

    public List<TaoBaoKeMainBar> getBarList() {
        return barList;
    }
}
