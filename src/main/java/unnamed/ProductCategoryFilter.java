/*
 * Record filter for queryProducts. It accepts a product record when the record's second field, the
 * category id written by saveProduct, equals the given id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

final class ProductCategoryFilter implements RecordFilter {
    private final String categoryId;

    ProductCategoryFilter(String id) {
        this.categoryId = id;
    }

    public final boolean matches(final byte[] candidate) {
        final DataInputStream dis;
        final String storedCategoryId;
        dis = new DataInputStream(new ByteArrayInputStream(candidate));
        try {
            dis.readUTF();
            storedCategoryId = dis.readUTF();
            dis.close();
            // The stored value is trimmed and compared ignoring case, so "c7 " matches "C7". A
            // null id matches nothing, and unreadable records are rejected.
            if (storedCategoryId.trim().equalsIgnoreCase(this.categoryId)) {
                return true;
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }
}
