/*
 * Persists a product catalog in MIDP record stores: categories, products, per-product
 * specification, features, why-us and image-gallery text, app properties, image paths and one
 * city. Apart from the city, which is stored as raw bytes, each record is a run of writeUTF
 * strings whose first field is the lookup key. Save methods serialize the fields, open the store,
 * ask findRecordId for an existing record, and then overwrite it or append a new one. Readers
 * enumerate with the filter and comparator classes and decode with parseCategory or parseProduct,
 * which must read fields in exactly the order the savers wrote them. Save methods, loadImage and
 * loadCity rethrow failures unchecked, while the other load, query and delete methods swallow them
 * and return null or an empty or partial result.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import com.mw.application.DelimitedTokenizer;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;

public final class CatalogStorage {
    /**
     * Record store names, one per kind of data. Every open passes true for createIfNecessary, so
     * the first save or load of a kind creates an empty store instead of failing. Each kind's save
     * and load methods use the same name, and the save method fixes the field layout of that
     * store.
     */
    private static String categoryStore = "Category";
    private static String productStore = "Product";
    private static String appPropStore = "AppProp";
    private static String specificationStore = "Specification";
    private static String featuresStore = "Features";
    private static String whyUsStore = "WhyLogitech";
    private static String imageGalleryStore = "ImageGallery";
    private static String imageStore = "image";
    private static String cityStore = "CityPersistence";

    /**
     * Upserts a name/value pair: it replaces the record found for name, or adds one. Any failure
     * propagates unchecked, including a null argument, which writeUTF rejects.
     */
    public static void saveAppProp(String name, String value) {
        ByteArrayOutputStream bos;
        DataOutputStream dos;
        byte[] data;
        int recordId;
        RecordStore rs;
        try {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            // writeUTF writes a two-byte length followed by modified UTF-8, so "lang" takes six
            // bytes. That prefix lets readers split the fields without separators.
            dos.writeUTF(name);
            dos.writeUTF(value);
            dos.close();
            data = bos.toByteArray();
            rs = RecordStore.openRecordStore(appPropStore, true);
            // -1 means no record holds this key yet, so the record is appended. Otherwise the
            // existing record is overwritten in place and keeps its id, which avoids duplicates as
            // long as every write goes through this lookup.
            recordId = findRecordId(rs, name);
            if (recordId == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns the value saved for name, or null when no record matches or any step fails. The
     * first readUTF skips the stored name so that the second one yields the value.
     */
    public static String loadAppProp(String name) {
        String value;
        RecordStore rs;
        int recordId;
        DataInputStream dis;
        byte[] data;
        value = null;
        try {
            // Because the store is created if absent, a first call on a fresh device finds no
            // records and returns null rather than throwing.
            rs = RecordStore.openRecordStore(appPropStore, true);
            recordId = findRecordId(rs, name);
            if (recordId != -1) {
                data = rs.getRecord(recordId);
                dis = new DataInputStream(new ByteArrayInputStream(data));
                dis.readUTF();
                value = dis.readUTF();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Removes the record findRecordId returns for key. A key that is not present, or any store
     * error, is ignored without being reported.
     */
    public static void deleteAppProp(String key) {
        try {
            RecordStore rs;
            int recordId;
            rs = RecordStore.openRecordStore(appPropStore, true);
            recordId = findRecordId(rs, key);
            if (recordId != -1) {
                rs.deleteRecord(recordId);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Upserts a key/image-path pair in the image store, using the same two-field layout and key
     * lookup as saveAppProp. A null argument or a store error propagates unchecked.
     */
    public static void saveImage(String key, String imagepath) {
        ByteArrayOutputStream bos;
        DataOutputStream dos;
        byte[] data;
        int recordId;
        RecordStore rs;
        try {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            dos.writeUTF(key);
            dos.writeUTF(imagepath);
            dos.close();
            data = bos.toByteArray();
            rs = RecordStore.openRecordStore(imageStore, true);
            recordId = findRecordId(rs, key);
            if (recordId == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns the path saveImage stored for key, or null when none exists. Unlike loadAppProp,
     * store and decoding errors are rethrown instead of becoming null.
     */
    public static String loadImage(String key) {
        String imagepath;
        RecordStore rs;
        int recordId;
        DataInputStream dis;
        byte[] data;
        try {
            imagepath = null;
            rs = RecordStore.openRecordStore(imageStore, true);
            recordId = findRecordId(rs, key);
            if (recordId != -1) {
                data = rs.getRecord(recordId);
                dis = new DataInputStream(new ByteArrayInputStream(data));
                dis.readUTF();
                imagepath = dis.readUTF();
            }
            rs.closeRecordStore();
            return imagepath;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Upserts a category keyed by name. The on-disk field order is name, parentId, categoryId,
     * description, imagelnk. ParentIdFilter matches the second field and CategoryIdComparator
     * sorts on the third, so this order must not change.
     */
    public static void saveCategory(String name, String categoryId, String description, String imagelnk, String parentId) {
        ByteArrayOutputStream bos;
        DataOutputStream dos;
        byte[] data;
        int recordId;
        RecordStore rs;
        try {
            // Only the image link is defaulted. A null name, parentId, categoryId or description
            // makes writeUTF throw, and that exception is rethrown to the caller.
            if (imagelnk == null) {
                imagelnk = "";
            }
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            dos.writeUTF(name);
            dos.writeUTF(parentId);
            dos.writeUTF(categoryId);
            dos.writeUTF(description);
            dos.writeUTF(imagelnk);
            dos.close();
            data = bos.toByteArray();
            rs = RecordStore.openRecordStore(categoryStore, true);
            // The lookup key is the category name, while findCategory and deleteCategory locate
            // records by categoryId through CategoryIdFilter.
            recordId = findRecordId(rs, name);
            if (recordId == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Decodes a record in saveCategory's field order into a Hashtable with the keys name, title,
     * id, description and image, where title repeats the name. The parentId field is read and
     * discarded so that the later reads line up. A truncated record raises IOException.
     */
    private static Hashtable parseCategory(final DataInputStream dis) throws IOException {
        final String name;
        final String id;
        final String description;
        final String imagelnk;
        final Hashtable map;
        name = dis.readUTF();
        dis.readUTF();
        id = dis.readUTF();
        description = dis.readUTF();
        imagelnk = dis.readUTF();
        map = new Hashtable();
        map.put("name", name);
        map.put("title", name);
        map.put("id", id);
        map.put("description", description);
        map.put("image", imagelnk);
        dis.close();
        return map;
    }

    /**
     * Returns the id of the first record NameRecordFilter accepts for key. Returns -1 when
     * the store is empty, nothing matches or the enumeration fails. Callers treat -1 as "add" or
     * "not found".
     */
    private static int findRecordId(final RecordStore rs, final String key) {
        int recordId;
        RecordEnumeration re;
        recordId = -1;
        try {
            final RecordFilter nameFilter;
            if (rs.getNumRecords() != 0) {
                nameFilter = new NameRecordFilter(key);
                // With no comparator and keepUpdated false, the "first" match is whichever record
                // the enumeration yields first. The record store API does not define that order.
                re = rs.enumerateRecords(nameFilter, null, false);
                if (re.hasNextElement()) {
                    recordId = re.nextRecordId();
                }
            }
        } catch (Exception e) {
        }
        return recordId;
    }

    /**
     * Upserts a product keyed by its product id. The field order is productid, categoryId, order, id,
     * description, name, type, modelNumber, imageLnk, descsummary. parseProduct depends on it, as
     * do ProductCategoryFilter (second field) and ProductOrderComparator (third field).
     */
    public static void saveProduct(final Product product, final String categoryId) {
        String order;
        String type;
        String modelNumber;
        String description;
        String id;
        String name;
        String imageLnk;
        String descsummary;
        String productid;
        ByteArrayOutputStream bos;
        DataOutputStream dos;
        byte[] data;
        RecordStore rs;
        int recordId;
        try {
            id = product.getId();
            name = product.getName();
            order = product.getOrder();
            description = product.getDescription();
            productid = product.getProductId();
            type = product.getType();
            modelNumber = product.getModelNumber();
            imageLnk = product.getImageLink();
            descsummary = product.getDescriptionSummary();
            // Without a product id or an order, nothing is written and the call returns normally,
            // so the caller gets no sign that the product was dropped. For example, a Product
            // whose getOrder() is null is skipped even when every other field is set.
            if (order == null || productid == null) {
                return;
            }
            // The remaining optional fields become "" because writeUTF throws on null. categoryId
            // is not defaulted.
            if (imageLnk == null) {
                imageLnk = "";
            }
            if (descsummary == null) {
                descsummary = "";
            }
            if (description == null) {
                description = "";
            }
            if (id == null) {
                id = "";
            }
            if (name == null) {
                name = "";
            }
            if (type == null) {
                type = "";
            }
            if (modelNumber == null) {
                modelNumber = "";
            }
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            dos.writeUTF(productid);
            dos.writeUTF(categoryId);
            dos.writeUTF(order);
            dos.writeUTF(id);
            dos.writeUTF(description);
            dos.writeUTF(name);
            dos.writeUTF(type);
            dos.writeUTF(modelNumber);
            dos.writeUTF(imageLnk);
            dos.writeUTF(descsummary);
            dos.close();
            data = bos.toByteArray();
            rs = RecordStore.openRecordStore(productStore, true);
            // Resaving the same productid overwrites the whole record, categoryId included. After
            // that, the product appears only under the new category.
            recordId = findRecordId(rs, productid);
            if (recordId == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Lists top-level categories: those saved with parentId "root", compared after trimming and
     * ignoring case, sorted by CategoryIdComparator. Each parsed table is loaded into a Category.
     * An empty or unreadable store gives an empty Vector.
     */
    public static Vector getRootCategories() {
        final Vector result;
        final int size;
        result = queryCategories("root");
        final Vector rootCategories;
        rootCategories = new Vector();
        size = result.size();
        for (int i = 0; i < size; ++i) {
            Hashtable record;
            Category category;
            record = (Hashtable) result.elementAt(i);
            category = new Category();
            category.loadFromTable(record);
            rootCategories.addElement(category);
        }
        return rootCategories;
    }

    /**
     * Same steps as getRootCategories for the children of parentId, but it builds CategoryItem
     * objects. A null parentId matches nothing, because equalsIgnoreCase(null) returns false.
     */
    public static Vector getSubcategories(final String parentId) {
        final Vector result;
        final int size;
        result = queryCategories(parentId);
        final Vector subcategories;
        subcategories = new Vector();
        size = result.size();
        for (int i = 0; i < size; ++i) {
            final Hashtable record;
            final CategoryItem category;
            record = (Hashtable) result.elementAt(i);
            category = new CategoryItem();
            category.loadFromTable(record);
            subcategories.addElement(category);
        }
        return subcategories;
    }

    /**
     * queryProducts already swallows its own exceptions, so a store failure shows up here as an
     * empty or partial ProductList. The catch only sees exceptions thrown by setProducts.
     */
    public static ProductList getProductDetail(final String categoryId) {
        final ProductList productDetail;
        productDetail = new ProductList();
        try {
            productDetail.setProducts(queryProducts(categoryId));
        } catch (Exception e) {
        }
        return productDetail;
    }

    /**
     * Returns parsed category tables whose second field matches parentId, ascending by the third
     * field. An empty store or an error before the loop gives an empty Vector. A record that fails
     * to parse ends the loop and keeps those read before it.
     */
    private static Vector queryCategories(final String parentId) {
        final Vector records;
        RecordStore rs;
        RecordFilter parentFilter;
        RecordEnumeration re;
        records = new Vector();
        try {
            rs = RecordStore.openRecordStore(categoryStore, true);
            if (rs.getNumRecords() != 0) {
                parentFilter = new ParentIdFilter(parentId);
                // keepUpdated is false, so the enumeration is a snapshot taken now. The comparator
                // decodes both full records on every comparison.
                re = rs.enumerateRecords(parentFilter, new CategoryIdComparator(), false);
                while (re.hasNextElement()) {
                    final byte[] data;
                    data = re.nextRecord();
                    // A fresh stream is built for each record because parseCategory closes the
                    // stream it is given.
                    records.addElement(CatalogStorage.parseCategory(new DataInputStream(new ByteArrayInputStream(data))));
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return records;
    }

    /**
     * Returns parsed products whose second field matches categoryId, ascending by order. The result
     * is empty on an empty store, and partial if a record fails to parse.
     */
    private static Vector queryProducts(String categoryId) {
        final Vector records;
        RecordStore rs;
        RecordFilter productFilter;
        RecordEnumeration re;
        records = new Vector();
        try {
            rs = RecordStore.openRecordStore(productStore, true);
            if (rs.getNumRecords() != 0) {
                productFilter = new ProductCategoryFilter(categoryId);
                // ProductOrderComparator sorts by the order field. Records whose order cannot be
                // read or converted compare as equal to their neighbours, so their relative
                // position is left to the enumeration.
                re = rs.enumerateRecords(productFilter, new ProductOrderComparator(), false);
                while (re.hasNextElement()) {
                    final byte[] data;
                    data = re.nextRecord();
                    records.addElement(CatalogStorage.parseProduct(new DataInputStream(new ByteArrayInputStream(data))));
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return records;
    }

    /**
     * Reads the ten fields in saveProduct's order, skips the categoryId, and copies the other nine
     * onto a new Product. Fields that saveProduct turned from null into "" come back as "", so
     * callers never see the original nulls.
     */
    private static Product parseProduct(final DataInputStream dis) throws IOException {
        final String productId;
        final String order;
        final String name;
        final String description;
        final String id;
        final String type;
        final String modelNumber;
        final String imageLnk;
        final String descsummary;
        final Product product;
        productId = dis.readUTF();
        dis.readUTF();
        order = dis.readUTF();
        id = dis.readUTF();
        description = dis.readUTF();
        name = dis.readUTF();
        type = dis.readUTF();
        modelNumber = dis.readUTF();
        imageLnk = dis.readUTF();
        descsummary = dis.readUTF();
        dis.close();
        product = new Product();
        product.setProductId(productId);
        product.setOrder(order);
        product.setId(id);
        product.setDescription(description);
        product.setName(name);
        product.setType(type);
        product.setModelNumber(modelNumber);
        product.setImageLink(imageLnk);
        product.setDescriptionSummary(descsummary);
        return product;
    }

    /**
     * Upserts a productId/specification pair keyed by productId. loadSpecification returns the
     * second field.
     */
    public static void saveSpecification(final String productId, final String specification) {
        final ByteArrayOutputStream bos;
        final DataOutputStream dos;
        final byte[] data;
        final RecordStore rs;
        final int recordId;
        try {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            // Nothing is defaulted here, unlike saveProduct. A null productId or specification
            // makes writeUTF throw, and the exception is rethrown.
            dos.writeUTF(productId);
            dos.writeUTF(specification);
            dos.close();
            data = bos.toByteArray();
            rs = RecordStore.openRecordStore(specificationStore, true);
            recordId = findRecordId(rs, productId);
            if (recordId == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Upserts a productId/features pair keyed by productId. Failures propagate unchecked.
     */
    public static void saveFeatures(String productId, String features) {
        ByteArrayOutputStream bos;
        DataOutputStream dos;
        byte[] data;
        RecordStore rs;
        int recordId;
        try {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            dos.writeUTF(productId);
            dos.writeUTF(features);
            dos.close();
            data = bos.toByteArray();
            // Uses the same two-field layout as the specification store, so loadFeatures reads it
            // back with the same skip-then-read sequence.
            rs = RecordStore.openRecordStore(featuresStore, true);
            recordId = findRecordId(rs, productId);
            if (recordId == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Upserts a productId/whyUs pair keyed by productId. Failures propagate unchecked.
     */
    public static void saveWhyUs(String productId, String whyUs) {
        final ByteArrayOutputStream bos;
        final DataOutputStream dos;
        final byte[] data;
        final RecordStore rs;
        final int recordId;
        try {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            dos.writeUTF(productId);
            dos.writeUTF(whyUs);
            dos.close();
            data = bos.toByteArray();
            rs = RecordStore.openRecordStore(whyUsStore, true);
            recordId = findRecordId(rs, productId);
            if (recordId == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns the second field of the record keyed by productId. Returns null if there is none
     * or on any error.
     */
    public static String loadSpecification(final String productId) {
        String spec;
        final RecordStore rs;
        final int recordId;
        final byte[] data;
        final DataInputStream dis;
        spec = null;
        try {
            rs = RecordStore.openRecordStore(specificationStore, true);
            recordId = findRecordId(rs, productId);
            if (recordId != -1) {
                data = rs.getRecord(recordId);
                dis = new DataInputStream(new ByteArrayInputStream(data));
                dis.readUTF();
                spec = dis.readUTF();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return spec;
    }

    /**
     * Deletes the record keyed by productId. A missing record or any error is ignored.
     */
    public static void deleteSpecification(String productId) {
        try {
            RecordStore rs;
            int recordId;
            rs = RecordStore.openRecordStore(specificationStore, true);
            recordId = findRecordId(rs, productId);
            if (recordId != -1) {
                rs.deleteRecord(recordId);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the features text saved for productId after skipping the leading productId field.
     * Returns null if nothing is stored or any step fails.
     */
    public static String loadFeatures(final String productId) {
        String features;
        final RecordStore rs;
        final int recordId;
        final byte[] data;
        final DataInputStream dis;
        features = null;
        try {
            rs = RecordStore.openRecordStore(featuresStore, true);
            recordId = findRecordId(rs, productId);
            if (recordId != -1) {
                data = rs.getRecord(recordId);
                dis = new DataInputStream(new ByteArrayInputStream(data));
                dis.readUTF();
                features = dis.readUTF();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return features;
    }

    /**
     * Removes the first record findRecordId returns for productId. A record that is not present,
     * or a store error, is ignored.
     */
    public static void deleteFeatures(String productId) {
        try {
            RecordStore rs;
            int recordId;
            rs = RecordStore.openRecordStore(featuresStore, true);
            recordId = findRecordId(rs, productId);
            if (recordId != -1) {
                rs.deleteRecord(recordId);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the why-us text saved by saveWhyUs for productId, or null when none exists or
     * reading fails.
     */
    public static String loadWhyUs(final String productId) {
        String why;
        final RecordStore rs;
        final int recordId;
        final byte[] data;
        final DataInputStream dis;
        why = null;
        try {
            rs = RecordStore.openRecordStore(whyUsStore, true);
            recordId = findRecordId(rs, productId);
            if (recordId != -1) {
                data = rs.getRecord(recordId);
                dis = new DataInputStream(new ByteArrayInputStream(data));
                dis.readUTF();
                why = dis.readUTF();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return why;
    }

    /**
     * Builds ImageData from the second field of each record NameRecordFilter accepts. Any error
     * stops the scan and returns what was gathered so far.
     */
    public static Vector getImageGallery(final String productId) {
        RecordStore rs;
        final Vector images;
        RecordFilter imageFilter;
        images = new Vector();
        try {
            rs = RecordStore.openRecordStore(imageGalleryStore, true);
            if (rs.getNumRecords() != 0) {
                final RecordEnumeration re;
                imageFilter = new NameRecordFilter(productId);
                // Unlike findRecordId, this visits every match, so each gallery record accepted
                // for the product adds its images to the result.
                re = rs.enumerateRecords(imageFilter, null, false);
                while (re.hasNextElement()) {
                    final byte[] data;
                    final DelimitedTokenizer entryTokens;
                    final DataInputStream dis;
                    data = re.nextRecord();
                    dis = new DataInputStream(new ByteArrayInputStream(data));
                    // Skips the product id; entries are separated by '|', their fields by ','
                    dis.readUTF();
                    // For example, a stored value "Front,Top view,f.png|Back,Rear view,b.png"
                    // yields two ImageData objects, each filled from three comma-separated fields
                    // in name, description, link order.
                    entryTokens = new DelimitedTokenizer(dis.readUTF(), "|");
                    while (entryTokens.hasMoreTokens()) {
                        final String name;
                        final String description;
                        final String imageLink;
                        final ImageData image;
                        final DelimitedTokenizer fieldTokens;
                        fieldTokens = new DelimitedTokenizer(entryTokens.nextToken(), ",");
                        name = fieldTokens.nextToken();
                        description = fieldTokens.nextToken();
                        imageLink = fieldTokens.nextToken();
                        image = new ImageData();
                        image.setName(name);
                        image.setDescription(description);
                        image.setImageLink(imageLink);
                        // Each entry is written to standard output as it is built.
                        image.printInfo();
                        images.addElement(image);
                    }
                }
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
        }
        return images;
    }

    /**
     * Deletes every record NameRecordFilter accepts for productId. Errors are ignored.
     */
    public static void deleteImageGallery(String productId) {
        RecordStore rs;
        RecordFilter imageFilter;
        RecordEnumeration re;
        try {
            rs = RecordStore.openRecordStore(imageGalleryStore, true);
            if (rs.getNumRecords() != 0) {
                imageFilter = new NameRecordFilter(productId);
                re = rs.enumerateRecords(imageFilter, null, false);
                while (re.hasNextElement()) {
                    // The ids come from an enumeration built before the loop with keepUpdated
                    // false, so deleting inside the loop does not change the set being walked.
                    rs.deleteRecord(re.nextRecordId());
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Stores imageInfo as a single string in the '|' and ',' format that getImageGallery splits.
     * The record is keyed by productId, so a later save for the same product replaces the earlier
     * entries instead of adding to them. Failures propagate unchecked.
     */
    public static void saveImageGallery(String productId, String imageInfo) {
        final ByteArrayOutputStream bos;
        final DataOutputStream dos;
        final byte[] data;
        final int recordId;
        final RecordStore rs;
        try {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            dos.writeUTF(productId);
            dos.writeUTF(imageInfo);
            dos.close();
            data = bos.toByteArray();
            rs = RecordStore.openRecordStore(imageGalleryStore, true);
            recordId = findRecordId(rs, productId);
            if (recordId == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Resolves categoryId to a name through findCategory, then deletes the record findRecordId
     * finds for that name, because saveCategory keys records by name. An unknown id or any error
     * is not reported.
     */
    public static void deleteCategory(String categoryId) {
        Hashtable category = findCategory(categoryId);
        final RecordStore rs;
        final String categoryName;
        final int recordId;
        if (category != null) {
            try {
                categoryName = (String) category.get("name");
                rs = RecordStore.openRecordStore(categoryStore, true);
                recordId = findRecordId(rs, categoryName);
                if (recordId != -1) {
                    rs.deleteRecord(recordId);
                }
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the fields of the first record CategoryIdFilter accepts. Returns null when none
     * matches or on error.
     */
    public static Hashtable findCategory(String categoryId) {
        Hashtable category;
        RecordStore rs;
        DataInputStream dis;
        RecordFilter categoryFilter;
        RecordEnumeration re;
        byte[] data;
        category = null;
        try {
            rs = RecordStore.openRecordStore(categoryStore, true);
            if (rs.getNumRecords() != 0) {
                categoryFilter = new CategoryIdFilter(categoryId);
                re = rs.enumerateRecords(categoryFilter, null, false);
                if (re.hasNextElement()) {
                    data = re.nextRecord();
                    dis = new DataInputStream(new ByteArrayInputStream(data));
                    // The store is closed before the early return, so it is released on the match
                    // path as well as on the no-match path.
                    category = parseCategory(dis);
                    rs.closeRecordStore();
                    return category;
                }
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
        return category;
    }

    /**
     * Returns the product from the record NameRecordFilter accepts. If several match, the last one
     * enumerated wins, whereas findRecordId takes the first. Returns null when none matches or on
     * error.
     */
    public static Product findProduct(String productId) {
        Product product;
        RecordStore rs;
        DataInputStream dis;
        RecordFilter productFilter;
        RecordEnumeration re;
        byte[] data;
        product = null;
        try {
            rs = RecordStore.openRecordStore(productStore, true);
            if (rs.getNumRecords() != 0) {
                productFilter = new NameRecordFilter(productId);
                re = rs.enumerateRecords(productFilter, null, false);
                while (re.hasNextElement()) {
                    data = re.nextRecord();
                    dis = new DataInputStream(new ByteArrayInputStream(data));
                    product = parseProduct(dis);
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            // Returning null here also discards any product already parsed before the failure.
            return null;
        }
        return product;
    }

    /**
     * First uses findProduct to check that a readable record exists. It then reopens the store and
     * deletes the first record findRecordId returns for the stored product id. Unknown ids and
     * errors are ignored.
     */
    public static void deleteProduct(String productId) {
        Product product = null;
        RecordStore rs;
        String id;
        int recordId;
        product = findProduct(productId);
        if (product != null) {
            try {
                id = product.getProductId();
                rs = RecordStore.openRecordStore(productStore, true);
                recordId = findRecordId(rs, id);
                if (recordId != -1) {
                    rs.deleteRecord(recordId);
                }
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Keeps one current city by removing a stored record before adding the new one. The string is
     * encoded with the platform default charset and written as raw bytes, not with writeUTF, and
     * loadCity decodes it the same way. A null city throws, and the exception is rethrown.
     */
    public static void saveCity(String city) {
        final byte[] cityByteArray;
        final RecordStore rs;
        final int recordCount;
        try {
            cityByteArray = city.getBytes();
            rs = RecordStore.openRecordStore(cityStore, true);
            recordCount = rs.getNumRecords();
            if (recordCount != 0) {
                final RecordEnumeration recordEnum;
                // With no comparator, the enumeration order is not defined, so the deleted record
                // is whichever comes first. When the store holds a single city, that is the one
                // replaced.
                recordEnum = rs.enumerateRecords(null, null, false);
                rs.deleteRecord(recordEnum.nextRecordId());
            }
            rs.addRecord(cityByteArray, 0, cityByteArray.length);
            rs.closeRecordStore();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns the first city record decoded with the platform default encoding, mirroring
     * saveCity, or null when none is stored.
     */
    public static String loadCity() {
        final RecordStore rs;
        final int recordCount;
        final RecordEnumeration recordEnum;
        byte[] cityByteArray;
        try {
            cityByteArray = null;
            rs = RecordStore.openRecordStore(cityStore, true);
            recordCount = rs.getNumRecords();
            if (recordCount != 0) {
                recordEnum = rs.enumerateRecords(null, null, false);
                cityByteArray = recordEnum.nextRecord();
            }
            rs.closeRecordStore();
            return cityByteArray == null ? null : new String(cityByteArray);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Scans every product record and collects those whose image link, description summary or
     * product id contains the search text, ignoring case. Name and description are not searched. A
     * null search returns an empty list at once. For example, "mx" matches a product id "MX-518".
     * Results keep enumeration order and are not sorted.
     */
    public static ProductList searchProducts(String search) {
        final ProductList resultList;
        resultList = new ProductList();
        if (search == null) {
            return resultList;
        }
        String keywords;
        // The search text is lowercased once here, so each field needs only its own toLowerCase
        // before indexOf. An empty search matches every product whose three checked fields are
        // non-null, because indexOf("") returns 0.
        keywords = search.toLowerCase();
        try {
            final RecordStore rs;
            RecordEnumeration re;
            byte[] data;
            String imageLnk;
            String descsummary;
            String id;
            boolean isMatch;
            DataInputStream dis;
            Product product;
            rs = RecordStore.openRecordStore(productStore, true);
            if (rs.getNumRecords() != 0) {
                re = rs.enumerateRecords(null, null, false);
                while (re.hasNextElement()) {
                    isMatch = false;
                    data = re.nextRecord();
                    dis = new DataInputStream(new ByteArrayInputStream(data));
                    // A record that fails to parse ends the scan, and the products matched before
                    // it are still returned.
                    product = CatalogStorage.parseProduct(dis);
                    imageLnk = product.getImageLink();
                    descsummary = product.getDescriptionSummary();
                    id = product.getProductId();
                    // All three tests run even after an earlier one matched. isMatch only records
                    // that at least one field contained the text.
                    if (imageLnk != null && imageLnk.toLowerCase().indexOf(keywords) != -1) {
                        isMatch = true;
                    }
                    if (descsummary != null && descsummary.toLowerCase().indexOf(keywords) != -1) {
                        isMatch = true;
                    }
                    if (id != null && id.toLowerCase().indexOf(keywords) != -1) {
                        isMatch = true;
                    }
                    if (isMatch) {
                        resultList.addProduct(product);
                    }
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return resultList;
    }

    /**
     * Package-level entry points that let CategoryIdComparator and ProductOrderComparator decode
     * records with the same field order as the store methods.
     */
    static Hashtable readCategory(final DataInputStream dis) throws IOException {
        return parseCategory(dis);
    }

    static Product readProduct(final DataInputStream dis) throws IOException {
        return parseProduct(dis);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable propagates. At each call site T is inferred as RuntimeException, so checked
        // exceptions need no throws clause. The RuntimeException return type lets callers write
        // throw rethrowUnchecked(t), which lets the compiler treat the catch branch as ending.
        throw (T) thrown;
    }
}
