/*
 * Drives two later syncs from the products screen. Each queues server answers with addData, starts
 * the update with up and fire, and answers the yes/no dialog that follows.
 */
package com.mw.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LaterSyncTest {

    /** Home with a newer catalogue version applies its operations and offers the new products. */
    @Test
    public void homeAppliesNewVersionAndOffersNewProducts() throws Exception {
        Phone phone = Phone.onProducts();
        Thread.sleep(1100);
        phone.addData("version|10");
        phone.addData("op|NOW|2|21|D|105|105|2");
        phone.addData("op|NOW|3|33|D|0|33|1");
        // The new product is public; the two operation rows are checked below by the absence of
        // product 105 and category 33.
        phone.addData("prod|109|11|Swift Mouse|24.99|Y|NOW|mouse|/Catalog/img/red.png|A quick mouse.|Connection=Wireless");
        phone.press(Phone.UP, Phone.FIRE);
        phone.waitFor("YesNoDialog");
        // Right then fire takes the answer that returns to the products screen, whose root
        // categories stay the same.
        phone.press(Phone.RIGHT, Phone.FIRE);
        assertEquals(Arrays.asList("Mice", "Keyboards", "Headsets"), phone.waitFor("ProductsScreen").subList(3, 6));
        assertNull(phone.call("unnamed.CatalogStorage", "findProduct", "105"));
        assertNull("sub-category deleted", phone.call("unnamed.CatalogStorage", "findCategory", "33"));

        Thread.sleep(1100);
        phone.addData("version|11");
        // Of the two new products only the one flagged Y appears among the latest products, since
        // AlertParser marks only public products selected.
        phone.addData("prod|110|11|Secret Mouse|24.99|N|NOW|mouse|/Catalog/img/red.png|Staff only.|Connection=Wireless");
        phone.addData("prod|111|11|Calm Mouse|19.99|Y|NOW|mouse|/Catalog/img/red.png|A calm mouse.|Connection=Wired");
        phone.press(Phone.UP, Phone.FIRE);
        phone.waitFor("YesNoDialog");
        // Fire alone takes the other answer, which opens the latest products list.
        phone.press(Phone.FIRE);
        List<String> latest = phone.waitFor("DetailScreen");
        assertEquals("Latest Products", latest.get(1));
        assertEquals(Arrays.asList("Calm Mouse", "A calm mouse."), latest.subList(3, 5));
        assertFalse(latest.contains("Secret Mouse"));
    }
}
