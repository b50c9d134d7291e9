/*
 * Checks ConstantEntity's key forms, errors and equality. A key of 70000 read as a short wraps to
 * 70000 − 65536 = 4464, and a string key is parsed. A non-numeric or missing key throws. Equality
 * and hash depend only on the key, including its boxed type, so Integer 3 and Short 3 differ.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ConstantEntityTest {
	@Test
	public void keysReadBackInEachForm() {
		ConstantEntity s = new ConstantEntity((short) 7, "七");
		assertEquals(7, s.getShortKey());
		assertEquals(7, s.getIntKey());
		assertEquals("7", s.getStringKey());
		assertEquals(4464, new ConstantEntity(70000, "x").getShortKey());
		assertEquals(12, new ConstantEntity("12", "十二").getIntKey());
	}

	@Test
	public void keyOfWrongKindThrows() {
		assertThrows(NumberFormatException.class, () -> new ConstantEntity("a", "x").getShortKey());
		assertThrows(IllegalArgumentException.class, () -> new ConstantEntity(new Object(), "x", false).getIntKey());
		assertThrows(IllegalArgumentException.class, () -> new ConstantEntity().getShortKey());
	}

	@Test
	public void equalityByKeyAlone() {
		assertEquals(new ConstantEntity(3, "a"), new ConstantEntity(3, "b", true));
		assertEquals(new ConstantEntity(3, "a").hashCode(), new ConstantEntity(3, "b").hashCode());
		assertNotEquals(new ConstantEntity(3, "a"), new ConstantEntity((short) 3, "a"));
		ConstantEntity none = new ConstantEntity();
		// An entity without a key is not equal even to itself.
		assertFalse(none.equals(none));
	}
}
