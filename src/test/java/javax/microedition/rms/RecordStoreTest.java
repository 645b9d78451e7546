/*
 * Tests RecordStore and the game stores built on it. It covers a GameRms record surviving close
 * and reopen, MediaControl's settings read back as written, and the MIDP rules for record ids,
 * copy offsets, enumeration, open counts and store deletion. The test activity is built before
 * each test, so every store is opened with the app running.
 */
package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.android.Util.J2meTestRunner;
import com.fendelix.game.GameRms;
import com.fendelix.game.MediaControl;

import javax.microedition.lcdui.LcduiTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(J2meTestRunner.class)
public class RecordStoreTest {

	@Before
	public void startActivity() {
		Robolectric.buildActivity(LcduiTest.TestActivity.class).setup();
	}

	@Test
	public void gameRmsSaveReadsBackAfterReopening() {
		// 20001 bytes with marks at both ends: -1 first, and later 7 last. This shows the whole
		// length survives each write.
		byte[] save = new byte[20001];
		save[0] = -1;
		GameRms rms = new GameRms("zhan4_N97_sms");
		rms.addRecord(save, 0, save.length);
		rms.close();
		save[20000] = 7;
		rms = new GameRms("zhan4_N97_sms");
		// setRecord replaces record 1 in place, so the count read back stays 1 and the bytes match
		// the second write.
		rms.setRecord(1, save, 0, save.length);
		rms.close();
		rms = new GameRms("zhan4_N97_sms");
		assertEquals(1, rms.getRecordNums());
		assertArrayEquals(save, rms.getRecord(1));
		rms.close();
	}

	@Test
	public void mediaSettingsSurviveWriteAndRead() {
		// settings is row 0 itself, not a copy, so it shows whatever readMediaState loads.
		byte[] settings = MediaControl.mediaData[0];
		MediaControl.setVolumn(MediaControl.MEDIA_SFX, 15);
		MediaControl.setMute(MediaControl.MEDIA_BGM);
		MediaControl.writeMediaState();
		MediaControl.setVolumn(MediaControl.MEDIA_SFX, 5);
		MediaControl.setVolumn(MediaControl.MEDIA_BGM, 5);
		MediaControl.readMediaState();
		// The 5s set after writeMediaState are gone, because the row holds what was saved.
		assertArrayEquals(new byte[] { 4, 0, 0, 0 }, settings);
		// Row 2 is copied back into row 0, so the static settings that other tests read are not
		// left as this test set them.
		System.arraycopy(MediaControl.mediaData[2], 0, settings, 0, settings.length);
	}

	@Test
	public void idsStartAtOneAndAreCheckedAsMidpChecksThem() throws Exception {
		RecordStore store = RecordStore.openRecordStore("rules", true);
		// Opening an open store by name gives back the same object, and that counts as a second
		// open.
		assertSame(store, RecordStore.openRecordStore("rules", false));
		assertEquals(1, store.addRecord(new byte[] { 1 }, 0, 1));
		// Offset 1 and length 2 store only {2, 3}.
		assertEquals(2, store.addRecord(new byte[] { 1, 2, 3 }, 1, 2));
		store.deleteRecord(1);
		// a deleted record's id is not given again; an empty record reads as null
		assertEquals(3, store.addRecord(null, 0, 0));
		assertNull(store.getRecord(3));
		byte[] buffer = new byte[3];
		// The record is copied into buffer starting at index 1, and its length, 2, is returned.
		// Index 0 keeps its 0.
		assertEquals(2, store.getRecord(2, buffer, 1));
		assertArrayEquals(new byte[] { 0, 2, 3 }, buffer);
		assertThrows(InvalidRecordIDException.class, () -> store.getRecord(1));
		assertThrows(InvalidRecordIDException.class, () -> store.setRecord(9, buffer, 0, 1));

		// No filter, no comparator and no live updates. Here the ids come out in ascending order:
		// 2, then 3.
		RecordEnumeration records = store.enumerateRecords(null, null, false);
		assertEquals(2, records.numRecords());
		assertEquals(2, records.nextRecordId());
		assertEquals(3, records.nextRecordId());
		assertFalse(records.hasNextElement());
		// Reading past the last id throws. reset goes back to the first record.
		assertThrows(InvalidRecordIDException.class, records::nextRecordId);
		records.reset();
		assertEquals(2, records.nextRecordId());

		// A store that is still open can't be deleted.
		assertThrows(RecordStoreException.class, () -> RecordStore.deleteRecordStore("rules"));
		store.closeRecordStore();
		// The store was opened twice, so it takes two closes before calls fail with
		// RecordStoreNotOpenException.
		store.closeRecordStore();
		assertThrows(RecordStoreNotOpenException.class, store::getNumRecords);
		RecordStore.deleteRecordStore("rules");
		// Once deleted, opening it with create false finds no store.
		assertThrows(RecordStoreNotFoundException.class,
				() -> RecordStore.openRecordStore("rules", false));
	}
}
