/*
 * Drives the running application in an emulator through Phone. It goes down from the products
 * screen to a category, a sub-category and a product, checking each screen's text list. It then
 * returns with the right soft key until the application exits.
 */
package com.mw.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class BrowseTest {

    /** Category, sub-category, products visible to all, a product's tabs; Back all the way; Exit. */
    @Test
    public void browseDownAndBackThenExit() throws Exception {
        Phone phone = Phone.onProducts();
        phone.choose("Mice", Phone.DOWN);
        List<String> subCategories = phone.waitFor("ParsedListScreen");
        // Entries from index 1 on are compared; index 4 is left unchecked.
        assertEquals(Arrays.asList("Mice", "search", "Wireless Mice"), subCategories.subList(1, 4));
        assertEquals("Gaming Mice", subCategories.get(5));
        phone.choose("Gaming Mice", Phone.DOWN);
        List<String> products = phone.waitFor("DetailScreen");
        assertEquals("Gaming Mice", products.get(1));
        assertEquals("Strike Lite Wireless", products.get(3));
        // CallTest sees this product here only while logged in, so without a login it must be
        // absent.
        assertFalse(products.contains("Strike Pro Gaming Mouse"));
        phone.choose("Strike Lite Wireless", Phone.DOWN);
        assertEquals(Arrays.asList("Strike Lite Wireless", "search", "Features", "Image Gallery", "Specifications",
                "Video link", "Why Logitech", "Email as pdf"), phone.waitFor("SelectScreen").subList(1, 9));

        phone.press(Phone.RIGHT_SOFT);
        phone.waitFor("DetailScreen");
        phone.press(Phone.RIGHT_SOFT);
        phone.waitFor("ParsedListScreen");
        phone.press(Phone.RIGHT_SOFT);
        phone.waitFor("ProductsScreen");
        phone.choose("Headsets", Phone.DOWN);
        phone.waitFor("ParsedListScreen");
        phone.choose("Studio Headsets", Phone.DOWN);
        // A sub-category with no products still opens the detail screen, with a message in place
        // of the list.
        assertEquals("No Products found", phone.waitFor("DetailScreen").get(3));
        phone.press(Phone.RIGHT_SOFT);
        phone.waitFor("ParsedListScreen");
        phone.press(Phone.RIGHT_SOFT);
        phone.waitFor("ProductsScreen");

        // The wait passes once the emulator's current MIDlet is no longer MIDLetImpl.
        phone.press(Phone.RIGHT_SOFT);
        phone.waitUntil(() -> !(MIDletBridge.getCurrentMIDlet() instanceof javax.microedition.midlet.MIDlet
                && MIDletBridge.getCurrentMIDlet().getClass().getName().equals("com.mw.application.MIDLetImpl")), "exit");
    }
}
