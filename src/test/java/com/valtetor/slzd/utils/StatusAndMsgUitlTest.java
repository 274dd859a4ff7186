/*
 * Checks StatusAndMsgUitl's readers of the server envelope. A well-formed body gives its status,
 * code, msg and data, with data returned as raw JSON text. A null msg falls back to the message
 * field. Unparsable or incomplete text gives the defaults: false, -1 and empty strings.
 */
package com.valtetor.slzd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server envelope {status, code, msg, data} that every job reads. */
@RunWith(RobolectricTestRunner.class)
public class StatusAndMsgUitlTest {

    @Test
    public void readsTheEnvelopeAndFallsBackToMessage() {
        String ok = "{\"status\":true,\"code\":200,\"msg\":\"好\",\"data\":{\"driverId\":\"7\"}}";
        assertTrue(StatusAndMsgUitl.getStatus(ok));
        assertEquals(200, StatusAndMsgUitl.getCode(ok));
        assertEquals("好", StatusAndMsgUitl.getMsg(ok));
        // The data object comes back as compact JSON text, ready to be parsed again by the caller.
        assertEquals("{\"driverId\":\"7\"}", StatusAndMsgUitl.getData(ok));
        // msg is JSON null here, so the text comes from the message field instead.
        assertEquals("密码错误", StatusAndMsgUitl.getMsg("{\"status\":false,\"msg\":null,\"message\":\"密码错误\"}"));
    }

    @Test
    public void badTextGivesTheDefaults() {
        assertFalse(StatusAndMsgUitl.getStatus("<html>"));
        assertEquals(-1, StatusAndMsgUitl.getCode("<html>"));
        assertEquals("", StatusAndMsgUitl.getMsg("{}"));
        assertEquals("", StatusAndMsgUitl.getData("{\"status\":true}"));
    }
}
