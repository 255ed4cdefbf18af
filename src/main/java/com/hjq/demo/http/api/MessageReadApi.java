package com.hjq.demo.http.api;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

import java.util.ArrayList;

/**
 *    desc   : 消息已读
 */
public final class MessageReadApi implements c_2, n_2 {

    private ArrayList<Integer> ids;

    private String type;

    /**
     * Keeps the caller's list, not a copy; changes made to it after this call are seen by this
     * object.
     */
    public MessageReadApi setIds(ArrayList<Integer> ids) {
        this.ids = ids;
        return this;
    }

    public MessageReadApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "shell/message/read";
    }
}
