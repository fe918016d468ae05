/*
 * Robolectric test that HakdashotMemory starts empty, keeps saved data, stamps the time of saving
 * and hands the data to a fresh instance.
 */
package heb.apps.orothateshuva.hakdashot;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HakdashotMemoryTest {

	@Test
	public void keepsDataAndTimeOfSaving() {
		HakdashotMemory memory = new HakdashotMemory(RuntimeEnvironment.getApplication());
		assertNull(memory.getData());
		assertEquals(0, memory.getLastUpdate());
		long before = System.currentTimeMillis();
		memory.setData("לעילוי נשמת");
		long after = System.currentTimeMillis();
		assertEquals("לעילוי נשמת", memory.getData());
		// The two clock readings around setData show the stamp is taken during that call.
		assertTrue(memory.getLastUpdate() >= before && memory.getLastUpdate() <= after);
		// A new instance on the same context sees the data, so it is stored outside the object.
		assertEquals("לעילוי נשמת", new HakdashotMemory(RuntimeEnvironment.getApplication()).getData());
	}

}
