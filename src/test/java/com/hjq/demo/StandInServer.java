package com.hjq.demo;

import com.hjq.demo.other.UserManager;

import org.junit.rules.ExternalResource;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.ApiException;
import stubserver.Handler;
import stubserver.ObjectStorage;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The stand-in server (stubs/server) for a test class: as a {@code @ClassRule} it starts before
 * Robolectric creates the Application, which takes the address from {@code dqbh.server}, and
 * stops after the class.
 */
public final class StandInServer extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws IOException {
        server = StubServer.start();
        System.setProperty("dqbh.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("dqbh.server");
    }

    public String url() {
        return server.url();
    }

    public Store store() {
        return server.store();
    }

    public ObjectStorage storage() {
        return server.storage();
    }

    /** The HTTP status with which the server answers a GET of this address. */
    public int statusOf(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code();
        }
    }

    /** Answers {@code path} with a server error from now on; returns its handler, for {@link #reroute}. */
    public Handler fail(String path) {
        return reroute(path, call -> {
            throw new ApiException(500, "服务器繁忙");
        });
    }

    /** Answers {@code path} with {@code handler} from now on; returns the handler it had. */
    public Handler reroute(String path, Handler handler) {
        return server.reroute(path, handler);
    }

    /** A new user of this phone, signed in. */
    public Store.User signIn(String phone) {
        synchronized (server.store()) {
            return signIn(server.store().register(phone, null));
        }
    }

    /** Gives the user a new session and stores it as the app keeps a signed-in user. */
    public Store.User signIn(Store.User user) {
        user.token = server.store().newToken();
        UserManager.getInstance().setUserId(user.id);
        UserManager.getInstance().setToken(user.token);
        return user;
    }
}
