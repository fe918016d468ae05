/*
 * Immutable pair of main and secondary text strings, fixed by the constructor and only read
 * afterwards.
 */
package heb.apps.orothateshuva.settings;

public class ListItem {

	private String mainText;
	private String subText;

	public ListItem(String mainText, String subText) {
		this.mainText = mainText;
		this.subText = subText;
	}

	public String getMainText() {
		return mainText;
	}

	public String getSubText() {
		return subText;
	}

}
