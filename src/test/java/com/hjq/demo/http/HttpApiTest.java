package com.hjq.demo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.google.gson.JsonParser;
import com.hjq.demo.http.api.LoginByAccountApi;
import com.hjq.demo.http.api.MessageReadApi;
import com.hjq.demo.http.api.VersionApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The other version's http/api requests, sent with EasyHttp as the app sets it up (MyApplication,
 * server from dqbh.server), against a server on 127.0.0.1 that answers from what it received.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {

    private static HttpServer server;
    /** What the server received, per path: "query", "body", "type", "header". */
    private static final Map<String, Map<String, String>> received = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> request = new HashMap<>();
            request.put("query", exchange.getRequestURI().getRawQuery());
            request.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            request.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            request.put("header", exchange.getRequestHeaders().getFirst("cashbookTypeCode"));
            String path = exchange.getRequestURI().getPath();
            received.put(path, request);
            String answer;
            if (path.equals("/shell/version/info")) {
                answer = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"versionNum\":118,\"description\":\"" + request.get("query") + "\"}}";
            } else if (path.equals("/authentication/form")) {
                answer = "{\"code\":401,\"msg\":\"密码错误\",\"data\":null}";
            } else {
                answer = "{\"code\":200,\"msg\":\"ok\",\"data\":null}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("dqbh.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("dqbh.server");
    }

    @Test
    public void fieldsTravelAsQueryAndJsonAndTheAnswerIsParsedIntoTheBean() throws Exception {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Object[] result = new Object[2];
        EasyHttp.get(owner)
                .api(new VersionApi().setBrand("Xiaomi").setVersionNum(117))
                .request(new HttpCallback<HttpData<VersionApi.Bean>>(null) {
                    @Override
                    public void onSucceed(HttpData<VersionApi.Bean> data) {
                        result[0] = data.getData();
                    }
                });
        EasyHttp.post(owner)
                .api(new MessageReadApi().setIds(new ArrayList<>(Arrays.asList(3, 5))).setType("system"))
                .request(new HttpCallback<HttpData<Void>>(null) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        result[1] = data;
                    }
                });
        await(result);

        VersionApi.Bean bean = (VersionApi.Bean) result[0];
        assertEquals(118, bean.getVersionNum());
        assertTrue(bean.getDescription().contains("brand=Xiaomi"));
        assertTrue(bean.getDescription().contains("versionNum=117"));
        assertTrue(bean.getDescription().contains("appClass=1"));
        assertTrue(received.get("/shell/message/read").get("type").startsWith("application/json"));
        assertEquals(JsonParser.parseString("{\"ids\":[3,5],\"type\":\"system\"}"),
                JsonParser.parseString(received.get("/shell/message/read").get("body")));
    }

    @Test
    public void aFailedLoginReachesOnFailWithTheServersMessage() throws Exception {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Object[] result = new Object[1];
        EasyHttp.post(owner)
                .api(new LoginByAccountApi().setUsername("13800000000").setPassword("wrong"))
                .request(new HttpCallback<HttpData<Object>>(null) {
                    @Override
                    public void onFail(Exception e) {
                        result[0] = e.getMessage();
                    }
                });
        await(result);

        assertEquals("密码错误", result[0]);
        Map<String, String> request = received.get("/authentication/form");
        assertEquals("WZZB", request.get("header"));
        assertTrue(request.get("type").startsWith("application/x-www-form-urlencoded"));
        assertTrue(request.get("body").contains("username=13800000000"));
        assertTrue(request.get("body").contains("password=wrong"));
        assertNull(request.get("query"));
    }

    private static void await(Object[] result) throws InterruptedException {
        for (int i = 0; i < 250 && Arrays.asList(result).contains(null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
