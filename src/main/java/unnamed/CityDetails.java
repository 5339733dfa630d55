/*
 * Holds one city record as six mutable strings, set one at a time through setters, and prints them
 * together as a single line to standard output. Only city and localNumber can be read back.
 */
package unnamed;

public final class CityDetails {
	private String	city;
	private String	createdBy;
	private String	createdDate;
	private String	id;
	private String	localNumber;
	private String	state;

	public final void printDetails() {
		// The labelled values run together with no separator between them, and StringBuffer.append
		// writes any field that was never set as the text null.
		System.out.println(new StringBuffer(">>> City Details: ") //$NON-NLS-1$
				.append(">> City: ").append(city) //$NON-NLS-1$
				.append(">> ID: ").append(id) //$NON-NLS-1$
				.append(">> CreatedBy: ").append(createdBy) //$NON-NLS-1$
				.append(">> CreatedDate: ").append(createdDate) //$NON-NLS-1$
				.append(">> LocalNumber: ").append(localNumber) //$NON-NLS-1$
				.append(">> State: ").append(state) //$NON-NLS-1$
				.toString());
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public final void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getLocalNumber() {
		return localNumber;
	}

	public final void setLocalNumber(String localNumber) {
		this.localNumber = localNumber;
	}

	public final void setState(String state) {
		this.state = state;
	}
}
