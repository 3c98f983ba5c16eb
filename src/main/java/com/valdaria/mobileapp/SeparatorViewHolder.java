package com.valdaria.mobileapp;

import android.widget.TextView;

/**
 * Holder for a list separator view.
 *
 */
public class SeparatorViewHolder {
	/**
	 * Kept as the separator view's tag by SampInfoAdapter.
	 */
	public TextView label;
}
