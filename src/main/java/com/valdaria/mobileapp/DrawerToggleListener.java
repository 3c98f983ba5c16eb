package com.valdaria.mobileapp;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Listener for the drawer opening and closing.
 *
 */
class DrawerToggleListener extends android.support.v7.a.e {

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
	 * Open and close both call super first, then reach owner.d() only while owner.g() is true.
	 */
	@Override
	public void a(final View drawerView) {
		super.a(drawerView);
		if (!owner.g()) {
			return;
		}
		owner.d().d();
		return;
	}

	@Override
	public void b(final View drawerView) {
		super.b(drawerView);
		if (!owner.g()) {
			return;
		}
		owner.d().d();
		return;
	}
}
