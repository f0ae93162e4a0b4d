/*
 * Checks that Config's URL monitor moves the servlet address from the main server to the backup
 * once the main one stops answering. The test resets Config's static flags and settings map by
 * reflection, the same way TestBackend.start does. It then calls Config.init with a live main
 * backend and a backup URL whose port has nothing listening yet, and starts the monitor. Finally
 * it stops the main backend, starts the backup on the reserved port, and polls
 * Config.getServletUrl until it names the backup.
 */
package com.sellarel.jlimomapprototype;

import static org.junit.Assert.assertEquals;

import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;

import stubs.backend.Backend;

public class UrlMonitorTest {

    /** Waits up to 25 s for the servlet of the selected server to become the given one's. */
    private static String awaitServletOf(Backend backend) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 25000; !Config.getServletUrl().startsWith(backend.url()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        return Config.getServletUrl();
    }

    @Test
    public void monitorMovesToTheBackupWhenTheMainServerStopsAnswering() throws Exception {
        // Sets the same two static flags and clears the same settings map that TestBackend.start
        // resets before its own Config.init call. This test builds its own settings string
        // instead, because it needs a backup URL.
        for (String name : new String[]{"isInitialized", "urlMonitorStarted"}) {
            Field field = Config.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        Field params = Config.class.getDeclaredField("paramMap");
        params.setAccessible(true);
        ((Map<?, ?>) params.get(null)).clear();
        int backupPort;
        // Opening a ServerSocket on port 0 and closing it again only yields a free port number.
        // The backup URL therefore points at a port where nothing answers until the backup backend
        // is started there later.
        try (ServerSocket socket = new ServerSocket(0)) {
            backupPort = socket.getLocalPort();
        }
        Backend main = Backend.start(0);
        Backend backup = null;
        // While the booking screen runs the monitor probes every 15 s rather than every 60 s.
        ReservationActivity.isStarted = true;
        try {
            Config.init("{\"SERVER_URL\":\"" + main.url() + "\",\"SERVER_URL_BACKUP\":\"http://127.0.0.1:" + backupPort + "\"}", false);
            Config.startUrlMonitor();
            // The one-second pause lets the monitor run while the main backend still answers. At
            // that point the selected servlet must still be the main one.
            Thread.sleep(1000);
            assertEquals(main.url() + Backend.SERVLET, Config.getServletUrl());

            // The main backend is stopped before the backup starts, so the monitor first sees both
            // addresses silent and must keep probing until the backup appears.
            main.stop();
            backup = Backend.start(backupPort);
            assertEquals(backup.url() + Backend.SERVLET, awaitServletOf(backup));
        } finally {
            // The flag is static, so it is set back to false here to keep the 15 s probe rate from
            // leaking into later tests.
            ReservationActivity.isStarted = false;
            // The main backend is stopped here as well. This covers an assertion or start failure
            // before the earlier stop; on success, stop is simply called a second time.
            main.stop();
            if (backup != null) {
                backup.stop();
            }
        }
    }
}
