/*
 * Checks XUtils' two eight-byte decoders, which read the same value from opposite byte orders, and
 * compares every row of its angle table with Math's cosine and sine scaled to 16.16 fixed point.
 */
package com.fendelix.game;

import static org.junit.Assert.assertEquals;

import com.android.Util.J2meTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(J2meTestRunner.class)
public class XUtilsTest {
	@Test
	public void eightByteNumbersDecodeWholeAndEveryAngleIsItsOwn() {
		// The last byte, 0x88, is -120 as a Java byte, so the low byte only decodes as 0x88 if
		// each byte is masked before it is shifted in.
		byte[] bigEndian = { 1, 2, 3, 4, 5, 6, 7, (byte) 0x88 };
		byte[] littleEndian = { (byte) 0x88, 7, 6, 5, 4, 3, 2, 1 };
		assertEquals(0x0102030405060788L, XUtils._getNum(bigEndian));
		assertEquals(0x0102030405060788L, XUtils.getNum(littleEndian));
		// 16.16 cosine and sine in 15 degree steps, 300 degrees at index 20 included
		for (int i = 0; i < XUtils.angleData.length; i++) {
			double angle = Math.toRadians(15 * i);
			// In 16.16 fixed point 65536 is 1.0, so the tolerance of 1 is one step. For example, i
			// = 4 gives 60 degrees, where cos is 0.5 and the table must hold 32768 ± 1.
			assertEquals("cos " + 15 * i, 65536 * Math.cos(angle), XUtils.angleData[i][0], 1);
			assertEquals("sin " + 15 * i, 65536 * Math.sin(angle), XUtils.angleData[i][1], 1);
		}
	}
}
