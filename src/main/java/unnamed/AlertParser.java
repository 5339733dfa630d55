package unnamed;

import java.util.Vector;

public final class AlertParser {

    /**
     * The alert answer is a product list, read as ProductParser reads one. A product visible to
     * all is marked selected, so the public alert lists only those.
     */
    public static Vector parseAlert(JsonObject rootNode) {
        Vector alerts = ProductParser.parseProducts(rootNode).getProducts();

        for (int i = 0; i < alerts.size(); i++) {
            Product product = (Product) alerts.elementAt(i);
            product.selected = product.getPublicFlag().equalsIgnoreCase("Y");
        }

        return (alerts);
    }
}
