package com.mw.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import org.junit.Test;

public class StartTest {

    /** A phone whose catalogue server never answers: the wait screen, then the warning; a left wait screen stays still. */
    @Test
    public void startWithoutServerShowsWaitScreenThenWarning() throws Exception {
        ServerSocket silent = new ServerSocket(18080);
        Phone phone = Phone.start(false);
        Socket request = silent.accept();
        phone.waitFor("WaitScreen");
        silent.close();
        request.close();
        List<String> warning = phone.waitFor("MessageDialog");
        assertTrue(warning.toString(), warning.get(0).contains("Exception"));
        assertEquals("Exit", warning.get(warning.size() - 1));
        assertNull("no city list stored", phone.call("unnamed.CatalogStorage", "loadCity"));

        // A wait screen that the event loop shows only after it was left stops its spinner.
        Object left = phone.app("unnamed.WaitScreen").getConstructor().newInstance();
        phone.app("unnamed.ScreenFrame").getMethod("show").invoke(left);
        Object spinner = Phone.field(left, "spinner");
        phone.waitUntil(() -> Boolean.FALSE.equals(Phone.field(spinner, "visible")),
                "the left wait screen's spinner to stop");
    }
}
