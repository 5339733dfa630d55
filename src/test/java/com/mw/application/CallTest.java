/*
 * Exercises the screen opened by the products footer's Call, in one emulator session that start
 * creates for the whole class. Each test first goes back to the products screen, through openCall
 * or toProducts, so it does not rely on where the previous test left the phone. login and
 * gamingMiceListed are step helpers built from the same choose, type and waitFor calls.
 */
package com.mw.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The footer's Call: the call screen, its About and Login, and the phone's text entry. */
public class CallTest {
    /**
     * Static, so the session from start serves every test in the class.
     */
    static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.onProducts();
    }

    private void openCall() throws Exception {
        phone.toProducts();
        phone.choose("Call", Phone.DOWN);
        phone.waitFor("ClickToCallScreen");
    }

    /**
     * Each field is typed through the phone's text entry and confirmed with the named command.
     * Login is pressed without waiting, so callers wait for the next screen.
     */
    private void login(String id, String password) throws Exception {
        phone.choose("Login", Phone.DOWN);
        phone.waitFor("LoginScreen");
        phone.choose("ID", Phone.DOWN);
        phone.type(id, "Ok");
        phone.choose("Password", Phone.DOWN);
        phone.type(password, "Ok");
        phone.choose("Login", Phone.DOWN);
    }

    /**
     * Browses one fixed sub-category and reports whether the product is listed, which shows what
     * the current session may see.
     */
    private boolean gamingMiceListed(String product) throws Exception {
        phone.toProducts();
        phone.choose("Mice", Phone.DOWN);
        phone.waitFor("ParsedListScreen");
        phone.choose("Gaming Mice", Phone.DOWN);
        return phone.waitFor("DetailScreen").contains(product);
    }

    @Test
    public void callDialsThePickedCitysNumber() throws Exception {
        openCall();
        // Before a city is picked, call number answers with a prompt instead of dialling.
        assertEquals("Please select City", phone.messageOf("call number"));
        phone.choose("Select City", Phone.UP);
        phone.pick("Fairview");
        phone.choose("call number", Phone.DOWN);
        // Dialling is seen only as the platform request for a tel: URL in the captured output.
        phone.waitUntil(() -> phone.output().contains("handle the following URL: tel:+15550102"), "the call");
    }

    @Test
    public void loginShowsStaffProductsAndNewOnesLogoutHidesThem() throws Exception {
        phone.toProducts();
        Thread.sleep(1100);
        phone.addData("version|10");
        phone.addData("prod|110|12|Secret Mouse|24.99|N|NOW|mouse|/Catalog/img/red.png|Staff only.|Connection=Wired");
        phone.addData("user|carol|a&b+c #1");
        phone.home();
        openCall();
        login("carol", "a&b+c #1");
        // Login opens a yes/no dialog; after FIRE answers it, the newly added product heads the
        // Latest Products list.
        phone.waitFor("YesNoDialog");
        phone.press(Phone.FIRE);
        assertEquals(Arrays.asList("Latest Products", "search", "Secret Mouse"), phone.waitFor("DetailScreen").subList(1, 4));
        phone.press(Phone.RIGHT_SOFT);
        assertTrue(phone.waitFor("ClickToCallScreen").contains("Logout"));
        // While logged in, a product missing from the public list is shown.
        assertTrue(gamingMiceListed("Strike Pro Gaming Mouse"));

        openCall();
        phone.choose("Logout", Phone.DOWN);
        // Logout has finished once the Login item shows again.
        phone.waitForText("Login");
        assertFalse(gamingMiceListed("Strike Pro Gaming Mouse"));
    }

    @Test
    public void loginNeedsBothFieldsAndKnownCredentials() throws Exception {
        openCall();
        phone.choose("Login", Phone.DOWN);
        phone.waitFor("LoginScreen");
        phone.choose("ID", Phone.DOWN);
        phone.type("alice", "Ok");
        phone.choose("Password", Phone.DOWN);
        // Cancel leaves the password empty, so Login reports missing credentials. A wrong password
        // then gives a different message, and the form keeps both typed values.
        phone.type("secret1", "Cancel");
        assertEquals("Please Enter Credentials.", phone.messageOf("Login"));
        phone.choose("Password", Phone.UP);
        phone.type("guess", "Ok");
        assertEquals("Unable to get information.", phone.messageOf("Login"));
        assertEquals(Arrays.asList("ID", "alice", "Password", "guess"), phone.waitFor("LoginScreen").subList(3, 7));
    }

    @Test
    public void aboutShowsTheStoredAboutText() throws Exception {
        openCall();
        phone.choose("About Logitech", Phone.UP);
        assertTrue(phone.waitFor("LogitechScreen").get(3).startsWith("Catalog is a demo catalogue"));
    }

    @Test
    public void lettersTypedInAListMarkAQwertyPhoneReadBackAtStart() throws Exception {
        openCall();
        phone.moveTo("Select City", Phone.DOWN);
        // A letter pressed while the city list has focus filters that list. The matches are read
        // by reflection from the screen's nested list fields.
        phone.press('r');
        Object matches = Phone.field(Phone.field(Phone.field(phone.screen(), "selectionList"), "cityChoice"), "itemList");
        phone.waitUntil(() -> Arrays.equals(new String[] {"Riverton"}, (String[]) Phone.field(matches, "items")),
                "Riverton listed as the match for r");
        phone.press(Phone.FIRE);
        phone.choose("call number", Phone.DOWN);
        phone.waitUntil(() -> phone.output().contains("handle the following URL: tel:+15550101"), "the call");
        assertEquals("true", ((Hashtable<?, ?>) phone.call("unnamed.RecordStorage", "readAll")).get("isQwerty"));

        // The static flag is cleared in memory only, so after pause and restart it must come back
        // as true from storage.
        phone.app("unnamed.KeyMapper").getField("qwertyMode").set(null, false);
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        phone.waitFor("ProductsScreen");
        assertEquals(true, phone.app("unnamed.KeyMapper").getField("qwertyMode").get(null));
    }
}
