/*
 * Renders the SA:MP list, where each item is a title and value pair and an item whose value is
 * null becomes a separator header. Two view types keep separators and data rows in separate
 * recycling pools, so each getView branch can cast the tag of a recycled view to its own holder
 * type.
 */
package com.valdaria.mobileapp;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for the SA:MP feed.
 * <p/>
 * <p>
 * The adapter uses two types: headline and item
 * rows.
 * </p>
 */
class SampInfoAdapter extends ArrayAdapter<String[]> {

	final SampInfoFragment owner;

	SampInfoAdapter(final SampInfoFragment owner, final Context context, final int resource,
	                final List<String[]> info) {
		super(context, resource, info);
		this.owner = owner;
	}

	@Override
	public boolean isEnabled(final int position) {
		// Separator rows (type 1) are never clickable, whatever the base adapter reports.
		return getItemViewType(position) != 1 && super.isEnabled(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(final int position) {
		// Only element 1 is checked, so a null value turns any title into a separator.
		return getItem(position)[1] == null ? 1 : 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;


		if (getItemViewType(position) == 1) {
			SeparatorViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(getContext())
						  .inflate(R.layout.list_separator, parent, false);
				holder = new SeparatorViewHolder();
				holder.label = (TextView) view.findViewById(R.id.separator);
				view.setTag(holder);
			}
			else {
				holder = (SeparatorViewHolder) view.getTag();
			}
			holder.label.setText(getItem(position)[0]);
		}
		else {
			RowViewHolder holder;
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
			// The mask is set on every bind, including the reset to 0, because a recycled row may
			// still carry the link mask of an earlier row whose title contained "weburl".
			if (getItem(position)[0].contains("weburl")) {
				holder.valueView.setAutoLinkMask(Linkify.WEB_URLS);
			} else {
				holder.valueView.setAutoLinkMask(0);
			}
			holder.titleView.setText(getItem(position)[0]);
			holder.valueView.setText(getItem(position)[1]);
		}

		return view;
	}
}
