/*
 * Robolectric tests for the base networking and executor code. Each test registers this class on
 * the default EventBus and collects every APIMessage that handlers post, then checks them by the
 * order they arrived. The tests cover task order in ExecutorPool, how AbHttpHandler turns reply
 * bodies into typed data or error text, AsyncHttpHandler against a local HTTP server, and how
 * HttpUrl builds its addresses.
 */
package com.elladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elladex.base.asynctask.AsyncTaskWithCallback;
import com.elladex.base.eventbus.bean.APIMessage;
import com.elladex.base.executor.ExecutorPool;
import com.elladex.base.http.AbHttpHandler;
import com.elladex.base.http.AsyncHttpHandler;
import com.elladex.base.http.HttpUrl;
import com.elladex.ezviewer.application.CustomApplication;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {

    /**
     * Target type for Gson when reply data is an object; its field names match the JSON keys
     * "name" and "port".
     */
    public static class Camera {
        String name;
        int port;
    }

    final List<APIMessage> mMessages = new ArrayList<APIMessage>();

    /**
     * greenrobot EventBus calls public onEvent methods by naming convention; messages are appended
     * in arrival order, so index 0 is the first reply.
     */
    public void onEvent(APIMessage message) {
        mMessages.add(message);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms each time, about five
     * seconds in all; the exact-size assertion also fails if extra messages arrive.
     */
    void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 500 && list.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(size, list.size());
    }

    List<String> runQueued(ExecutorPool.Type type) throws Exception {
        // Clears the private static singleton, so getInstance builds a new pool of the requested
        // type instead of returning one from an earlier call.
        Field instance = ExecutorPool.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        ExecutorPool pool = ExecutorPool.getInstance(1, type);
        // Every task blocks on this latch until all five are queued, so the recorded order shows
        // how the pool takes queued work.
        final CountDownLatch gate = new CountDownLatch(1);
        final List<String> order = Collections.synchronizedList(new ArrayList<String>());
        for (final String name : new String[]{"a", "b", "c", "d", "e"}) {
            pool.execute(new AsyncTaskWithCallback<Object, Void, Void>() {
                @Override
                protected Void doInBackground(Object... params) {
                    try {
                        gate.await();
                    } catch (InterruptedException e) {
                        return null;
                    }
                    order.add(name);
                    return null;
                }
            });
            // a runs and b is handed on at once; c, d and e wait in the queue
            Thread.sleep(name.compareTo("c") < 0 ? 200 : 0);
        }
        gate.countDown();
        waitFor(order, 5);
        return order;
    }

    @Test
    public void executorPoolRunsQueuedTasksInFifoOrLifoOrder() throws Exception {
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), runQueued(ExecutorPool.Type.FIFO));
        // a and b were taken before the gate opened; LIFO then runs the newest queued task first,
        // giving e, d, c.
        assertEquals(Arrays.asList("a", "b", "e", "d", "c"), runQueued(ExecutorPool.Type.LIFO));
    }

    @Test
    public void abHttpHandlerTypesTheDataOfASuccess() {
        new AbHttpHandler(1, Integer.class).onSuccess(200, "{\"result\":0,\"data\":5}");
        // With String as the target, object data comes back as its JSON text rather than a parsed
        // map.
        new AbHttpHandler(2, String.class).onSuccess(200, "{\"result\":0,\"data\":{\"a\":\"b\"}}");
        new AbHttpHandler(3, new TypeToken<List<Camera>>() { }).onSuccess(200, "{\"result\":0,\"data\":[{\"name\":\"c\",\"port\":80}]}");
        new AbHttpHandler(4, String.class).onSuccess(200, "{\"result\":0,\"data\":\"a \\\"b\\\"\"}");
        // Byte.class makes the number arrive as a byte, which the assertion checks with a (byte)
        // cast.
        new AbHttpHandler(5, Byte.class).onSuccess(200, "{\"result\":0,\"data\":5}");
        assertTrue(mMessages.get(0).success);
        assertEquals(5, mMessages.get(0).data);
        assertEquals("{\"a\":\"b\"}", mMessages.get(1).data);
        assertEquals(80, ((List<Camera>) mMessages.get(2).data).get(0).port);
        // The event field carries the number passed as the handler's first constructor argument.
        assertEquals(3, mMessages.get(2).event);
        assertEquals("a \"b\"", mMessages.get(3).data);
        assertEquals((byte) 5, mMessages.get(4).data);
    }

    @Test
    public void abHttpHandlerReportsErrorsAndBadReplies() {
        // A non-zero result marks the message failed, puts the code into the description, and
        // stores the code itself as data.
        new AbHttpHandler(1, Integer.class).onSuccess(200, "{\"result\":12,\"data\":5}");
        new AbHttpHandler(2).onSuccess(200, "{\"data\":5}");
        // Replies that are not JSON and transport failures both produce the same timed-out text.
        new AbHttpHandler(3).onSuccess(200, "<html>");
        new AbHttpHandler(4).onFailure(500, null, new IOException());
        assertFalse(mMessages.get(0).success);
        assertEquals("Server error (code 12)", mMessages.get(0).description);
        assertEquals(12, mMessages.get(0).data);
        assertEquals("Server data error", mMessages.get(1).description);
        assertEquals("Server timed out, please try again", mMessages.get(2).description);
        assertEquals("Server timed out, please try again", mMessages.get(3).description);
    }

    @Test
    public void asyncHttpHandlerParsesALocalServersReplies() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the base address is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"result\":0,\"data\":{\"name\":\"c\",\"port\":80}}".getBytes("UTF-8");
                // Only /ok gets status 200; other paths get 500 with the same body, so the second
                // request checks that the status alone causes failure.
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(base + "/ok", new AsyncHttpHandler(1, Camera.class));
            waitFor(mMessages, 1);
            client.get(base + "/broken", new AsyncHttpHandler(2, Camera.class));
            waitFor(mMessages, 2);
        } finally {
            // Stopping in finally frees the port even when a wait inside the try block fails.
            server.stop(0);
        }
        assertEquals("c", ((Camera) mMessages.get(0).data).name);
        assertFalse(mMessages.get(1).success);
        assertEquals("Server timed out, please try again", mMessages.get(1).description);
    }

    @Test
    public void httpUrlComesFromTheClientSetting() {
        assertEquals("http://127.0.0.1:8080/v2/s", HttpUrl.baseUrl);
        assertEquals("http://127.0.0.1:8080/AppCfg.json", HttpUrl.cfgUrl);
        assertEquals("http://localhost:8081/v2/s", HttpUrl.baseURLOverseas);
        // An empty overseas URL setting makes setAlarmServerURL leave baseURLOverseas null, while
        // the domestic URL keeps the base address.
        CustomApplication.getInstance().mCurrentSetting.overseas_base_url = "";
        HttpUrl.setAlarmServerURL();
        assertNull(HttpUrl.baseURLOverseas);
        assertEquals("http://127.0.0.1:8080/v2/s", HttpUrl.baseURLDomestic);
        // Builds the address from the host and port it is given, with the path /v3/s.
        assertEquals("http://localhost:9090/v3/s", HttpUrl.getParseEZDDNSUrl("localhost:9090"));
    }
}
