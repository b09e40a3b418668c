/*
 * Exercises OKHTTPTool against a local MockWebServer, with one queued reply for each call. Each
 * callback answer (a parsed object, a raw string or an exception) is recorded together with the
 * looper it arrived on. nextAnswer pumps the main looper until an answer arrives and requires that
 * it came on the main thread. takeRequest then shows what was actually sent: body, headers,
 * content type and method. The first test covers the post variants, form posting and GET; the
 * second covers raw answers, error statuses and a server that is gone.
 */
package com.pririzo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pririzo.AppActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class OKHTTPToolTest {
    /**
     * As a JUnit rule the server starts before each test and shuts down after it, and it serves
     * replies in the order they were enqueued.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Target of both parsing and serialising; its field names match the JSON keys "name" and
     * "points" used in the replies and expected bodies.
     */
    static class Score {
        String name;
        int points;

        Score(String name, int points) {
            this.name = name;
            this.points = points;
        }
    }

    /** Each answer, with the looper it came on. */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Kept in step with answers, so index i of both lists belongs to the same callback.
     */
    private final List<Looper> loopers = new ArrayList<>();

    private void answer(Object answer) {
        answers.add(answer);
        // Looper.myLooper gives null on a thread without a looper, so a callback delivered on a
        // background thread would fail the assertSame in nextAnswer.
        loopers.add(Looper.myLooper());
    }

    private final OKHttpDataResponse<Score> scoreResponse = new OKHttpDataResponse<Score>() {
        @Override
        public void onSuccess(Score data) {
            answer(data);
        }

        @Override
        public void onError(Exception e) {
            answer(e);
        }
    };

    private final OKHttpDataResponse<String> rawResponse = new OKHttpDataResponse<String>() {
        @Override
        public void onSuccess(String data) {
            answer(data);
        }

        @Override
        public void onError(Exception e) {
            answer(e);
        }
    };

    private Object nextAnswer() throws InterruptedException {
        // Gives up after 5 seconds. If nothing arrived by then, loopers.remove(0) on the empty
        // list throws IndexOutOfBoundsException and fails the test.
        long end = System.currentTimeMillis() + 5000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            // Robolectric runs tasks posted to the main looper only when the test thread idles it,
            // so this is where the posted callback actually runs.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(Looper.getMainLooper(), loopers.remove(0));
        return answers.remove(0);
    }

    private void reply(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    @Test
    public void postsAndGetsAgainstTheServer() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        String url = server.url("/score").toString();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Game", "g1");

        // Post with a raw JSON string, extra headers and false as the flag. The reply must come
        // back parsed into Score, and the request must carry both the header and a JSON content
        // type.
        reply(200, "{\"name\":\"ann\",\"points\":3}");
        OKHTTPTool.post(url, "{\"name\":\"ann\"}", headers, false, scoreResponse);
        assertEquals(3, ((Score) nextAnswer()).points);
        RecordedRequest request = server.takeRequest();
        assertEquals("{\"name\":\"ann\"}", request.getBody().readUtf8());
        assertEquals("g1", request.getHeader("X-Game"));
        // Uses startsWith because a charset may follow the media type, as in "application/json;
        // charset=utf-8".
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));

        reply(200, "{\"name\":\"bob\",\"points\":1}");
        // The object argument is serialised for the body, so Score("bob", 1) must go out exactly
        // as {"name":"bob","points":1}.
        OKHTTPTool.post(url, new Score("bob", 1), scoreResponse);
        assertEquals("bob", ((Score) nextAnswer()).name);
        assertEquals("{\"name\":\"bob\",\"points\":1}", server.takeRequest().getBody().readUtf8());

        // A reply without "name" still parses; only points is checked.
        reply(200, "{\"points\":2}");
        OKHTTPTool.post(url, new Score("cy", 2), headers, scoreResponse);
        assertEquals(2, ((Score) nextAnswer()).points);
        request = server.takeRequest();
        assertEquals("g1", request.getHeader("X-Game"));
        assertEquals("{\"name\":\"cy\",\"points\":2}", request.getBody().readUtf8());

        reply(200, "{\"points\":4}");
        HashMap<String, String> form = new HashMap<>();
        form.put("name", "d d");
        // Form post: the space in "d d" must be sent as %20, not +, and the content type must
        // carry no charset.
        OKHTTPTool.postwww(url, form, scoreResponse);
        assertEquals(4, ((Score) nextAnswer()).points);
        request = server.takeRequest();
        assertEquals("name=d%20d", request.getBody().readUtf8());
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"));

        reply(200, "top10");
        // With a String response the body is handed over unparsed.
        OKHTTPTool.doGet(url, headers, rawResponse);
        assertEquals("top10", nextAnswer());
        request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("g1", request.getHeader("X-Game"));
    }

    @Test
    public void answersParsedRawErrorStatusOrFailedConnection() throws Exception {
        String url = server.url("/score").toString();

        reply(500, "down");
        // With true as the flag, even a 500 reply reaches onSuccess with the raw body "down"
        // rather than an exception.
        OKHTTPTool.post(url, "{}", true, rawResponse);
        assertEquals("down", nextAnswer());

        reply(404, "missing");
        // Without the flag, a 404 becomes an exception whose message is "Client Error".
        OKHTTPTool.post(url, "{}", scoreResponse);
        assertEquals("Client Error", ((Exception) nextAnswer()).getMessage());

        // Once the server is shut down the connection fails, so the answer is an IOException
        // instead of a status.
        server.shutdown();
        OKHTTPTool.post(url, "{}", scoreResponse);
        assertTrue(nextAnswer() instanceof IOException);
    }
}
