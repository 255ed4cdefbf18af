/*
 * Robolectric tests that run the model/api observables through RequestLifecycle.bind and the app's
 * HttpCallback against the StandInServer. They read the SMS code the server stored rather than
 * receiving one. await subscribes, runs the main looper until either callback fills the slot, and
 * returns the data or a "fail: " string, so both outcomes can be compared with assertEquals.
 */
package com.hjq.demo.model.api;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.hjq.demo.StandInServer;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.entity.CheckVersionData;
import com.hjq.demo.model.entity.LoginData;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.params.LoginParams;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class SmsApiTest {
    private static final String PHONE = "13800001111";

    @Rule
    public final StandInServer server = new StandInServer();
    /** Stands for the screen that sends the requests. */
    private final LifecycleOwner screen = new LifecycleOwner() {
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    };

    /**
     * A new LifecycleRegistry starts INITIALIZED. Moving it to RESUMED puts the owner in a visible
     * screen's state before any request is bound to it.
     */
    @Before
    public void resumeScreen() {
        ((LifecycleRegistry) screen.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
    }

    @Test
    public void loginWithTheSmsCodeRegistersThePhoneAndTheVersionComesFromTheServer() throws Exception {
        assertEquals(0, (int) (Integer) await(SmsApi.sendVerifyCode(PHONE)));
        String code = server.store().smsCodes.get(PHONE);

        LoginData login = (LoginData) await(SmsApi.login(new LoginParams(PHONE, code, "android1", "brand", "model", "WIFI", "1.1.7")));
        assertEquals(server.store().userByPhone(PHONE).id, login.getUserId());
        assertEquals(server.store().userByPhone(PHONE).token, login.getToken());
        // Before the login the same call answered 0; after it the store holds a user for this
        // phone and the call answers 1.
        assertEquals(1, (int) (Integer) await(SmsApi.sendVerifyCode(PHONE)));

        CheckVersionData version = (CheckVersionData) await(ApiClient.checkVersion());
        assertEquals(117, version.getVersionNum());
        assertEquals(server.url() + "download/app-1.1.7.apk", version.getUrl());
    }

    @Test
    public void aWrongSmsCodeReachesOnFailWithTheServersMessage() throws Exception {
        await(SmsApi.sendVerifyCode(PHONE));
        // Picks whichever of two codes differs from the one the server stored, so the login code
        // is always wrong.
        String wrong = server.store().smsCodes.get(PHONE).equals("000000") ? "111111" : "000000";

        assertEquals("fail: 验证码错误", await(SmsApi.login(new LoginParams(PHONE, wrong, "android1", "brand", "model", "WIFI", "1.1.7"))));
    }

    /** Sends the request as the screens do and returns its data, or "fail: " and the message. */
    private Object await(Observable<?> request) throws InterruptedException {
        Object[] result = new Object[1];
        request.compose(RequestLifecycle.bind(screen)).subscribe(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
            }

            @Override
            public void onFail(String msg) {
                result[0] = "fail: " + msg;
            }
        });
        // Keeps the test thread here, running the main looper where the callbacks are delivered,
        // until one of them has fired.
        waitUntil(() -> result[0] != null);
        return result[0];
    }
}
