/*
 * Robolectric tests that launch the settings screen and check its four rows against what
 * MemorySettings stores: two rows open a choice dialog with the current entry shown in red, and
 * two rows carry check boxes. Each test writes values through the shared MemorySettings before
 * launching, because the activity reads them when it starts. It then taps row layouts, dialog
 * items and check boxes, and reads back both the visible text and storage. The helpers find rows
 * by adapter position among the list's visible children, so all four rows must be on screen.
 */
package heb.apps.orothateshuva.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import heb.apps.orothateshuva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Built over the same application context as the activity, so values written here are the ones
	 * the activity reads.
	 */
	private final MemorySettings ms = new MemorySettings(context);

	private SettingsActivity launch() {
		// setupActivity takes the activity through create, start and resume, so the list is laid
		// out before rows are read.
		return Robolectric.setupActivity(SettingsActivity.class);
	}

	private View row(SettingsActivity a, int position) {
		ListView list = a.getListView();
		// getChildAt counts only visible children, so the adapter position is shifted by the first
		// visible one; a row that is off screen gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private String text(SettingsActivity a, int position, int id) {
		return ((TextView) row(a, position).findViewById(id)).getText().toString();
	}

	private CheckBox checkBox(SettingsActivity a, int position) {
		return (CheckBox) row(a, position).findViewById(R.id.check_box);
	}

	/** Taps row 0 or 1 and checks the dialog it opens: its title and entries. */
	private AlertDialog openDialog(SettingsActivity a, int position, String title, String[] entries) {
		row(a, position).findViewById(R.id.relativeLayout).performClick();
		// The cast assumes the tap opened an AlertDialog.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		ListView items = dialog.getListView();
		assertEquals(entries.length, items.getAdapter().getCount());
		for (int i = 0; i < entries.length; i++) {
			// Entries are compared as text because the items may be styled Spanned values, as
			// redEntry expects.
			assertEquals(entries[i], items.getAdapter().getItem(i).toString());
		}
		return dialog;
	}

	/** Returns the index of the one entry in red. */
	private int redEntry(AlertDialog dialog) {
		// -1 stays if no entry is red, and the check inside the loop fails if a second entry is
		// red.
		int red = -1;
		ListAdapter items = dialog.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			Spanned s = (Spanned) items.getItem(i);
			ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
			if (spans.length > 0) {
				assertEquals(Color.RED, spans[0].getForegroundColor());
				assertEquals(-1, red);
				red = i;
			}
		}
		return red;
	}

	/**
	 * Dialog order of the size entries: stored size 15 shows as index 1, choosing index 3 stores
	 * 21, and 24 reads as index 4.
	 */
	private static final String[] SIZES = { "קטן מאד", "קטן", "בינוני", "גדול", "גדול מאד" };
	/**
	 * Dialog order of the fonts; the default, freesanssubset, sits at index 3.
	 */
	private static final String[] FONTS = { "Alef", "SIL Ezra", "tahoma", "freesanssubset", "DroidSansHebrew" };

	@Test
	public void opensWithStoredSettings() {
		SettingsActivity a = launch();
		assertEquals(R.drawable.back, shadowOf(a.getWindow().getDecorView().getBackground()).getCreatedFromResId());
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(a.onCreateOptionsMenu(new RoboMenu(a)));
		// Rows 0 and 1 open dialogs and hide their check boxes; rows 2 and 3 are check-box rows.
		assertEquals(4, a.getListView().getAdapter().getCount());
		assertEquals("גודל טקסט", text(a, 0, R.id.main_text));
		assertEquals("בינוני", text(a, 0, R.id.sub_text));
		assertEquals("גופן טקסט", text(a, 1, R.id.main_text));
		assertEquals("freesanssubset", text(a, 1, R.id.sub_text));
		assertEquals("מצב לילה", text(a, 2, R.id.main_text));
		assertEquals("יישור טקסט", text(a, 3, R.id.main_text));
		assertEquals(View.GONE, checkBox(a, 0).getVisibility());
		assertEquals(View.GONE, checkBox(a, 1).getVisibility());
		assertFalse(checkBox(a, 2).isChecked());
		assertFalse(checkBox(a, 3).isChecked());

		ms.setTextSize(24);
		ms.setFont("tahoma");
		ms.setSaveNightMode(true);
		ms.setSaveAlignText(true);
		a = launch();
		assertEquals("גדול מאד", text(a, 0, R.id.sub_text));
		assertEquals("tahoma", text(a, 1, R.id.sub_text));
		assertTrue(checkBox(a, 2).isChecked());
		assertTrue(checkBox(a, 3).isChecked());
	}

	@Test
	public void choosesTextSize() {
		ms.setTextSize(15);
		SettingsActivity a = launch();
		AlertDialog dialog = openDialog(a, 0, "גודל טקסט", SIZES);
		assertEquals(1, redEntry(dialog));
		// Choosing index 3 stores 21 at once and refreshes the subtitle in the open activity; the
		// relaunch shows that the value persisted.
		shadowOf(dialog).clickOnItem(3);
		assertEquals(21, ms.getTextSize());
		assertEquals("גדול", text(a, 0, R.id.sub_text));
		assertEquals("גדול", text(launch(), 0, R.id.sub_text));
	}

	@Test
	public void choosesFont() {
		SettingsActivity a = launch();
		AlertDialog dialog = openDialog(a, 1, "גופן טקסט", FONTS);
		assertEquals(3, redEntry(dialog));
		shadowOf(dialog).clickOnItem(0);
		assertEquals("Alef", ms.getFont());
		assertEquals("Alef", text(a, 1, R.id.sub_text));
		assertEquals("Alef", text(launch(), 1, R.id.sub_text));
	}

	@Test
	public void unknownStoredValuesHighlightFirstEntry() {
		// 13 matches no size entry and Arial matches no font, so the size subtitle is empty and
		// both dialogs fall back to highlighting entry 0.
		ms.setTextSize(13);
		ms.setFont("Arial");
		SettingsActivity a = launch();
		assertEquals("", text(a, 0, R.id.sub_text));
		assertEquals(0, redEntry(openDialog(a, 0, "גודל טקסט", SIZES)));
		assertEquals(0, redEntry(openDialog(a, 1, "גופן טקסט", FONTS)));
	}

	/** What MemorySettings holds for check-box row 2 or 3. */
	private boolean stored(int position) {
		// Any position other than 2 reads the alignment setting.
		return position == 2 ? ms.getSaveNightMode() : ms.getSaveAlignText();
	}

	/** Taps the row, then its check box, and returns the box's state and what was stored after each. */
	private boolean[] toggle(int position) {
		SettingsActivity a = launch();
		row(a, position).findViewById(R.id.relativeLayout).performClick();
		boolean afterRow = checkBox(a, position).isChecked();
		boolean storedAfterRow = stored(position);
		checkBox(a, position).performClick();
		return new boolean[] { afterRow, storedAfterRow, checkBox(a, position).isChecked(), stored(position) };
	}

	@Test
	public void togglesNightMode() {
		assertArrayEquals(new boolean[] { true, true, false, false }, toggle(2));
		// Toggling night mode must leave the alignment setting untouched.
		assertFalse(ms.getSaveAlignText());
	}

	@Test
	public void togglesTextAlignment() {
		assertArrayEquals(new boolean[] { true, true, false, false }, toggle(3));
		assertFalse(ms.getSaveNightMode());
	}

	/** Rows bound again, as the list does on relayout and scrolling, keep the stored state and their own tap. */
	@Test
	public void reboundRowsKeepCheckBoxes() {
		SettingsActivity a = launch();
		ListView list = a.getListView();
		row(a, 2).findViewById(R.id.relativeLayout).performClick();
		((SettingsListAdapter) list.getAdapter()).notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(checkBox(a, 2).isChecked());
		assertTrue(ms.getSaveNightMode());

		// Binding position 3 into row 2's checked view must reset the box from row 3's stored
		// false without writing to night mode.
		View shownAsRow3 = list.getAdapter().getView(3, row(a, 2), list);
		assertFalse(((CheckBox) shownAsRow3.findViewById(R.id.check_box)).isChecked());
		assertTrue(ms.getSaveNightMode());

		// Row 0's view has its box hidden, so reusing it for row 3 must show the box, and its row
		// tap must act on alignment, the new position.
		View reused = list.getAdapter().getView(3, row(a, 0), list);
		CheckBox box = (CheckBox) reused.findViewById(R.id.check_box);
		assertEquals(View.VISIBLE, box.getVisibility());
		reused.findViewById(R.id.relativeLayout).performClick();
		assertTrue(box.isChecked());
		assertTrue(ms.getSaveAlignText());
	}

}
