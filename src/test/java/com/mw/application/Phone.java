package com.mw.application;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The app as a user meets it: the Catalog stand-in started on a copy of its data, then
 * MIDLetImpl started by MicroEmulator in this JVM with the README's descriptor, worked through
 * its keys and read back from the screen it shows. One per test JVM.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    final Path data;
    private Process server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private Phone(Path dir) {
        data = dir.resolve("catalog.txt");
    }

    /** Starts the stand-in (or, with server false, nothing at its address) and the MIDlet. */
    static Phone start(boolean server) throws Exception {
        Path dir = Files.createTempDirectory("phone");
        Phone phone = new Phone(dir);
        Files.copy(Paths.get("stubs/catalog.txt"), phone.data);
        Files.createDirectories(dir.resolve("img"));
        for (File png : new File("stubs/img").listFiles()) {
            Files.copy(png.toPath(), dir.resolve("img").resolve(png.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
        if (server) {
            phone.startServer();
        }
        Path home = dir.resolve("home");
        Files.createDirectories(home.resolve(".microemulator/filesystem/E:"));
        System.setProperty("user.home", home.toString());
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                console.write(b);
                synchronized (phone.output) {
                    phone.output.write(b);
                }
            }
        }, true));
        Headless.main(new String[] {"--logCallLocation", "false", "--impl", "org.microemu.cldc.file.FileSystem",
                "--propertiesjad", "catalog.jad", "com.mw.application.MIDLetImpl"});
        return phone;
    }

    private void startServer() throws Exception {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        server = new ProcessBuilder(java, "stubs/CatalogServer.java", "18080", data.toString())
                .redirectErrorStream(true).start();
        BufferedReader lines = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = lines.readLine();
        if (line == null || !line.contains("listening")) {
            throw new IllegalStateException("stand-in did not start: " + line);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
    }

    /** Adds a line to the stand-in's data; NOW in it becomes this second, as the app writes dates. */
    void addData(String line) throws Exception {
        String now = new SimpleDateFormat("d-MM-yyyy H:m:s").format(new Date());
        Files.write(data, (line.replace("NOW", now) + "\n").getBytes(), StandardOpenOption.APPEND);
    }

    /** A class of the running MIDlet, as its own class loader has it. */
    Class<?> app(String name) throws Exception {
        return MIDletBridge.getMIDletAccess().midlet.getClass().getClassLoader().loadClass(name);
    }

    /** Calls a static method of the running MIDlet's code. */
    Object call(String className, String method, Object... args) throws Exception {
        for (Method m : app(className).getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + method);
    }

    /** The screen the app shows now (AppState's current frame). */
    Object screen() throws Exception {
        return call("com.mw.application.AppState", "getCurrent");
    }

    String screenName() throws Exception {
        Object screen = screen();
        return screen == null ? null : screen.getClass().getSimpleName();
    }

    /** Every text the widgets of the current screen hold, in widget order. */
    List<String> texts() throws Exception {
        List<String> texts = new ArrayList<>();
        Object screen = screen();
        if (screen != null) {
            collect(field(screen, "mainContainer"), texts);
        }
        return texts;
    }

    private static void collect(Object widget, List<String> texts) throws Exception {
        for (Class<?> c = widget.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(widget);
                if (value instanceof String || value instanceof StringBuffer) {
                    texts.add(value.toString());
                } else if (value instanceof String[] && f.getName().equals("items")) {
                    texts.addAll(java.util.Arrays.asList((String[]) value));
                }
            }
        }
        Object children = field(widget, "children");
        if (children instanceof Vector) {
            for (Object child : ((Vector<?>) children).toArray()) { // a copy: the app may change it
                collect(child, texts);
            }
        }
    }

    /** The text of the focused widget of the current screen, or null. */
    String focused() throws Exception {
        Object screen = screen();
        return screen == null ? null : focusedIn(field(screen, "mainContainer"));
    }

    /** Follows each container's focus index, which keys follow, down to a field or a leaf. */
    private static String focusedIn(Object widget) throws Exception {
        if (field(widget, "key") instanceof String) {
            return (String) field(widget, "key"); // a list field
        }
        Object children = field(widget, "children");
        if (children instanceof Vector) {
            int index = (Integer) field(widget, "focusIndex");
            Object[] widgets = ((Vector<?>) children).toArray();
            return index < 0 || index >= widgets.length ? null : focusedIn(widgets[index]);
        }
        for (String name : new String[] {"label", "title", "text", "action"}) {
            if (field(widget, name) instanceof String) {
                return (String) field(widget, name);
            }
        }
        return null;
    }

    /** Moves the focus with the key (DOWN or UP) to the widget with that text. */
    void moveTo(String text, int key) throws Exception {
        laidOut();
        for (int i = 0; i < 30 && !text.equals(focused()); i++) {
            String before = position();
            press(key);
            settle(() -> before.equals(position()));
        }
        assertEquals("focus on " + texts(), text, focused());
    }

    /** The focused text and the scroll offsets of the screen: a key that moves or scrolls changes them. */
    private String position() throws Exception {
        return focused() + scrolled(field(screen(), "mainContainer"));
    }

    private static String scrolled(Object widget) throws Exception {
        String offsets = "|" + field(widget, "scrollX");
        Object children = field(widget, "children");
        if (children instanceof Vector) {
            for (Object child : ((Vector<?>) children).toArray()) {
                offsets += scrolled(child);
            }
        }
        return offsets;
    }

    /** Gives a key up to 5 s to take effect: until the state it changes is no longer the same. */
    private void settle(Callable<Boolean> same) throws Exception {
        for (int i = 0; i < 50 && same.call(); i++) {
            Thread.sleep(100);
        }
    }

    /** Moves the focus to the widget with that text, then fires it. */
    void choose(String text, int key) throws Exception {
        moveTo(text, key);
        press(FIRE);
    }

    static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases keys, each given time to be handled and the screen to be laid out again. */
    void press(int... keys) throws Exception {
        for (int key : keys) {
            laidOut();
            DisplayAccess display = display(); // the release still reaches it after a press that exits
            display.keyPressed(key);
            display.keyReleased(key);
            Thread.sleep(300);
            laidOut();
        }
    }

    private void laidOut() throws Exception {
        waitUntil(() -> screen() == null || Boolean.FALSE.equals(field(screen(), "needsLayout")),
                "the screen to be laid out");
    }

    /** Types a text into the phone's text box that a field opened, and confirms it with Ok or Cancel. */
    void type(String text, String command) throws Exception {
        waitUntil(() -> display().getCurrent() instanceof TextBox, "the phone's text box");
        TextBox box = (TextBox) display().getCurrent();
        box.setString(text);
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(box)) {
            if (((Command) c).getLabel().equals(command)) {
                display().commandAction((Command) c, box);
            }
        }
        waitUntil(() -> !(display().getCurrent() instanceof TextBox), "the text box to close");
        Thread.sleep(300);
    }

    /** Fires the widget with that text (moving DOWN to it), and dismisses the message that follows. */
    String messageOf(String text) throws Exception {
        choose(text, DOWN);
        return dismissMessage();
    }

    /** Reads the message on the screen and dismisses it with Ok, back to the screen beneath. */
    String dismissMessage() throws Exception {
        String message = waitFor("MessageDialog").get(0);
        Object beneath = call("com.mw.application.AppState", "peek");
        press(FIRE);
        waitUntil(() -> screen() == beneath, "the screen beneath the message");
        return message;
    }

    /** In the selection list that a list field opened, moves to the item and picks it. */
    void pick(String item) throws Exception {
        waitFor("SelectionScreen");
        Object list = field(screen(), "list");
        for (int i = 0; i < 30 && !item.equals(selectedItem(list)); i++) {
            String before = selectedItem(list);
            press(DOWN);
            settle(() -> Objects.equals(before, selectedItem(list)));
        }
        assertEquals(item, selectedItem(list));
        press(FIRE);
    }

    private static String selectedItem(Object optionList) throws Exception {
        int index = (Integer) field(optionList, "selectedIndex");
        return index < 0 ? null : ((String[]) field(optionList, "items"))[index];
    }

    /** Waits up to 30 s for the focus to reach the widget with that text. */
    void waitForFocus(String text) throws Exception {
        waitUntil(() -> text.equals(focused()), "focus on " + text);
    }

    /**
     * Home (the header logo) from the current screen: the new Products screen its sync shows, not
     * an older one that the sync reveals on its way back.
     */
    List<String> home() throws Exception {
        Field history = app("com.mw.application.AppState").getDeclaredField("screenStack");
        history.setAccessible(true);
        List<Object> old = new ArrayList<>((Vector<?>) history.get(null));
        old.add(screen());
        choose("Home", UP);
        waitUntil(() -> "ProductsScreen".equals(screenName()) && !old.contains(screen()), "the new Products screen");
        return waitFor("ProductsScreen");
    }

    /** The Products screen: where the app is, or through Home. */
    void toProducts() throws Exception {
        if (!"ProductsScreen".equals(screenName())) {
            home();
        }
    }

    /** A phone started with the stand-in, on the Products screen after its first sync. */
    static Phone onProducts() throws Exception {
        Phone phone = start(true);
        phone.waitFor("ProductsScreen");
        return phone;
    }

    /** From the Products screen, opens a product through its category and sub-category. */
    List<String> open(String category, String subCategory, String product) throws Exception {
        choose(category, DOWN);
        waitFor("ParsedListScreen");
        choose(subCategory, DOWN);
        waitFor("DetailScreen");
        choose(product, DOWN);
        return waitFor("SelectScreen");
    }

    /** The colour of the first image the current screen shows. */
    int imageShown() throws Exception {
        List<Object> widgets = new ArrayList<>();
        widgets.add(field(screen(), "mainContainer"));
        for (int i = 0; i < widgets.size(); i++) {
            Object widget = widgets.get(i);
            if (widget.getClass().getSimpleName().equals("ImageView")) {
                int[] rgb = new int[1];
                ((Image) field(widget, "image")).getRGB(rgb, 0, 1, 0, 0, 1, 1);
                return rgb[0] & 0xffffff;
            }
            if (field(widget, "children") instanceof Vector) {
                widgets.addAll((Vector<?>) field(widget, "children"));
            }
        }
        throw new AssertionError("no image on " + screenName());
    }

    /** Waits up to 30 s for the screen of that class, and returns its texts. */
    List<String> waitFor(String screenName) throws Exception {
        waitUntil(() -> screenName.equals(screenName()), screenName);
        Thread.sleep(300);
        laidOut();
        return texts();
    }

    /** Waits up to 30 s for the screen to hold that text. */
    List<String> waitForText(String text) throws Exception {
        waitUntil(() -> texts().contains(text), text);
        return texts();
    }

    /** Waits up to 30 s for the condition; one that throws while the app is between states is not met yet. */
    void waitUntil(Callable<Boolean> condition, String what) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!met(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen " + screenName() + " " + texts());
            }
            Thread.sleep(100);
        }
    }

    private static boolean met(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception e) {
            return false;
        }
    }

    /** What the MIDlet and the emulator printed so far. */
    String output() {
        synchronized (output) {
            return output.toString();
        }
    }
}
