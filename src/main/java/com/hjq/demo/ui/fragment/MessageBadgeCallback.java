/*
 * Handles the reply of the unread-count request and writes the total into a badge view that the
 * fragment exposes as a field. The callback holds the fragment and touches it only in onSucceed.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.http.api.MessageUnReadCountApi;
import com.hjq.demo.http.model.HttpData;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 * Puts the unread message count on the message icon's badge; 0 hides it.
 */
public class MessageBadgeCallback extends HttpCallback<HttpData<MessageUnReadCountApi.Bean>> {

    private final MainFragment fragment;

    public MessageBadgeCallback(MainFragment fragment, OnHttpListener attachmentHolder) {
        super(attachmentHolder);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(HttpData<MessageUnReadCountApi.Bean> data) {
        // A reply without a body counts as zero instead of failing on null. With a body the total
        // passes straight through, so a total of 5 shows 5.
        fragment.mMessageBadge.setBadgeNumber(data.getData() == null ? 0 : data.getData().getTotal());
    }
}
