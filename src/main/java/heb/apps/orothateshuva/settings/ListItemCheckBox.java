/*
 * List item that adds a mutable selected flag to the main and secondary text of ListItem.
 */
package heb.apps.orothateshuva.settings;

public class ListItemCheckBox extends ListItem {

	private boolean selected;

	public ListItemCheckBox(String mainText, String subText, boolean selected) {
		super(mainText, subText);
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * True for this class and any subclass of it, false for null.
	 */
	public static boolean isThisClass(ListItem listItem) {
		return listItem instanceof ListItemCheckBox;
	}

}
