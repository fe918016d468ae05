/*
 * Binds ListItem rows to the list_item layout and shows the check box only for ListItemCheckBox
 * rows. After a row is filled, every listener registered for its position is called with the row's
 * ViewHolder. This happens on every getView, so a listener runs again each time its row is
 * redrawn.
 */
package heb.apps.orothateshuva.settings;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import heb.apps.orothateshuva.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsListAdapter extends ArrayAdapter<ListItem> {

	private Context context;
	/**
	 * Holds the latest holder bound to each position; the row-click toggle looks up its check box
	 * here at click time, not at bind time.
	 */
	private Map<Integer, ViewHolder> holders = new HashMap<Integer, ViewHolder>();
	private List<ListItem> listItems = new ArrayList<ListItem>();
	/**
	 * Pairs of listener and row position added by setOnItemLoadListener. Several listeners may
	 * share a position, and all of them run in registration order.
	 */
	private List<KeyValue<OnLoadListener, Integer>> itemsEvents = new ArrayList<KeyValue<OnLoadListener, Integer>>();

	/**
	 * Holds the row's child views and is stored as the row view's tag, so a recycled row skips the
	 * findViewById lookups.
	 */
	public static class ViewHolder extends View {

		public TextView mainText;
		public TextView subText;
		public CheckBox checkBox;
		public RelativeLayout relativeLayout;

		public ViewHolder(Context context) {
			super(context);
		}
	}

	public SettingsListAdapter(Context context, int textViewResourceId,
			ArrayList<ListItem> listItemList) {
		super(context, textViewResourceId, listItemList);
		this.context = context;
		listItems.addAll(listItemList);
	}

	public void setOnItemLoadListener(int itemPosition,
			OnLoadListener onLoadListener) {

		// A position that has no row is never matched in getView, so its listener never runs.
		KeyValue<OnLoadListener, Integer> itemEvent = new KeyValue<OnLoadListener, Integer>();

		itemEvent.setKey(onLoadListener);
		itemEvent.setValue(itemPosition);
		itemsEvents.add(itemEvent);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.v("ConvertView", String.valueOf(position));

		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.list_item, null);

			holder = new ViewHolder(context);
			holder.mainText = (TextView) convertView
					.findViewById(R.id.main_text);
			holder.subText = (TextView) convertView.findViewById(R.id.sub_text);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_box);
			holder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// Rows without a check box set holder.checkBox to null below, so a recycled view must
			// look its check box up again.
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
		}

		ListItem listItem = listItems.get(position);

		holder.mainText.setText(listItem.getMainText());
		holder.subText.setText(listItem.getSubText());

		holders.put(position, holder);

		if (ListItemCheckBox.isThisClass(listItem)) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// Clearing the listener first keeps setChecked from firing a listener left over from
			// this view's previous row.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(((ListItemCheckBox) listItem)
					.isSelected());
			holder.checkBox.setTag(listItem);

			// clicking the row toggles its check box
			holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holders.get(position).checkBox.setChecked(
							!holders.get(position).checkBox.isChecked());
				}
			});

		} else {
			holder.checkBox.setVisibility(View.GONE);
			// With the field null, an onLoad listener for this row receives no check box.
			holder.checkBox = null;
		}

		// This runs after the row is filled, so listeners see the final texts and may replace the
		// click and check listeners set above.
		for (int i = 0; i < itemsEvents.size(); i++) {
			if (position == itemsEvents.get(i).getValue()) {
				itemsEvents.get(i).getKey().onLoad(holder);
			}
		}

		return convertView;

	}

	static public interface OnLoadListener {
		public void onLoad(ViewHolder viewHolder);
	}

}
