/*
 * Robolectric tests that add data to the StandInServer's store for a newly signed-in user, send
 * one request through EasyHttp from a throwaway activity, and wait on the paused main looper until
 * the callback fills a one-slot array. One test checks the data a success delivers. The other
 * checks that a refusal reaches onFail carrying the server's message.
 */
package com.hjq.demo.http;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;

import com.hjq.demo.http.api.WithdrawAddApi;
import com.hjq.demo.http.api.WithdrawAlipayBindInfoApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.StandInServer;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * The other version's http/api requests, sent with EasyHttp as the app sets it up (MyApplication:
 * server from dqbh.server, the signed-in user's token), answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {

    /**
     * A class rule, so one server handles both tests and its store lasts across them; that is why
     * each test signs in a different phone number.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void aRequestIsAnsweredFromTheServersStateForTheSignedInUser() throws Exception {
        // signIn also saves the user's id and token in UserManager, which the request sends. The
        // account added has type 2.
        server.signIn("13800004001").accounts.add(alipay("王五"));
        Object[] result = new Object[1];
        EasyHttp.get(owner())
                .api(new WithdrawAlipayBindInfoApi())
                .request(new HttpCallback<HttpData<WithdrawAlipayBindInfoApi.Bean>>(null) {
                    @Override
                    public void onSucceed(HttpData<WithdrawAlipayBindInfoApi.Bean> data) {
                        result[0] = data.getData();
                    }
                });
        // The callback is delivered on the main looper, which only runs inside waitUntil.
        waitUntil(() -> result[0] != null);

        WithdrawAlipayBindInfoApi.Bean bean = (WithdrawAlipayBindInfoApi.Bean) result[0];
        assertTrue(bean.isBind());
        assertEquals("王五", bean.getName());
    }

    @Test
    public void aRefusedRequestReachesOnFailWithTheServersMessage() throws Exception {
        server.signIn("13800004002").accounts.add(alipay("赵六"));
        Object[] result = new Object[1];
        EasyHttp.post(owner())
                .api(new WithdrawAddApi().setType(2).setAmount("5"))
                .request(new HttpCallback<HttpData<Void>>(null) {
                    @Override
                    public void onFail(Exception e) {
                        result[0] = e.getMessage();
                    }
                });
        waitUntil(() -> result[0] != null);

        assertEquals("余额不足", result[0]);
    }

    private static Store.Account alipay(String name) {
        Store.Account account = new Store.Account();
        account.type = 2;
        account.payName = "支付宝";
        account.name = name;
        return account;
    }

    /**
     * Each request gets its own set-up activity as its lifecycle owner.
     */
    private static ComponentActivity owner() {
        return Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }
}
