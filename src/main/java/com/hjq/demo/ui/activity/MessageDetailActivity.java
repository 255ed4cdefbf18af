/*
 * Displays one message passed in its starting intent as a Serializable MessageListApi.Bean. It
 * shows the title, creation time and text, and loads the image only when the message's image flag
 * is 1.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.MessageListApi;

import app.mobile.client.image.loader.ImageLoader;

/**
 * One message: its title, time, text and, when it has one, its image.
 */
public final class MessageDetailActivity extends AppActivity {

    private static final String INTENT_KEY_MESSAGE = "message";

    public static void start(Context context, MessageListApi.Bean message) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // The bean goes into the intent through the Serializable overload, and initView reads it
        // back under the same key.
        intent.putExtra(INTENT_KEY_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_detail_activity;
    }

    @Override
    protected void initView() {
        MessageListApi.Bean message = (MessageListApi.Bean) getIntent().getSerializableExtra(INTENT_KEY_MESSAGE);
        ((TextView) findViewById(R.id.tv_message_detail_title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.tv_message_detail_time)).setText(message.getCreateTime());
        ((TextView) findViewById(R.id.tv_message_detail_content)).setText(message.getMessage());
        ImageView imageView = findViewById(R.id.iv_message_detail_image);
        // Only a flag of 1 makes the image view visible and loads the URL; for any other value the
        // view keeps the visibility set by the layout and nothing is loaded.
        if (message.getHasImage() == 1) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(message.getImageUrl()).into(imageView);
        }
    }

    @Override
    protected void initData() {
    }
}
