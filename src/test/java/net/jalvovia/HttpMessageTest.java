/*
 * Checks HttpRequest through its write interface MutableHttpRequest and reads it back through the
 * HttpTarget view. Target, headers and body go in, then come back out. The test also covers an
 * absent header and a rejected null target.
 */
package net.jalvovia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * HTTP messages built through their write side and read back through the read-only views.
 */
public class HttpMessageTest {

    @Test
    public void requestKeepsTargetHeadersAndBody_rejectsNullTarget() {
        MutableHttpRequest request = new HttpRequest();
        // A fresh request's target is "*" before any setTarget.
        assertEquals("*", request.getTarget());
        request.setTarget("/mapi/member/login?");
        request.addHeader("Content-Type", "text/plain");
        request.addHeader("host", "a.example");
        // host and Host count as one name, so the names below are Content-Type and host: two in
        // all.
        request.addHeader("Host", "b.example");
        byte[] body = "account=u1".getBytes(StandardCharsets.UTF_8);
        request.setBody(body);

        HttpTarget view = request;
        assertEquals("/mapi/member/login?", view.getTarget());
        // header names compare case-insensitively; the later value wins
        assertEquals("b.example", view.getHeader("HOST"));
        assertTrue(view.hasHeader("content-type"));
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = view.getHeaderNames(); it.hasNext(); ) {
            names.add(it.next());
        }
        assertEquals(2, names.size());
        assertArrayEquals(body, view.getBody());

        // mistakes: an absent header and a null target
        assertFalse(view.hasHeader("Cookie"));
        // An absent header reads as the empty string rather than null.
        assertEquals("", view.getHeader("Cookie"));
        try {
            request.setTarget(null);
            fail("a null target must be rejected");
        } catch (IllegalArgumentException expected) {
            // The rejected null leaves the earlier target in place.
            assertEquals("/mapi/member/login?", request.getTarget());
        }
    }
}
