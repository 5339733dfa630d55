/*
 * Holds a title, description and image link as plain mutable strings, and has a debug print that
 * writes the toString form to standard output.
 */
package unnamed;

public final class Feature
{
 private String title  = null;
 private String description  = null;
 private String imageLink = null;

 
 public void print()
 {
     System.out.println(toString());  
 }

public String toString()
 {
	 	// Any field that was never set appears as the text "null", because string concatenation
	 	// converts null references that way.
	 	return ">>> Feature: >> Title: " + title + 
	         ">> Description: " + description + 
	         ">> ImageLink: " +  imageLink; 
 }

 public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}
}
