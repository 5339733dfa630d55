/*
 * Record filter used by queryCategories. It accepts a category record when the record's second
 * field, the parent id, equals the given id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

final class ParentIdFilter implements RecordFilter {
    private final String parentId;

    ParentIdFilter(String id) {
        this.parentId = id;
    }

    public final boolean matches(final byte[] candidate) {
        final DataInputStream dis;
        final String storedParentId;
        dis = new DataInputStream(new ByteArrayInputStream(candidate));
        try {
            dis.readUTF();
            storedParentId = dis.readUTF();
            dis.close();
            // The stored value is trimmed and compared ignoring case, so " Root " matches "root".
            // A truncated record is rejected.
            if (storedParentId.trim().equalsIgnoreCase(this.parentId)) {
                return true;
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }
}
