/*
 * Marks messages as read: the caller passes the id list and a type string, and getType makes the
 * library send them as a JSON body to the read path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.ArrayList;

/**
 *    desc   : 消息已读
 */
public final class MessageReadApi implements IRequestApi, IRequestType {

    /**
     * Declared as ArrayList, so the setter accepts only that class and not any List.
     */
    private ArrayList<Integer> ids;

    private String type;

    public MessageReadApi setIds(ArrayList<Integer> ids) {
        this.ids = ids;
        return this;
    }

    public MessageReadApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "shell/message/read";
    }
}
