/*
 * Tests the screen opened by the footer's Compare, in one emulator session started once. pickIn
 * chooses an item in a list and waits for focus to move, which shows the pick was taken. One test
 * checks column order and row spacing of the comparison. The other walks each validation message
 * and ends with a screen built directly by reflection.
 */
package com.mw.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The footer's Compare: pick a category, a sub-category and products, then compare them. */
public class CompareTest {
    static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.onProducts();
    }

    private void openCompare() throws Exception {
        phone.toProducts();
        phone.choose("Compare", Phone.DOWN);
        phone.waitFor("CompareScreen");
    }

    private void pickIn(String list, String item, String nextFocus) throws Exception {
        phone.choose(list, Phone.UP);
        phone.pick(item);
        // An empty label is the second product list. Focus stays on an Optional list after a pick
        // there, and stays on Sub-Category when that sub-category has no products.
        phone.waitForFocus(nextFocus);
    }

    private void compareSays(String message) throws Exception {
        assertEquals(message, phone.messageOf("Compare"));
    }

    @Test
    public void threeProductsSideBySide() throws Exception {
        openCompare();
        pickIn("Category", "Keyboards", "Sub-Category");
        pickIn("Sub-Category", "Office Keyboards", "Compare with");
        pickIn("Compare with", "Compact Keyboard", "");
        pickIn("", "Quiet Office Keyboard", "Optional");
        pickIn("Optional", "Slim Wireless Keyboard", "Optional");
        phone.choose("Compare", Phone.DOWN);
        List<String> columns = phone.waitFor("ComparisonScreen");
        // Each column is found by its product name, and the names must come in pick order.
        int second = columns.indexOf("Quiet Office Keyboard");
        int third = columns.indexOf("Slim Wireless Keyboard");
        assertTrue(columns.toString(), columns.indexOf("Compact Keyboard") < second && second < third);
        // Items five to two places before the second name are checked, so the first column's
        // content ends just ahead of the second column.
        assertEquals(Arrays.asList("Features", "Tenkeyless", "Keys", "87"), columns.subList(second - 5, second - 1));
        assertTrue(columns.subList(second, third).contains("Spill resistant"));
        assertTrue(columns.subList(third, columns.size()).contains("2 x AAA"));

        // Each row starts 5 px below the tallest cell of the row above it (tops as laid out).
        Object table = Phone.field(phone.screen(), "list");
        List<?> cells = (List<?>) Phone.field(table, "children");
        int[] tops = (int[]) Phone.field(table, "childYs");
        String[] rows = {"nameLabels", "productNames", "priceLabels", "productValues", "features", "specifications"};
        // For each row after the first, the lowest bottom among the previous row's cells plus 5
        // must equal the top of the row's first cell. Example: previous cells at top 10 with
        // heights 20 and 34 give a bottom of 44, so the next row must start at 49.
        for (int r = 1; r < rows.length; r++) {
            int bottom = 0;
            for (Object cell : (Object[]) Phone.field(table, rows[r - 1])) {
                // tops is indexed by the cell's position in children, matching childYs.
                bottom = Math.max(bottom, tops[cells.indexOf(cell)] + (Integer) Phone.field(Phone.field(cell, "bounds"), "height"));
            }
            assertEquals(rows[r], bottom + 5, tops[cells.indexOf(((Object[]) Phone.field(table, rows[r]))[0])]);
        }
    }

    @Test
    public void eachRuleHasItsMessage() throws Exception {
        openCompare();
        compareSays("Please select category.");
        pickIn("Category", "Headsets", "Sub-Category");
        compareSays("Please select sub category.");
        pickIn("Sub-Category", "Studio Headsets", "Sub-Category");
        compareSays("Please select atleast two products to compare.");
        pickIn("Category", "Keyboards", "Sub-Category");
        pickIn("Sub-Category", "Office Keyboards", "Compare with");
        pickIn("Compare with", "Quiet Office Keyboard", "");
        pickIn("", "Slim Wireless Keyboard", "Optional");
        // Choosing in the first product list the product already picked in the second makes the
        // two equal.
        pickIn("Compare with", "Slim Wireless Keyboard", "");
        compareSays("Same product can not be compared. Please select different product.");

        // The screen is built with a slot table as its last argument, naming category,
        // sub-category, two chosen products and each product's id. With that setup, Compare
        // answers with a credentials message instead of comparing.
        Hashtable<String, String> slots = new Hashtable<>();
        slots.put("CAT", "Mice");
        slots.put("SUBCAT", "Gaming Mice");
        slots.put("SEL2", "Strike Pro Gaming Mouse");
        slots.put("SEL3", "Strike Lite Wireless");
        slots.put("Strike Pro Gaming Mouse", "103");
        slots.put("Strike Lite Wireless", "104");
        String[] products = {"Strike Pro Gaming Mouse", "Strike Lite Wireless"};
        Object screen = phone.app("unnamed.CompareScreen").getConstructors()[0].newInstance(
                phone.call("unnamed.CatalogStorage", "getRootCategories"),
                phone.call("unnamed.CatalogStorage", "getSubcategories", "Mice"), products, products, products, slots);
        phone.call("com.mw.application.AppController", "navigateTo", screen);
        compareSays("Select credentials.");
    }
}
