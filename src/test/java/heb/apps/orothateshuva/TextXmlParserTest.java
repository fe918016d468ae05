/*
 * Robolectric test that builds TextXmlParser on the test application and checks that entry names
 * and texts come back by index, in source order.
 */
package heb.apps.orothateshuva;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextXmlParserTest {

	@Test
	public void readsEntriesInOrder() {
		TextXmlParser parser = new TextXmlParser(RuntimeEnvironment.getApplication());
		// getNames lists every entry, so this also pins the count at three and makes index 2 the
		// last.
		assertEquals(Arrays.asList("פרק א", "פרק ב", "פרק ג"), parser.getNames());
		assertEquals("פרק א", parser.getName(0));
		assertEquals("תחילת הדברים.", parser.getText(0));
		assertEquals("פרק ג", parser.getName(2));
		assertEquals("סוף הדברים.", parser.getText(2));
	}

}
