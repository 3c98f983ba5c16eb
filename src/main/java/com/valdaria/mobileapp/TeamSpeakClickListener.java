package com.valdaria.mobileapp;

import android.content.DialogInterface;

/**
 * Listener of the TeamSpeak dialog.
 *
 */
class TeamSpeakClickListener implements DialogInterface.OnClickListener {

	final InfoDialogsFragment owner;

	/**
	 * Creates the listener.
	 *
	 * @param owner owner
	 */
	TeamSpeakClickListener(final InfoDialogsFragment owner) {
		this.owner = owner;
	}

	/**
	 * Any button opens TeamSpeak since which is ignored; owner.getActivity() must be a MainActivity or
	 * the cast throws.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		((MainActivity) owner.getActivity()).openTeamSpeak();
	}
}
