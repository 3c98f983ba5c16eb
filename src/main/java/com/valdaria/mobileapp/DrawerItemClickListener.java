package com.valdaria.mobileapp;

import android.view.View;
import android.widget.AdapterView;

/**
 *
 * Forwards list selection events to the fragment.
 *
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final NavigationDrawerFragment owner;

	/**
	 * Creates the listener.
	 *
	 * @param owner owner
	 */
	DrawerItemClickListener(final NavigationDrawerFragment owner) {
		this.owner = owner;
	}

	/**
	 * Only the position is passed on; parent, view and id are not used.
	 */
	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		owner.selectItem(position);
	}
}
