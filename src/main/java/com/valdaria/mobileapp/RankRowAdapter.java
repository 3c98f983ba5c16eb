/*
 * Fills each row of a ranking list with the rank number, player name and value from a RankEntry
 * array.
 */
package com.valdaria.mobileapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class RankRowAdapter extends ArrayAdapter<RankEntry> {
    final RankPageFragment fragment;

    RankRowAdapter(RankPageFragment fragment, Context context, int resource, RankEntry[] entries) {
        super(context, resource, entries);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A recycled row is reused, and a new one is inflated only when the list has none to give.
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_top10, parent, false);
        }

        RankEntry rank = getItem(position);
        // A null slot leaves the row's text as it was.
        if (rank != null) {
            TextView rankNumber = (TextView) rowView.findViewById(R.id.tvRank);
            TextView rankName = (TextView) rowView.findViewById(R.id.tvRankName);
            TextView rankValue = (TextView) rowView.findViewById(R.id.tvRankValue);
            // Each view is checked, so a layout missing one of these ids still shows the others.
            if (rankNumber != null) {
                // Rank comes from list position, so position 0 shows "1".
                rankNumber.setText(String.valueOf(position + 1));
            }
            if (rankName != null) {
                rankName.setText(rank.getName());
            }
            if (rankValue != null) {
                rankValue.setText(String.valueOf(rank.getValue()));
            }
        }
        return rowView;
    }
}
