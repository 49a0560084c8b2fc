/*
 * Tests how YiRxJavaDataImp maps header maps, query or field maps and raw bodies onto real HTTP
 * requests against the mock server. They cover the empty-URL failure, GET with and without query
 * fields, and several POST overloads.
 */
package io.stu.yilong.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.TestObserver;
import io.stu.yilong.AppTestBase;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.RecordedRequest;

public class YiRxJavaDataImpTest extends AppTestBase {
    /**
     * JUnit builds a new test-class instance per test, so each test gets its own data instance.
     */
    private final YiRxJavaDataImp data = new YiRxJavaDataImp();

    @Test(expected = IllegalArgumentException.class)
    public void emptyUrlThrows() {
        // An empty URL is rejected synchronously with IllegalArgumentException rather than
        // reported to the observer.
        data.getData("", new TestObserver<ResponseBody>());
    }

    @Test
    public void headerMapGoesAsHeadersAndFieldsAsQuery() throws Exception {
        reply("{}");
        data.getData("http://student.api.example/course/s_list", map("Authorization", "t"), map("cid", "3"), new TestObserver<>());
        RecordedRequest sent = request();
        // The header map becomes request headers and the field map becomes the query string, here
        // cid=3.
        assertEquals("/course/s_list?cid=3", sent.getPath());
        assertEquals("t", sent.getHeader("Authorization"));
    }

    @Test
    public void emptyQueryMapDropsTheHeadersToo() throws Exception {
        reply("{}");
        // With an empty query map the request is sent without the Authorization header, even
        // though the header map holds one.
        data.getData("http://student.api.example/class/rs_count", map("Authorization", "t"), new HashMap<>(), new TestObserver<>());
        RecordedRequest sent = request();
        assertEquals("/class/rs_count", sent.getPath());
        assertNull(sent.getHeader("Authorization"));
    }

    @Test
    public void postWithoutHeadersSendsTheFieldsAlone() throws Exception {
        // Two replies are queued because this test sends two requests, and the server answers them
        // in order.
        reply("{}", "{}");
        data.postData("http://student.api.example/live/list", new HashMap<>(), map("page", "1"), new TestObserver<>());
        RecordedRequest sent = request();
        assertEquals("POST", sent.getMethod());
        assertEquals("page=1", sent.getBody().readUtf8());
        assertNull(sent.getHeader("Authorization"));
        // postDatas takes only a header map and still sends its Authorization header.
        data.postDatas("http://student.api.example/live/code", map("Authorization", "t"), new TestObserver<>());
        assertEquals("t", request().getHeader("Authorization"));
    }

    @Test
    public void postWithoutHeadersStillSendsTheBody() throws Exception {
        reply("{}", "{}");
        TestObserver<ResponseBody> observer = new TestObserver<>();
        // postDatanns with an empty header map must still complete and send the fields
        // form-encoded.
        data.postDatanns("http://student.api.example/x", new HashMap<>(), new HashMap<>(map("page", "1")), observer);
        observer.assertComplete();
        assertEquals("page=1", request().getBody().readUtf8());
        // The RequestBody overload sends the body unchanged, even with a null media type.
        data.postData("http://student.api.example/y", new HashMap<>(), RequestBody.create(null, "raw"), new TestObserver<>());
        assertEquals("raw", request().getBody().readUtf8());
    }

    /**
     * Builds a mutable one-entry map, which the tests wrap or pass on.
     */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
