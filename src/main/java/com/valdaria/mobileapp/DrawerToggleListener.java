package com.valdaria.mobileapp;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

/**
 * Listener for the drawer opening and closing.
 *
 */
class DrawerToggleListener extends ActionBarDrawerToggle {

	final NavigationDrawerFragment owner;

	/**
	 * Creates a new listener with all necessary parameters.
	 *
	 * @param owner Drawer owner
	 * @param activity Activity to show items in
	 * @param drawerLayout Location of the drawer
	 * @param openDrawerContentDescRes Definition of open drawer
	 * @param closeDrawerContentDescRes Definition of close drawer
	 */
	DrawerToggleListener(final NavigationDrawerFragment owner, final Activity activity, final
	DrawerLayout drawerLayout, final int openDrawerContentDescRes, final int
			closeDrawerContentDescRes) {
		super(activity, drawerLayout, openDrawerContentDescRes,
				  closeDrawerContentDescRes);
		this.owner = owner;
	}

	/**
	 * Open and close both call super first, then reach owner.getActivity() only while
	 * owner.isAdded() is true.
	 */
	@Override
	public void onDrawerOpened(final View drawerView) {
		super.onDrawerOpened(drawerView);
		if (!owner.isAdded()) {
			return;
		}
		owner.getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onDrawerClosed(final View drawerView) {
		super.onDrawerClosed(drawerView);
		if (!owner.isAdded()) {
			return;
		}
		owner.getActivity().invalidateOptionsMenu();
	}
}
