/*
 * Builds and shows an AlertDialog once the host activity exists. The int argument under DIALOG
 * picks its title, its message and the listener on its positive button. MainActivity sets that
 * argument to the drawer position minus four.
 */
package com.valdaria.mobileapp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Shows the TeamSpeak, IRC or Discord dialog, as its arguments say; its button opens that
 * service.
 */
public class InfoDialogsFragment extends Fragment {

	/** Argument: 0 TeamSpeak, 1 IRC, 2 Discord. */
	static final String DIALOG = "dialog";

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// A missing key reads as 0, so any value other than 1 or 2 gets the default dialog.
		switch (getArguments().getInt(DIALOG)) {
		case 1:
			builder.setTitle(R.string.irc).setMessage(R.string.irc_info)
					.setPositiveButton(R.string.open, new IrcClickListener(this));
			break;
		case 2:
			builder.setTitle(R.string.discord).setMessage(R.string.discord_info)
					.setPositiveButton(R.string.open, new DiscordClickListener(this));
			break;
		default:
			builder.setTitle(R.string.teamspeak).setMessage(R.string.teamspeak_info)
					.setPositiveButton(R.string.open, new TeamSpeakClickListener(this));
		}
		builder.show();
	}
}
