/*
 * Converts the whole login response into a Hashtable, returning null instead when the conversion
 * throws any exception, so callers must check for null.
 */
package unnamed;

import java.util.Hashtable;

import com.mw.application.AppController;

public final class LoginParser {
    public static Hashtable parseLogin(JsonObject rootNode) {
        Hashtable login = null;
        try{
            login = AppController.toHashtable(rootNode);
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println(">>> JSON parse FAIL Login");
        }
        
        return(login);
    }
}
