package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

/**
 * Accepts category records whose third field, the category id written by saveCategory, equals
 * the given id after trimming; the server's update operations name categories by that id.
 */
final class CategoryIdFilter implements RecordFilter {
    private final String categoryId;

    CategoryIdFilter(String id) {
        this.categoryId = id;
    }

    public final boolean matches(final byte[] candidate) {
        final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(candidate));
        try {
            dis.readUTF();
            dis.readUTF();
            return dis.readUTF().trim().equals(this.categoryId);
        } catch (IOException e) {
            return false;
        }
    }
}
