/*
 * Persists string key/value pairs in one MIDP record store, each record holding the key and then
 * the value as two writeUTF strings. readAll opens the store, loads every record into a Hashtable
 * with both strings trimmed, and closes it. saveEntry opens the store, finds the record for the
 * key through RecordNameFilter, and either overwrites that record or adds a new one. Each public
 * call opens the store itself and shares the static handle with the helpers.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStorage {
	private static RecordStore rs = null;

	private RecordStorage() {
	}

	private static void openStore() throws RecordStoreException {
		// The true flag creates the store on first use.
		rs = RecordStore.openRecordStore("4000", true);
	}

	private static void closeStore() throws RecordStoreException {
		if (rs != null) {
			rs.closeRecordStore();
		}
	}

	public static Hashtable readAll() {
		Hashtable table = new Hashtable();
		try {
			openStore();
			RecordEnumeration e = rs.enumerateRecords(null, null, false);
			// Keys that differ only by surrounding spaces collapse to one table entry, and the
			// last one enumerated wins.
			if (e.numRecords() != 0) {
				while (e.hasNextElement()) {
					byte[] data = e.nextRecord();
					DataInputStream din = new DataInputStream(new ByteArrayInputStream(data));
					try {
						String key = din.readUTF();
						String value = din.readUTF();
						table.put(key.trim(), value.trim());
					} catch (IOException ioex) {
						ioex.printStackTrace();
					}
				}
			}
			closeStore();
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return table;
	}

	/**
	 * Replaces the record whose first string equals key exactly (untrimmed), otherwise adds a new
	 * one. Any failure propagates unchecked, after the store is closed.
	 */
	public static void saveEntry(String key, String value) {
		try {
			openStore();
			int recordId = findRecordId(key);
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bo);
			out.writeUTF(key);
			out.writeUTF(value);
			byte[] data = bo.toByteArray();
			if (recordId == -1) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(recordId, data, 0, data.length);
			}
			closeStore();
		} catch (Throwable t) {
			try {
				closeStore();
			} catch (Exception e) {
			}
			// The throw keyword is there only for the compiler; rethrow itself always throws.
			throw rethrow(t);
		}
	}

	private static int findRecordId(String key) {
		int id = -1;
		try {
			// An empty store skips filtering and returns -1.
			if (rs.getNumRecords() != 0) {
				RecordNameFilter filter = new RecordNameFilter();
				filter.setName(key);
				filter.setType(3);
				RecordEnumeration e = rs.enumerateRecords(filter, null, false);
				// If several records share a key, only the first one enumerated is used.
				if (e.hasNextElement()) {
					id = e.nextRecordId();
				}
			}
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		}
		// -1 means no record was found. Lookup errors are printed and also give -1, so saveEntry
		// then adds a new record.
		return id;
	}

	// Passes any throwable on unchanged without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
