/*
 * Shows a four-row settings screen whose rows read and write MemorySettings. The text size and
 * font rows open a pick-list dialog, and the night mode and text alignment rows are check boxes.
 * onCreate builds the rows and registers load callbacks by position on SettingsListAdapter. When
 * the adapter binds a row, its callback keeps that row's views, so the dialogs can update the
 * subtitle and the check boxes can save their state. Each choice is committed as soon as it is
 * made.
 */
package heb.apps.orothateshuva.settings;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import heb.apps.orothateshuva.R;

import java.util.ArrayList;

public class SettingsActivity extends ListActivity {

	/**
	 * Font names, used both as the dialog entries and as the stored value; the stored font is
	 * matched against them by exact string equality.
	 */
	String[] fonts = { "Alef", "SIL Ezra", "tahoma", "freesanssubset",
			"DroidSansHebrew" };
	private MemorySettings ms;

	private TextView tv_size, tv_font;
	private ArrayAdapter<CharSequence> adapterSizes, adapterFonts;

	/**
	 * Parallel arrays: label i describes size i, so both must keep the same length and order.
	 */
	private String[] sizesStr = { "קטן מאד", "קטן", "בינוני", "גדול", "גדול מאד" };
	private int[] sizesInt = { 12, 15, 18, 21, 24 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // always
																				// on
		getWindow().setBackgroundDrawableResource(R.drawable.back);

		ms = new MemorySettings(this);
		// Rows are added in the order that gives positions 0 to 3 used by setOnItemLoadListener
		// below. Reorder both together.
		ArrayList<ListItem> listItems = new ArrayList<ListItem>();

		// The subtitle is the label for the stored size; for example, the default 18 is at index 2
		// of sizesInt and shows sizesStr[2].
		listItems.add(new ListItem("גודל טקסט",
				getTextSize(ms.getTextSize())));
		listItems.add(new ListItem("גופן טקסט", ms.getFont()));

		listItems.add(new ListItemCheckBox("מצב לילה",
				"טקסט לבן על גבי רקע שחור", ms.getSaveNightMode()));
		
		listItems.add(new ListItemCheckBox("יישור טקסט", "סמן כאשר הטקסטים מוצגים הפוך", ms
				.getSaveAlignText()));

		SettingsListAdapter sla = new SettingsListAdapter(this,
				android.R.layout.list_content, listItems);

		setListAdapter(sla);

		sla.setOnItemLoadListener(0,
				new SettingsListAdapter.OnLoadListener() {
					@Override
					public void onLoad(SettingsListAdapter.ViewHolder viewHolder) {
						// tv_size is set only when the adapter binds row 0. The size dialog can
						// only be opened by clicking that row, so the field is set by the time the
						// dialog writes to it.
						tv_size = viewHolder.subText;
						viewHolder.relativeLayout
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										spinnerSizeShow();
									}
								});
					}
				});

		sla.setOnItemLoadListener(1,
				new SettingsListAdapter.OnLoadListener() {
					@Override
					public void onLoad(SettingsListAdapter.ViewHolder viewHolder) {
						tv_font = viewHolder.subText;
						viewHolder.relativeLayout
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										spinnerFontShow();
									}
								});
					}
				});

		sla.setOnItemLoadListener(2,
				new SettingsListAdapter.OnLoadListener() {

					@Override
					public void onLoad(SettingsListAdapter.ViewHolder viewHolder) {
						// The adapter calls this after setting the box's checked state with its
						// listener cleared, so binding a row does not save the value again.
						viewHolder.checkBox
								.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										// The tag is this row's ListItemCheckBox, set by the
										// adapter; updating it lets a recycled row show the state
										// that was just saved.
										ms.setSaveNightMode(isChecked); 
										((ListItemCheckBox) buttonView.getTag()).setSelected(isChecked);
									}
								});

					}
				});

		sla.setOnItemLoadListener(3,
				new SettingsListAdapter.OnLoadListener() {
					@Override
					public void onLoad(SettingsListAdapter.ViewHolder viewHolder) {
						viewHolder.checkBox
								.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										ms.setSaveAlignText(isChecked);
										((ListItemCheckBox) buttonView.getTag()).setSelected(isChecked);
									}
								});
					}
				});

	}

	/**
	 * Returns the label whose size equals textSize, or null when it is none of the five sizes; for
	 * example, 21 matches i = 3 and returns sizesStr[3].
	 */
	private String getTextSize(int textSize) {
		String res = null;
		for (int i = 0; i < sizesInt.length; i++) {
			if (sizesInt[i] == textSize)
				res = sizesStr[i];
		}
		return res;
	}

	private void spinnerSizeShow() {
		Spannable[] spn = new Spannable[sizesInt.length];
		int index = 0;
		int currSize = ms.getTextSize();
		for (int i = 0; i < sizesInt.length; i++) {
			spn[i] = new SpannableString(sizesStr[i]);
			// If the stored size is not in sizesInt, index stays 0 and the first label is
			// highlighted.
			if (sizesInt[i] == currSize) { // find currant
				index = i;
			}
		}

		spn[index].setSpan(new ForegroundColorSpan(Color.RED), 0,
				sizesStr[index].length(), 0);

		adapterSizes = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_list_item_1, spn);

		new AlertDialog.Builder(this)
				.setTitle("גודל טקסט")
				.setIcon(android.R.drawable.ic_menu_sort_alphabetically)
				.setAdapter(adapterSizes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which is the tapped row and the same index into sizesInt and
								// sizesStr; the subtitle is then read back from storage.
								ms.setTextSize(sizesInt[which]);
								tv_size.setText(getTextSize(ms.getTextSize()));
							}
						}).create().show();
	}

	public void spinnerFontShow() {

		Spannable[] spn = new Spannable[fonts.length];
		int index = 0;
		for (int i = 0; i < fonts.length; i++) {

			spn[i] = new SpannableString(fonts[i]);

			// A stored font missing from fonts leaves index 0, so the first entry is highlighted.
			if (fonts[i].equals(ms.getFont())) {
				index = i;
			}
		}

		spn[index].setSpan(new ForegroundColorSpan(Color.RED), 0,
				fonts[index].length(), 0);

		adapterFonts = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_list_item_1, spn);

		new AlertDialog.Builder(this)
				.setTitle("גופן טקסט")
				.setIcon(android.R.drawable.ic_menu_sort_alphabetically)
				.setAdapter(adapterFonts,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String font = fonts[which];
								ms.setFont(font);
								// The subtitle shows the raw font name, as row 1 does in onCreate.
								tv_font.setText(font);
							}
						})

				.create().show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings_activity, menu);
		return true;
	}

}
