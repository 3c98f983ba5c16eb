package com.valdaria.mobileapp;

/**
 * Definition of an event: selection of an item.
 *
 */
public interface ItemSelectedListener {

	/**
	 * Notifies all listeners about the selection.
	 *
	 * @param position Position of the item in the drawer
	 */
	void onSelected(int position);
}
