/*
 * JUnit tests of the static setup in Config. They cover the defaults when init gets null, values
 * read from a JSON string, a second init leaving the first values in place, and a malformed value
 * cutting off later keys. They also check how URL getters join paths to SERVER_URL and that
 * startUrlMonitor refuses to run before init.
 */
package com.sellarel.jlimomapprototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ConfigTest {

    /** Config keeps its settings in statics and reads them once; each test starts it afresh. */
    @Before
    public void resetConfig() throws Exception {
        setStatic("isInitialized", false);
        setStatic("urlMonitorStarted", false);
        Field params = Config.class.getDeclaredField("paramMap");
        params.setAccessible(true);
        ((Map<?, ?>) params.get(null)).clear();
    }

    /**
     * getDeclaredField throws NoSuchFieldException if Config renames one of these fields, which
     * fails every test in setup.
     */
    private static void setStatic(String name, boolean value) throws Exception {
        Field field = Config.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(null, value);
    }

    @Test
    public void defaultsFillEveryKeyWhenNoJsonIsGiven() {
        // A null JSON must still leave every key set; the asserts below pin each default.
        Config.init(null, false);

        assertEquals("http://xxx.com:yyyy/JlimoWSJson/jlimowsjson", Config.getServletUrl());
        assertEquals("P", Config.getCompanyId());
        assertNull(Config.getAuthToken());
        assertTrue(Config.isAnimateCarsOnTheMap());
        assertFalse(Config.isDebug());
        assertEquals("", Config.getSystemCompanyName());
    }

    @Test
    public void valuesAreReadFromJsonAndInitRunsOnce() {
        Config.init("{\"SERVER_URL\":\"http://localhost:8080/ws\",\"AUTH_TOKEN\":\"t0k\",\"COMPANY_ID\":\"LIMO\","
                + "\"RESERVATION_MONITOR_INTERVAL\":7,\"DEBUG\":true,\"ETG_ACCOUNT_LOGIC\":true,\"ACCESS_A_RIDE\":true}", false);
        // This second call, with different JSON and true, is ignored, since the company stays
        // LIMO.
        Config.init("{\"COMPANY_ID\":\"OTHER\"}", true);

        assertEquals("http://localhost:8080/ws/jlimowsjson", Config.getServletUrl());
        assertEquals("t0k", Config.getAuthToken());
        assertEquals("LIMO", Config.getCompanyId());
        assertEquals(7, Config.getReservationMonitorInterval());
        assertTrue(Config.isDebug());
        assertTrue(Config.getIsAccountETGLogic());
        assertTrue(Config.isAccessARide());
        assertTrue(Config.ENABLE_LOGS);
        // The port 8080 taken from SERVER_URL must appear among the HTTP ports.
        assertTrue(Config.getHttpPorts().contains(8080));
    }

    @Test
    public void malformedValueKeepsEarlierKeysAndDefaultsLaterOnes() {
        // ETA_DISTANCE is read after SERVER_URL and before TERMS_FILE and COMPANY_ID.
        Config.init("{\"SERVER_URL\":\"http://localhost:9000\",\"ETA_DISTANCE\":\"far\","
                + "\"TERMS_FILE\":\"/t.html\",\"COMPANY_ID\":\"LIMO\"}", false);

        // SERVER_URL is read before the bad value and is kept. The later keys fall back, so
        // /t.html gives way to the default terms.html and the company becomes P.
        assertEquals("http://localhost:9000/jlimowsjson", Config.getServletUrl());
        assertEquals("http://localhost:9000/terms.html", Config.getTermsFileUrl());
        assertEquals("P", Config.getCompanyId());
    }

    @Test
    public void urlGettersAreBuiltOnTheSelectedUrl() {
        Config.init("{\"SERVER_URL\":\"http://127.0.0.1:1\",\"ICON_URL_PATH\":\"/img\","
                + "\"ERROR_SERVLET_ENTRY_POINT\":\"/err\"}", false);

        // /img and /err are appended to the server URL as given, while the about and support pages
        // fall back to about.html and support.html.
        assertEquals("http://127.0.0.1:1/img", Config.getIconUrlPath());
        assertEquals("http://127.0.0.1:1/err", Config.getErrorServletUrl());
        assertEquals("http://127.0.0.1:1/about.html", Config.getAboutFileUrl());
        assertEquals("http://127.0.0.1:1/support.html", Config.getSupportFileUrl());
    }

    @Test
    public void urlMonitorNeedsInitFirst() {
        // Before init, startUrlMonitor must throw IllegalStateException; any other outcome fails
        // the test.
        try {
            Config.startUrlMonitor();
            fail("the monitor started before init");
        } catch (IllegalStateException expected) {
            // expected
        }
        // After init, the same call must return without throwing.
        Config.init(null, false);
        Config.startUrlMonitor();
    }
}
