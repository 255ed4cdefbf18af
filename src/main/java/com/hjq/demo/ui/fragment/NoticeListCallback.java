/*
 * Turns the notice-list reply into plain text lines and hands them to the notice bar and roller,
 * which it reads directly from the fragment's fields. Nothing is kept between replies.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import com.hjq.demo.http.api.NoticeApi;
import com.hjq.demo.http.model.HttpData;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rolls the notices in the notice bar; with none the bar is hidden.
 */
public class NoticeListCallback extends HttpCallback<HttpData<List<NoticeApi.Bean>>> {

    private final MainFragment fragment;

    public NoticeListCallback(MainFragment fragment, OnHttpListener attachmentHolder) {
        super(attachmentHolder);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(HttpData<List<NoticeApi.Bean>> data) {
        List<String> notices = new ArrayList<>();
        // A missing list is treated like an empty one, so the bar is hidden instead of the loop
        // throwing.
        if (data.getData() != null) {
            for (NoticeApi.Bean bean : data.getData()) {
                notices.add(bean.getContent());
            }
        }
        // Visibility follows the collected lines. The roller is still handed the list when it is
        // empty, so it always gets the current reply's notices.
        fragment.mLlNotice.setVisibility(notices.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.mRollNotice.setData(notices);
    }
}
