package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import javax.microedition.lcdui.CwaActivity;

/**
 * A MIDP record store, kept as one file in the app's private files dir (rms/, named after the
 * store) and rewritten on every change, so saves and settings outlive a restart. Record ids
 * start at 1 and are never reused. As in MIDP, opening an open store gives the same object, and
 * it stays open until it has been closed as often as it was opened.
 */
public class RecordStore {
	/**
	 * Holds the stores open at least once, by name. It is guarded by the RecordStore.class lock
	 * that the static methods and closeRecordStore take.
	 */
	private static final HashMap<String, RecordStore> opened = new HashMap<String, RecordStore>();
	private final String name;
	private final File file;
	/**
	 * TreeMap keeps the ids ascending, so the file and an enumeration without a comparator go by
	 * id.
	 */
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
	/**
	 * Saved in the file, so deleted ids are not handed out again after a restart.
	 */
	private int nextId = 1;
	private int openCount;

	private RecordStore(String name) throws RecordStoreException {
		this.name = name;
		file = fileOf(name);
		if (file.exists()) {
			try {
				DataInputStream in = new DataInputStream(new FileInputStream(file));
				try {
					// The layout is nextId, the record count, then id, length and bytes for each
					// record, as big-endian ints. A store holding only record 7 of 3 bytes, with
					// nextId 8, is 00000008 00000001 00000007 00000003 followed by the 3 bytes.
					nextId = in.readInt();
					for (int n = in.readInt(); n > 0; n--) {
						int id = in.readInt();
						byte[] data = new byte[in.readInt()];
						in.readFully(data);
						records.put(id, data);
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new RecordStoreException(e.toString());
			}
		} else {
			// A new store is written at once, so its file exists for openRecordStore's existence
			// check and for deleteRecordStore before any record is added.
			save();
		}
	}

	private static File fileOf(String name) {
		File dir = new File(CwaActivity.getContextInstance().getFilesDir(), "rms");
		dir.mkdirs();
		try {
			// URL-encoding turns any store name into a single file name, e.g. "a/b" becomes
			// "a%2Fb".
			return new File(dir, URLEncoder.encode(name, "UTF-8"));
		} catch (IOException e) {
			// UTF-8 is always supported, so this is not reached.
			throw new RuntimeException(e);
		}
	}

	private void save() throws RecordStoreException {
		try {
			// FileOutputStream truncates the file, and the whole store is rewritten on every save.
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
			try {
				out.writeInt(nextId);
				out.writeInt(records.size());
				for (Integer id : records.keySet()) {
					byte[] data = records.get(id);
					out.writeInt(id);
					out.writeInt(data.length);
					out.write(data);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	public static synchronized RecordStore openRecordStore(String recordStoreName,
			boolean createIfNecessary) throws RecordStoreException {
		RecordStore store = opened.get(recordStoreName);
		if (store == null) {
			// A store not in the map is still opened when its file exists.
			if (!createIfNecessary && !fileOf(recordStoreName).exists()) {
				throw new RecordStoreNotFoundException(recordStoreName);
			}
			store = new RecordStore(recordStoreName);
			opened.put(recordStoreName, store);
		}
		// Each open must be matched by a close before the store leaves the map.
		store.openCount++;
		return store;
	}

	/** Only a closed store can be deleted */
	public static synchronized void deleteRecordStore(String recordStoreName)
			throws RecordStoreException {
		if (opened.containsKey(recordStoreName)) {
			throw new RecordStoreException(recordStoreName + " is open");
		}
		// delete returns false when there is no file, which is reported as not found.
		if (!fileOf(recordStoreName).delete()) {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
	}

	public void closeRecordStore() throws RecordStoreException {
		synchronized (RecordStore.class) {
			checkOpen();
			// Only the last close drops the store from the map. Later calls on this object throw
			// RecordStoreNotOpenException, and the next open reads the file again.
			if (--openCount == 0) {
				opened.remove(name);
			}
		}
	}

	private void checkOpen() throws RecordStoreNotOpenException {
		if (openCount == 0) {
			throw new RecordStoreNotOpenException(name);
		}
	}

	private byte[] record(int recordId) throws RecordStoreException {
		checkOpen();
		byte[] data = records.get(recordId);
		if (data == null) {
			throw new InvalidRecordIDException(String.valueOf(recordId));
		}
		return data;
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] copy = new byte[numBytes];
		// arraycopy throws on a null source even for length 0, so skipping it lets addRecord(null,
		// 0, 0) store an empty record.
		if (numBytes > 0) {
			System.arraycopy(data, offset, copy, 0, numBytes);
		}
		return copy;
	}

	public synchronized int getNumRecords() throws RecordStoreNotOpenException {
		checkOpen();
		return records.size();
	}

	/** Stores numBytes of data from offset as a new record; returns its id */
	public synchronized int addRecord(byte[] data, int offset, int numBytes)
			throws RecordStoreException {
		checkOpen();
		records.put(nextId, copy(data, offset, numBytes));
		nextId++;
		save();
		// The id just used; it is never given out again.
		return nextId - 1;
	}

	/** A copy of the record; null for an empty one */
	public synchronized byte[] getRecord(int recordId) throws RecordStoreException {
		byte[] data = record(recordId);
		// As in MIDP, an empty record reads back as null.
		return data.length == 0 ? null : copy(data, 0, data.length);
	}

	/** Copies the record into buffer at offset; returns its length */
	public synchronized int getRecord(int recordId, byte[] buffer, int offset)
			throws RecordStoreException {
		byte[] data = record(recordId);
		// buffer must have room for the whole record from offset, or arraycopy throws
		// ArrayIndexOutOfBoundsException and copies nothing.
		System.arraycopy(data, 0, buffer, offset, data.length);
		return data.length;
	}

	public synchronized void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws RecordStoreException {
		// Throws for a closed store or an unknown id before anything changes.
		record(recordId);
		records.put(recordId, copy(newData, offset, numBytes));
		save();
	}

	public synchronized void deleteRecord(int recordId) throws RecordStoreException {
		record(recordId);
		records.remove(recordId);
		save();
	}

	/**
	 * The ids of the records that filter matches (all when null), in comparator's order (by id
	 * when null), as they are now: keepUpdated is not supported, the enumeration never changes.
	 */
	public synchronized RecordEnumeration enumerateRecords(final RecordFilter filter,
			final RecordComparator comparator, boolean keepUpdated)
			throws RecordStoreNotOpenException {
		checkOpen();
		final List<Integer> ids = new ArrayList<Integer>();
		for (Integer id : records.keySet()) {
			// The filter sees the stored array itself, not a copy.
			if (filter == null || filter.matches(records.get(id))) {
				ids.add(id);
			}
		}
		if (comparator != null) {
			// Collections.sort is stable, so records the comparator finds equivalent stay in id
			// order.
			Collections.sort(ids, new Comparator<Integer>() {
				public int compare(Integer a, Integer b) {
					return comparator.compare(records.get(a), records.get(b));
				}
			});
		}
		return new RecordEnumeration() {
			// Index into ids of the next id to return.
			private int next;

			public int numRecords() {
				return ids.size();
			}

			public boolean hasNextElement() {
				return next < ids.size();
			}

			public int nextRecordId() throws InvalidRecordIDException {
				if (!hasNextElement()) {
					throw new InvalidRecordIDException();
				}
				return ids.get(next++);
			}

			public void reset() {
				next = 0;
			}

			public void destroy() {
				// After destroy, numRecords is 0 and hasNextElement is false.
				ids.clear();
			}
		};
	}
}
