package com.valdaria.mobileapp;

/**
 * Syncs the drawer state, especially after rotation.
 *
 */
class DrawerPostRunnable implements Runnable {

	final NavigationDrawerFragment owner;

	/**
	 * Creates a new runner.
	 *
	 * @param owner owner
	 */
	DrawerPostRunnable(final NavigationDrawerFragment owner) {
		this.owner = owner;
	}

	/**
	 * drawerToggle is read when this runs, so it must be set by then.
	 */
	@Override
	public void run() {
		owner.drawerToggle.syncState();
	}
}
