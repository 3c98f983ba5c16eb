/*
 * Renders two-string rows for the Minecraft server list, putting element 0 of each item in the
 * upper text view and element 1 in the lower one, and caching both views in a RowViewHolder tag so
 * recycled rows skip the lookups.
 */
package com.valdaria.mobileapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter for the Minecraft server info rows.
 */
class MinecraftInfoAdapter extends ArrayAdapter<String[]> {

	final MinecraftInfoFragment owner;

	MinecraftInfoAdapter(final MinecraftInfoFragment owner, final Context context, final int
			resource, final String[][] info) {
		super(context, resource, info);
		this.owner = owner;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		RowViewHolder holder;
		View view = convertView;
		// A new row inflates the platform two-line layout; a recycled row reads back the holder it
		// was tagged with when it was first inflated.
		if (view == null) {
			view = LayoutInflater.from(getContext())
					  .inflate(android.R.layout.simple_list_item_2, parent, false);
			holder = new RowViewHolder();
			holder.titleView = (TextView) view.findViewById(android.R.id.text1);
			holder.valueView = (TextView) view.findViewById(android.R.id.text2);
			view.setTag(holder);
		}
		else {
			holder = (RowViewHolder) view.getTag();
		}
		holder.titleView.setText(getItem(position)[0]);
		holder.valueView.setText(getItem(position)[1]);
		return view;
	}
}
