package com.hjq.demo.model.callback;

import com.google.gson.JsonParseException;
import com.hjq.demo.model.ApiError;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one answer of the server: {@link #onSuccess} with its data, or {@link #onFail} with the
 * server's message (or a readable one when the network or the answer failed).
 */
public abstract class HttpCallback<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public void onFail(String msg) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiError) {
            onFail(((ApiError) e).getMsg());
        } else if (e instanceof IOException) {
            onFail("网络连接失败，请稍后重试");
        } else if (e instanceof JsonParseException) {
            onFail("数据解析失败");
        } else {
            onFail(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    @Override
    public void onComplete() {
    }
}
