/*
 * Holds one category's name, id, description and image link, read from and written back to a
 * Hashtable keyed "name", "id", "description" and "image".
 */
package unnamed;

import java.util.Hashtable;

public final class Category {
    private String id;
    private String name;
    private String description;
    private String imageLink;

    public Category() {
    }

    public final void printSummary() {
        System.out.println(">>> Category: >> Name: "+name+">> ID: "+id+">> Description: "+description+">> ImageLink: "+imageLink);
    }
    
    public final void loadFromTable(Hashtable hash) {
        // A key missing from the table leaves its field null, and each value must be a String or
        // the cast throws.
        name = (String)hash.get("name");
        id = (String)hash.get("id");
        description = (String)hash.get("description");
        imageLink = (String)hash.get("image");
    }
    
    public final Hashtable toTable() {
        Hashtable hash = new Hashtable();
        
        // Hashtable rejects null values, so each field is put only when it is set. The name goes
        // under both "name" and "title", but loadFromTable reads back only "name".
        if(name != null) {
            hash.put("name",name);
            hash.put("title",name);
        }
        if(id != null) {
            hash.put("id",id);
        }
        if(description != null) {
            hash.put("description",description);
        }
        if(imageLink != null) {
            hash.put("image",imageLink);
        }
        
        return hash;
    }
    
    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getImageLink() {
        return imageLink;
    }

    public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
    
    /**
     * Returns the same text that printSummary writes to standard output.
     */
    public final String toString() {
        return ">>> Category: >> Name: "+name+">> ID: "+id+">> Description: "+description+">> ImageLink: "+imageLink;
    }
}
