/*
 * Caches one string in the SECURE preferences file together with the time it was last written, so
 * callers can tell how old the cached value is.
 */
package heb.apps.orothateshuva.hakdashot;

import android.content.Context;
import android.content.SharedPreferences;

public class HakdashotMemory {

	public SharedPreferences sp;

	public static final String KEY = "hakdashot";
	public static final String KEY_LAST_UPDATE = "hakdashot_ll";

	public HakdashotMemory(Context c) {
		sp = c.getSharedPreferences("SECURE", Context.MODE_PRIVATE);
	}
	
	public void setData(String hakdashot) {
		sp.edit().putString(KEY, hakdashot).commit();
		// The timestamp is saved in a second commit after the data; getLastUpdate returns 0 until
		// setData has run once.
		setLastUpdate(System.currentTimeMillis()); // set ll
	}

	public String getData() {
		return sp.getString(KEY, null);
	}
	
	private void setLastUpdate(long ms){
		sp.edit().putLong(KEY_LAST_UPDATE, ms).commit();
	}
	
	public long getLastUpdate(){
		return sp.getLong(KEY_LAST_UPDATE, 0);
	}
	
}
