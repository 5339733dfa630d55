/*
 * A record filter that reads the first UTF string of each record and accepts the record only when
 * it equals the set name exactly, case and spaces included. Matching runs only for type 3, which
 * setType sets. setName must be called before matching, and records that cannot be read are
 * rejected.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

public final class RecordNameFilter implements RecordFilter {
	private String name;
	private int type;

	public final boolean matches(byte[] data) {
		DataInputStream din = new DataInputStream(new ByteArrayInputStream(data));
		try {
			switch (this.type) {
				case 3:
					String recordName = din.readUTF();
					if (this.name.equals(recordName)) {
						return true;
					} else {
						return false;
					}
			}
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}
		return false;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setType(int type) {
		this.type = 3;
	}
}
