package com.valdaria.mobileapp;

import android.content.DialogInterface;

/**
 * Listener of the Discord dialog.
 *
 */
class DiscordClickListener implements DialogInterface.OnClickListener {

	final InfoDialogsFragment owner;

	/**
	 * Creates the listener.
	 *
	 * @param owner owner
	 */
	DiscordClickListener(final InfoDialogsFragment owner) {
		this.owner = owner;
	}

	/**
	 * Any button opens Discord since which is ignored; owner.getActivity() must be a MainActivity or
	 * the cast throws.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		((MainActivity) owner.getActivity()).openDiscord();
	}
}
