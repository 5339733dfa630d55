package unnamed;

public final class AboutUsParser {

    /**
     * Returns the about text, or null when the answer is missing or has none.
     */
    public static String parseAboutUs(JsonObject rootNode) {
        String result = null;

        try {
            result = rootNode.get("aboutUs").toString();
        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL AboutUs");
        }

        return (result);
    }
}
