package com.mw.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The six tabs of a product, each opened from the Products screen. */
public class ProductTabsTest {
    static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.onProducts();
    }

    private void tab(String category, String subCategory, String product, String tab) throws Exception {
        phone.toProducts();
        phone.open(category, subCategory, product);
        phone.choose(tab, Phone.DOWN);
    }

    @Test
    public void featuresListsTheProductsFeatures() throws Exception {
        tab("Mice", "Gaming Mice", "Strike Lite Wireless", "Features");
        assertEquals(Arrays.asList("Features", "search", "Low-lag wireless", "1 ms report rate."),
                phone.waitFor("ListScreen").subList(1, 5));
    }

    @Test
    public void galleryShowsEachImageInTurn() throws Exception {
        tab("Mice", "Wireless Mice", "Glide Wireless Mouse", "Image Gallery");
        phone.waitFor("GalleryScreen");
        assertEquals(0x222222, phone.imageShown());
        phone.press(Phone.RIGHT_SOFT);
        phone.waitFor("SelectScreen");
        tab("Mice", "Gaming Mice", "Strike Lite Wireless", "Image Gallery");
        phone.waitFor("GalleryScreen");
        assertEquals(0x777777, phone.imageShown());
        int[] next = {0xcc2233, 0xddbb22, 0x777777};
        for (int colour : next) {
            Object shown = phone.screen();
            phone.press(Phone.LEFT_SOFT);
            phone.waitUntil(() -> phone.screen() != shown && "GalleryScreen".equals(phone.screenName()), "the next image");
            assertEquals(colour, phone.imageShown());
        }
    }

    @Test
    public void specificationsListHeadingsAndValues() throws Exception {
        tab("Mice", "Wireless Mice", "Glide Wireless Mouse", "Specifications");
        List<String> specifications = phone.waitFor("SpecificationsScreen");
        int battery = specifications.indexOf("Battery");
        assertEquals(Arrays.asList("Battery", "1 x AA", "Up to 12 months"), specifications.subList(battery, battery + 3));
        assertTrue(specifications.contains("Optical 1000 dpi"));
    }

    @Test
    public void videoLinkGoesToThePhoneOrSaysThereIsNone() throws Exception {
        tab("Mice", "Wireless Mice", "Pebble Travel Mouse", "Video link");
        phone.waitUntil(() -> phone.output().contains("handle the following URL: http://video.example.com/pebble-travel-mouse"),
                "the video address handed to the phone");
        tab("Keyboards", "Office Keyboards", "Quiet Office Keyboard", "Video link");
        assertEquals("No video streaming url found for this product.", phone.dismissMessage());
    }

    @Test
    public void whyLogitechShowsStoredTextOrDataUnavailable() throws Exception {
        tab("Mice", "Gaming Mice", "Strike Lite Wireless", "Why Logitech");
        assertTrue(phone.waitFor("DeviceScreen").contains("Strike Lite gives wired speed without the wire."));
        tab("Headsets", "USB Headsets", "Clear Chat USB Headset", "Why Logitech");
        assertEquals("Data unavailable.", phone.dismissMessage());
    }

    @Test
    public void emailAsPdfSendsTheAddressAndShowsTheAnswer() throws Exception {
        tab("Mice", "Wireless Mice", "Glide Wireless Mouse", "Email as pdf");
        phone.waitFor("EmailScreen");
        assertEquals("Enter EmailID", phone.messageOf("Email"));
        phone.choose("Email ID", Phone.UP);
        phone.type("bob@example.com", "Ok");
        assertEquals("Details of Glide Wireless Mouse sent to bob@example.com.", phone.messageOf("Email"));
        assertEquals("EmailScreen", phone.screenName());
    }
}
