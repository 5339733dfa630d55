/*
 * Returns one text value from a response, or an empty string when reading it throws a
 * JsonException.
 */
package unnamed;

public final class WhyUsParser {

    public static String parseWhyUs(JsonObject rootNode) {
        String result = "";

        try {
            result = rootNode.get("whyLogitech").toString();
        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL ParseWhyBrightline");
        }

        return (result);
    }
}
