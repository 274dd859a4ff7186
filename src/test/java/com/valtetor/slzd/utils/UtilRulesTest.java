/*
 * Covers three groups of helpers under Robolectric. GsonUtil.Json2bean gives null for non-JSON
 * text and fills LoginSuccess's nested data fields otherwise. CacheSPUtil keeps strings and lists
 * of CacheCity until emptySp clears both. MatcherUtil accepts 11-digit phone numbers starting 13
 * and rejects a full address missing its domain.
 */
package com.valtetor.slzd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valtetor.slzd.bean.CacheCity;
import com.valtetor.slzd.bean.LoginSuccess;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the screens rest on: bean parsing, the preference cache and the phone and e-mail formats. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void json2beanParsesOrGivesNull() {
        // An HTML error body yields null rather than an exception.
        assertNull(GsonUtil.Json2bean("<html>502</html>", LoginSuccess.class));
        LoginSuccess login = GsonUtil.Json2bean("{\"data\":{\"driverId\":7,\"identify\":\"k\"}}", LoginSuccess.class);
        // driverId is sent as the JSON number 7 and read back as 7.
        assertEquals(7, login.getData().getDriverId());
        assertEquals("k", login.getData().getIdentify());
    }

    @Test
    public void theCacheKeepsCityListsUntilEmptied() {
        CacheSPUtil.putString("nickname", "张师傅");
        CacheSPUtil.putDataList("history", Arrays.asList(new CacheCity("上海市", 301), new CacheCity("南京", 401)));
        // List order is kept, so index 1 is the second city stored.
        assertEquals("南京", CacheSPUtil.getDataList("history").get(1).getCityName());
        // After emptySp returns true, both keys are gone: the string reads as its default "" and
        // the list reads as empty, not null.
        assertTrue(CacheSPUtil.emptySp());
        assertEquals("", CacheSPUtil.getString("nickname", ""));
        assertTrue(CacheSPUtil.getDataList("history").isEmpty());
    }

    @Test
    public void phoneAndEmailFormats() {
        assertTrue(MatcherUtil.isPhone("13812345678"));
        // Eleven digits are not enough when the second digit is 2.
        assertFalse(MatcherUtil.isPhone("12812345678"));
        // Ten digits fail even with a valid prefix.
        assertFalse(MatcherUtil.isPhone("1381234567"));
        assertTrue(MatcherUtil.isEmail("zhang@example.com"));
        assertFalse(MatcherUtil.isEmail("zhang@"));
    }
}
