/*
 * Orders category records for queryCategories by their id field. It decodes both byte arrays
 * through CatalogStorage.readCategory, converts each id with IntParser.parseInt, and compares the
 * resulting ints.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordComparator;

final class CategoryIdComparator implements RecordComparator {
    public final int compare(final byte[] first, final byte[] second) {
        final DataInputStream stream1;
        final DataInputStream stream2;
        final Hashtable category1;
        final Hashtable category2;
        final String id1;
        final String id2;
        final int value1;
        final int value2;
        try {
            stream1 = new DataInputStream(new ByteArrayInputStream(first));
            stream2 = new DataInputStream(new ByteArrayInputStream(second));
            category1 = CatalogStorage.readCategory(stream1);
            category2 = CatalogStorage.readCategory(stream2);
            id1 = (String) category1.get("id");
            id2 = (String) category2.get("id");
            // If either record fails to decode or convert, the pair is reported EQUIVALENT instead
            // of failing the enumeration. For example, values 12 and 3 give FOLLOWS, so 3 sorts
            // first.
            value1 = IntParser.parseInt(id1);
            value2 = IntParser.parseInt(id2);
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
