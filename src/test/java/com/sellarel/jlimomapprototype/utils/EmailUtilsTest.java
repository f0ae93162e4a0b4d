/*
 * Checks that sending a job receipt through EmailUtils reaches the test backend as one logged
 * SendJobEmail call, and that a malformed address comes back as an error text. A fresh backend is
 * started before each test and stopped after it.
 */
package com.sellarel.jlimomapprototype.utils;

import static com.sellarel.jlimomapprototype.TestBackend.await;
import static com.sellarel.jlimomapprototype.TestBackend.error;
import static org.junit.Assert.assertEquals;

import com.sellarel.jlimomapprototype.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.backend.Backend;

public class EmailUtilsTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void emailsTheReceiptOfAJob() throws Exception {
        await(new EmailUtils().sendJobReceipt(2001, "ann@example.com")).assertComplete();
        // Each log entry is the call name, a space, then the JSON body, and the numeric job id
        // 2001 is sent as the string "2001".
        assertEquals("SendJobEmail {\"jobId\":\"2001\",\"email\":\"ann@example.com\"}", backend.log.get(0));

        // For the address "ann at example", the call fails with this text instead of completing.
        assertEquals("Can not send the receipt", error(new EmailUtils().sendJobReceipt(2001, "ann at example")));
    }
}
