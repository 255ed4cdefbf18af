package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the EasyHttp library (com.hjq.http): sends the fields of an {@link IRequestApi}
 * (not null, not {@link HttpIgnore}; {@link HttpHeader} ones as headers) to
 * host + {@link IRequestApi#getApi()}, parses the answer with Gson into the listener's type
 * argument and hands it to the listener on the main thread, unless the owner is destroyed. An
 * answer {@code {"code":..,"msg":..}} whose code is not 200 goes to onFail with its msg.
 */
public abstract class BaseRequest<T extends BaseRequest<?>> {

    static final Gson GSON = new Gson();

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    BaseRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    abstract Request createRequest(Request.Builder builder, String url, Map<String, Object> params, BodyType type);

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> target = (OnHttpListener<Object>) listener;
        EasyConfig config = EasyConfig.getInstance();
        String host = config.getHost();
        OkHttpClient client = config.getClient();
        if (mRequestApi instanceof IRequestServer) {
            IRequestServer server = (IRequestServer) mRequestApi;
            host = server.getHost() + server.getPath();
            client = server.getClient();
        }
        BodyType type = mRequestApi instanceof IRequestType ? ((IRequestType) mRequestApi).getType() : BodyType.FORM;

        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Map<String, Object> params = new LinkedHashMap<>();
        try {
            for (Class<?> c = mRequestApi.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.isAnnotationPresent(HttpIgnore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(mRequestApi);
                    if (value == null) {
                        continue;
                    }
                    if (field.isAnnotationPresent(HttpHeader.class)) {
                        builder.header(field.getName(), String.valueOf(value));
                    } else {
                        params.put(field.getName(), value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }

        Call call = client.newCall(createRequest(builder, host + mRequestApi.getApi(), params, type));
        Type resultType = resultType(listener);
        post(() -> target.onStart(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> {
                    target.onFail(e);
                    target.onEnd(call);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                Exception error = null;
                try (Response r = response) {
                    result = parse(r, resultType);
                } catch (Exception e) {
                    result = null;
                    error = e;
                }
                Object succeeded = result;
                Exception failed = error;
                post(() -> {
                    if (failed == null) {
                        target.onSucceed(succeeded);
                    } else {
                        target.onFail(failed);
                    }
                    target.onEnd(call);
                });
            }
        });
    }

    /**
     * EasyHttp hands each response to the IRequestHandler set in EasyConfig; this stub has no
     * handler and parses with Gson itself, with a String result getting the raw body and a JSON
     * object whose code is not 200 becoming a failure.
     */
    private static Object parse(Response response, Type type) throws Exception {
        String body = response.body().string();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        JsonElement json = JsonParser.parseString(body);
        if (json.isJsonObject()) {
            JsonObject envelope = json.getAsJsonObject();
            if (envelope.has("code") && envelope.get("code").getAsInt() != 200) {
                JsonElement msg = envelope.get("msg");
                throw new Exception(msg == null || msg.isJsonNull() ? "code " + envelope.get("code") : msg.getAsString());
            }
        }
        return type == String.class ? body : GSON.fromJson(json, type);
    }

    /** The type argument of the listener's HttpCallback or OnHttpListener; Object when unnamed. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType && ((ParameterizedType) superclass).getRawType() == HttpCallback.class) {
                return named(((ParameterizedType) superclass).getActualTypeArguments()[0]);
            }
            for (Type face : c.getGenericInterfaces()) {
                if (face instanceof ParameterizedType && ((ParameterizedType) face).getRawType() == OnHttpListener.class) {
                    return named(((ParameterizedType) face).getActualTypeArguments()[0]);
                }
            }
        }
        return Object.class;
    }

    private static Type named(Type type) {
        return type instanceof Class || type instanceof ParameterizedType ? type : Object.class;
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // EasyHttp cancels the call when its owner is destroyed; this stub lets the call run
            // to its end and only drops the callbacks.
            if (mLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }
}
