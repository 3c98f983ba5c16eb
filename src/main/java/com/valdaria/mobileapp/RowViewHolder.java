package com.valdaria.mobileapp;

import android.widget.TextView;

/**
 * Holder for one row of data.
 *
 */
public class RowViewHolder {
	/**
	 * Kept as a row view's tag so recycling skips findViewById.
	 */
	public TextView titleView;
	public TextView valueView;
}
