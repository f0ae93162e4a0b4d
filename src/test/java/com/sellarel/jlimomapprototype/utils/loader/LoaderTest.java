/*
 * Tests Loader, which runs queued Batch objects on a set number of threads. The first test runs a
 * local HttpServer that returns each request path as its body and points Config at it. It then
 * checks that LoadIconBatch saves an icon under the files folder's icons directory and records it
 * in the icon table, while a path climbing out with ".." writes nothing there. The second test
 * uses in-memory batches to show that a throwing batch does not stall the queue, that a suspended
 * queue holds new batches until restarted, and that stopQueue ends the queue thread.
 */
package com.sellarel.jlimomapprototype.utils.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.loader.impl.LoadIconBatch;
import com.sellarel.ws.obj.Ws_Icon;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Config keeps static flags and a static paramMap, so they are reset by reflection to make
     * init run again with this JSON.
     */
    private static void initConfig(String json) throws Exception {
        for (String name : new String[]{"isInitialized", "urlMonitorStarted"}) {
            Field field = Config.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        Field params = Config.class.getDeclaredField("paramMap");
        params.setAccessible(true);
        ((Map<?, ?>) params.get(null)).clear();
        Config.init(json, false);
    }

    private static Ws_Icon icon(String name, String path) {
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"serverPath\":\"" + path + "\"}", Ws_Icon.class);
    }

    @Test
    public void anIconBatchDownloadsIntoTheIconsFolderAndRefusesPathsOutsideIt() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building SERVER_URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Echoing the request path lets the test tell from the saved file's contents which URL
            // the batch fetched.
            byte[] body = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            initConfig("{\"SERVER_URL\":\"http://127.0.0.1:" + server.getAddress().getPort() + "\"}");
            LoadIconBatch good = new LoadIconBatch(context, icon("car", "comp_icons/car.png"));
            LoadIconBatch bad = new LoadIconBatch(context, icon("evil", "../evil.png"));
            // Counts both batches, the refused one included, because the listener is called for
            // each finished batch.
            CountDownLatch done = new CountDownLatch(2);
            Loader loader = new Loader();
            loader.setThreadCount(2);
            loader.setListener(batch -> done.countDown());
            loader.queueBatch(good);
            loader.queueBatch(bad);
            loader.startQueue();
            assertTrue(done.await(10, TimeUnit.SECONDS));
            loader.stopQueue();

            File file = new File(context.getFilesDir(), "icons/comp_icons/car.png");
            // The server saw /icons/comp_icons/car.png, so the batch requested the server path
            // under /icons and saved it at the same relative place under getFilesDir().
            assertEquals("/icons/comp_icons/car.png", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // "../evil.png" under icons would resolve to files/evil.png, and the absence of that
            // file shows the path was refused.
            assertFalse(new File(context.getFilesDir(), "evil.png").exists());
            assertEquals(BatchStatus.FINISHED, good.getStatus());
            // Only the good icon is recorded in the table, under its name.
            try (Cursor c = new DbProvider(context).getReadableDatabase().rawQuery("SELECT name FROM icon", null)) {
                assertEquals(1, c.getCount());
                c.moveToFirst();
                assertEquals("car", c.getString(0));
            }
        } finally {
            server.stop(0);
        }
    }

    /** A batch that counts down when it has run, or throws instead. */
    private static Batch batch(CountDownLatch ran, boolean fails) {
        return new Batch() {
            @Override
            public void process() {
                if (fails) {
                    throw new IllegalStateException("broken batch");
                }
                ran.countDown();
            }

            @Override
            public BatchStatus getStatus() {
                return null;
            }

            @Override
            public BatchResult getResult() {
                return null;
            }
        };
    }

    @Test
    public void aFailingBatchFreesItsThreadAResumedQueueRunsWhatWaitsAndAStoppedQueueEnds() throws Exception {
        Loader loader = new Loader();
        // With one thread, the second batch can run only if the first batch's exception released
        // that thread.
        loader.setThreadCount(1);
        CountDownLatch first = new CountDownLatch(1);
        // Both batches share the first latch, but only the non-failing one counts it down.
        loader.queueBatch(batch(first, true));
        loader.queueBatch(batch(first, false));
        loader.startQueue();
        assertTrue(first.await(5, TimeUnit.SECONDS));

        // While the queue is suspended, a newly queued batch waits; after the 300 ms sleep the
        // count is still 1, so it did not run.
        loader.suspendQueue();
        CountDownLatch second = new CountDownLatch(1);
        loader.queueBatch(batch(second, false));
        Thread.sleep(300);
        assertEquals(1, second.getCount());
        // Restarting the queue runs the batch that waited.
        loader.startQueue();
        assertTrue(second.await(5, TimeUnit.SECONDS));

        // mQueueThread is read by reflection so the test can check that it ends after stopQueue.
        Field field = Loader.class.getDeclaredField("mQueueThread");
        field.setAccessible(true);
        Thread queue = (Thread) field.get(loader);
        loader.stopQueue();
        // join waits up to 5 seconds before the liveness check.
        queue.join(5000);
        assertFalse(queue.isAlive());
    }
}
