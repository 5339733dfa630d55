/*
 * Sorts product records for queryProducts by their order field. It decodes each whole record
 * through CatalogStorage.readProduct and converts the order with IntParser.parseInt before
 * comparing the ints.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

final class ProductOrderComparator implements RecordComparator {
    public final int compare(final byte[] first, final byte[] second) {
        final DataInputStream dis1;
        final DataInputStream dis2;
        final Product prod1;
        final Product prod2;
        final String order1;
        final String order2;
        final int value1;
        final int value2;
        try {
            dis1 = new DataInputStream(new ByteArrayInputStream(first));
            dis2 = new DataInputStream(new ByteArrayInputStream(second));
            prod1 = CatalogStorage.readProduct(dis1);
            prod2 = CatalogStorage.readProduct(dis2);
            order1 = prod1.getOrder();
            order2 = prod2.getOrder();
            // The order is converted to an int rather than compared as text. If either record
            // cannot be read or converted, the pair counts as EQUIVALENT. For example, values 2
            // and 10 give PRECEDES, so 2 is listed first.
            value1 = IntParser.parseInt(order1);
            value2 = IntParser.parseInt(order2);
            if (value1 > value2)
                return RecordComparator.FOLLOWS;
            if (value1 < value2)
                return RecordComparator.PRECEDES;
            return RecordComparator.EQUIVALENT;
        } catch (Exception e) {
            return RecordComparator.EQUIVALENT;
        }
    }
}
