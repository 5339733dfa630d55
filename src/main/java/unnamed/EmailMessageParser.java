/*
 * Returns the message value of a response as text, or an empty string when reading it throws a
 * JsonException.
 */
package unnamed;

public final class EmailMessageParser {

    public static String parseEmailMessage(JsonObject rootNode) {
        String result = "";

        try {
            result = rootNode.get("message").toString();
        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL ParseEmailResponse");
        }
        return result;
    }
}
