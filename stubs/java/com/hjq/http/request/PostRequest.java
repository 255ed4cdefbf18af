package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the EasyHttp library (com.hjq.http): a POST request; the fields go in a form, or
 * in one JSON object when the request's type is {@link BodyType#JSON}.
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    Request createRequest(Request.Builder builder, String url, Map<String, Object> params, BodyType type) {
        RequestBody body;
        if (type == BodyType.JSON) {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                json.add(param.getKey(), GSON.toJsonTree(param.getValue()));
            }
            body = RequestBody.create(json.toString(), JSON);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // EasyHttp sends File or stream fields as a multipart upload; this stub puts every
                // value in the form as String.valueOf, so a File is sent as its path.
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }
}
