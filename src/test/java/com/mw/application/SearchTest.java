package com.mw.application;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The header's search button: keyword search of the stored products, and filter search. */
public class SearchTest {
    static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.onProducts();
    }

    private void openSearch() throws Exception {
        phone.toProducts();
        phone.moveTo("Home", Phone.UP);
        phone.choose("search", Phone.DOWN);
        phone.waitFor("KeywordSearchScreen");
    }

    @Test
    public void keywordSearchListsMatchingStoredProducts() throws Exception {
        openSearch();
        assertEquals("Please Enter Search Keyword.", phone.messageOf("Search"));
        phone.choose("Keyword", Phone.UP);
        phone.type("Bluetooth", "Ok");
        phone.choose("Search", Phone.DOWN);
        assertEquals(Arrays.asList("Home", "Search result", "search", "Pebble Travel Mouse",
                "Slim silent mouse that fits any pocket.", "Call", "Compare"), phone.waitFor("DetailScreen"));
    }

    @Test
    public void filterSearchOfACategoryListsProductsWithEveryCheckedItem() throws Exception {
        openSearch();
        phone.choose("Category", Phone.DOWN);
        assertEquals(Arrays.asList("Category", "Mice", "Keyboards", "Headsets"), phone.waitFor("SelectionScreen"));
        phone.press(Phone.FIRE);
        phone.waitForText("Ambidextrous shape for left and right hands");
        phone.choose("Ambidextrous shape for left and right hands", Phone.DOWN);
        phone.choose("Dark Grey", Phone.DOWN);
        phone.choose("Search", Phone.DOWN);
        assertEquals(Arrays.asList("Search result", "search", "Pebble Travel Mouse", "Slim silent mouse that fits any pocket.",
                "Strike Lite Wireless"), phone.waitFor("DetailScreen").subList(1, 6));
    }
}
