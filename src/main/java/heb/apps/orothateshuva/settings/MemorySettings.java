/*
 * Persists the reader's display settings (night mode, text alignment, text size and font) in the
 * MEMORY preferences file, one key per setting. Each getter falls back to a default when nothing
 * has been saved.
 */
package heb.apps.orothateshuva.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class MemorySettings {

	/**
	 * These key strings are what is stored on the device, so renaming one leaves earlier saved
	 * values unread and its getter returns the default.
	 */
	private final static String KEY_NIGHT_MODE = "nigth";
	private final static String KEY_ALIGN_TEXT = "alignText";
	private final static String KEY_TEXT_SIZE = "textSize";
	private final static String KEY_FONT = "textFont";

	private SharedPreferences secure;

	public MemorySettings(Context c) {
		secure = c.getSharedPreferences("MEMORY", Context.MODE_PRIVATE);
	}

	public void setFont(String nameFont) {
		// commit writes synchronously and returns a success flag, which this setter and the others
		// ignore.
		secure.edit().putString(KEY_FONT, nameFont).commit();
	}

	public String getFont() {
		return secure
				.getString(KEY_FONT, "freesanssubset");
		// DroidSansHebrew or freesanssubset or tahoma or SIL Ezra or Alef
	}

	public void setSaveAlignText(boolean isAlignedOn) {
		secure.edit().putBoolean(KEY_ALIGN_TEXT, isAlignedOn).commit();
	}

	public boolean getSaveAlignText() {
		return secure.getBoolean(KEY_ALIGN_TEXT, false);
	}

	public void setSaveNightMode(boolean isNightOn) {
		secure.edit().putBoolean(KEY_NIGHT_MODE, isNightOn).commit();
	}

	public boolean getSaveNightMode() {
		return secure.getBoolean(KEY_NIGHT_MODE, false);
	}

	public void setTextSize(int textSize) {
		secure.edit().putInt(KEY_TEXT_SIZE, textSize).commit();
	}

	/* can be 12,15,18,21,24 */
	public int getTextSize() {
		return secure.getInt(KEY_TEXT_SIZE, 18);
	}

}
