/*
 * Sends every server request of the app and unwraps the reply into a typed payload. Public calls
 * pass a path and a target type, plus either name and value query pairs to get or a body object to
 * post, which Gson writes as JSON. Both defer the work with Observable.fromCallable, so execute
 * runs on the subscribing thread and blocks it until the reply arrives. execute adds the stored
 * token, checks the HTTP status, then reads the envelope's code, msg and data. Failures reach the
 * observer as IOException, ApiError or Gson exceptions, which HttpCallback turns into messages.
 */
package com.hjq.demo.model.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.model.ApiError;
import com.hjq.demo.model.entity.AnnouncementData;
import com.hjq.demo.model.entity.CategoryData;
import com.hjq.demo.model.entity.CheckVersionData;
import com.hjq.demo.model.entity.FeedbackData;
import com.hjq.demo.model.entity.HelpData;
import com.hjq.demo.model.params.FeedbackParams;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.UserManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's server client: each call is a cold {@link Observable} that sends one request when
 * subscribed and emits the envelope's {@code data}; an envelope whose code is not 200 ends it with
 * an {@link ApiError} carrying the server's message. Also the calls that belong to no other api.
 */
public final class ApiClient {

    /**
     * This is compared with the envelope's code field, not the HTTP status, so a reply with HTTP
     * 200 can still fail.
     */
    private static final int CODE_SUCCESS = 200;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    /**
     * One client is shared by all calls; a connect or read taking more than 15 seconds fails the
     * call with an IOException.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private ApiClient() {
    }

    public static Observable<CheckVersionData> checkVersion() {
        return get("app/version", CheckVersionData.class);
    }

    public static Observable<AnnouncementData> getAnnouncementList(int page, int size) {
        return get("app/announcement/list", AnnouncementData.class, "page", page, "size", size);
    }

    public static Observable<CategoryData> getCategory(String code) {
        return get("app/category", CategoryData.class, "code", code);
    }

    public static Observable<HelpData> getHelpInfo(String appClass) {
        return get("app/help", HelpData.class, "appClass", appClass);
    }

    public static Observable<List<FeedbackData>> getFeedbackList(String userId) {
        // The anonymous TypeToken subclass keeps the generic List<FeedbackData> type at runtime,
        // so Gson builds FeedbackData elements instead of maps.
        return get("app/feedback/list", new TypeToken<List<FeedbackData>>() {}.getType(), "userId", userId);
    }

    public static Observable<Integer> submitFeedback(FeedbackParams params) {
        return post("app/feedback/add", params, Integer.class);
    }

    /** GET {@code path} with the query given as name, value pairs (null values are left out). */
    static <T> Observable<T> get(String path, Type type, Object... query) {
        return Observable.fromCallable(() -> {
            // HttpUrl.get throws IllegalArgumentException when host plus path is not a valid http
            // or https URL; inside fromCallable this reaches the observer as onError.
            HttpUrl.Builder url = HttpUrl.get(AppConfig.getHostUrl() + path).newBuilder();
            // Pairs are read two at a time, so the array must hold an even number of items; for
            // example ("page", 1, "size", null) adds only page=1.
            for (int i = 0; i < query.length; i += 2) {
                if (query[i + 1] != null) {
                    url.addQueryParameter(String.valueOf(query[i]), String.valueOf(query[i + 1]));
                }
            }
            return execute(new Request.Builder().url(url.build()), type);
        });
    }

    /** POST {@code body} as JSON to {@code path}. */
    static <T> Observable<T> post(String path, Object body, Type type) {
        return Observable.fromCallable(() -> execute(new Request.Builder()
                .url(AppConfig.getHostUrl() + path)
                .post(RequestBody.create(GSON.toJson(body), JSON)), type));
    }

    private static <T> T execute(Request.Builder request, Type type) throws IOException {
        // The token is read when the request is sent, not when the Observable is built, so a login
        // in between is picked up.
        String token = UserManager.getInstance().getToken();
        if (token != null && !token.isEmpty()) {
            request.header("authorization", token);
        }
        // try-with-resources closes the response, freeing its connection, both on return and on
        // every exception thrown below.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // JsonParser throws JsonSyntaxException on malformed text, and getAsJsonObject throws
            // IllegalStateException when the top level is not an object.
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A reply without a code field makes get return null, and this line throws
            // NullPointerException.
            int code = envelope.get("code").getAsInt();
            JsonElement msg = envelope.get("msg");
            // An absent or JSON-null msg becomes an empty string, so ApiError always carries a
            // non-null message.
            String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
            if (code != CODE_SUCCESS) {
                throw new ApiError(code, message);
            }
            // Gson returns null for a missing or JSON-null data element.
            T data = GSON.fromJson(envelope.get("data"), type);
            // The null check keeps the Observable from ever emitting null; for example
            // {"code":200,"data":null} ends the call with an ApiError whose code is 200.
            if (data == null) {
                throw new ApiError(code, "服务器未返回数据");
            }
            return data;
        }
    }
}
