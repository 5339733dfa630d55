/*
 * Builds a Vector of CityDetails from the cityList array of a decoded response, one per row in
 * array order, with the numeric fields stored as text.
 */
package unnamed;

import java.util.Vector;

import com.mw.application.AppController;

public final class CityParser {

    public static Vector parseCities(JsonObject rootNode) {
        Vector cities = new Vector();

        try {
            JsonArray array = rootNode.getJsonArray("cityList");

            for (int i = 0, arraySize = array.length();
                    i < arraySize; i++) {
                CityDetails cityDetails = new CityDetails();

                JsonObject jsonObject = array.getJsonObject(i);

                String city = (String) AppController.getValue(jsonObject, "city");
                // createdBy and id are read as Integer; String.valueOf turns a null one into the
                // text null instead of leaving the field unset.
                Integer createdBy = (Integer) AppController.getValue(jsonObject, "createdBy");
                String createdDate = (String) AppController.getValue(jsonObject, "createdDate");
                Integer id = (Integer) AppController.getValue(jsonObject, "id");
                String localNumber = (String) AppController.getValue(jsonObject, "localNumber");
                String state = (String) AppController.getValue(jsonObject, "state");

                cityDetails.setCity(city);
                cityDetails.setCreatedBy(String.valueOf(createdBy));
                cityDetails.setCreatedDate(createdDate);
                cityDetails.setId(String.valueOf(id));
                cityDetails.setLocalNumber(localNumber);
                cityDetails.setState(state);
                cityDetails.printDetails();

                cities.addElement(cityDetails);
            }

        } catch (JsonException j) {
            // A JsonException stops the loop, and the cities built before it are still returned,
            // so callers may receive a partial list.
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL Cities");
        }

        return cities;
    }
}
