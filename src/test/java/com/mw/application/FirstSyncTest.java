/*
 * Starts the app on a first start and waits for the products screen. It then reads the stored
 * catalogue back through CatalogStorage static methods called by name.
 */
package com.mw.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class FirstSyncTest {

    /** The first start downloads the whole catalogue, then lists the root categories. */
    @Test
    public void firstStartStoresCatalogueAndListsRootCategories() throws Exception {
        Phone phone = Phone.start(true);
        List<String> products = phone.waitFor("ProductsScreen");
        // Entries 3 to 5 of the screen text are the root category names, in order.
        assertEquals(Arrays.asList("Mice", "Keyboards", "Headsets"), products.subList(3, 6));

        // Each call below checks one stored table by key: features, specification and why-us text,
        // the image gallery, the city list, an app property and a product record.
        String store = "unnamed.CatalogStorage";
        assertTrue(phone.call(store, "loadFeatures", "101").toString().contains("Long battery life"));
        assertTrue(phone.call(store, "loadSpecification", "101").toString().contains("Optical 1000 dpi"));
        assertTrue(phone.call(store, "loadWhyUs", "103").toString().contains("professional players"));
        Vector<?> gallery = (Vector<?>) phone.call(store, "getImageGallery", "103");
        assertEquals(3, gallery.size());
        assertEquals("Strike Pro top", Phone.field(gallery.get(0), "name"));
        assertTrue(phone.call(store, "loadCity").toString().contains("Springfield"));
        assertTrue(phone.call(store, "loadAppProp", "aboutus").toString().contains("demo catalogue"));
        assertEquals("Strike Pro Gaming Mouse", Phone.field(phone.call(store, "findProduct", "103"), "name"));
        // Stored images live under the emulator's card folder, and loadImage returns a path
        // relative to it, so the file must exist and not be empty.
        File card = new File(System.getProperty("user.home"), ".microemulator/filesystem/E:/Catalog");
        String link = (String) phone.call(store, "loadImage", "/Catalog/img/red.png");
        assertTrue(link, new File(card, link).length() > 0);
    }
}
