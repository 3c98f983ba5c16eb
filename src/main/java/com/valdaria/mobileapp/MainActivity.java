/*
 * Hosts the navigation drawer and one content fragment in R.id.container, and swaps that fragment
 * each time the drawer reports a pick through onSelected. It also holds helpers for its fragments.
 * Two write to the clipboard: one through the deprecated text clipboard, one as a labeled
 * ClipData. Three fire an ACTION_VIEW intent on an address read from string resources.
 */
package com.valdaria.mobileapp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher: a navigation drawer beside the screen of the section picked in it.
 */
public class MainActivity extends FragmentActivity implements ItemSelectedListener {

	/**
	 * The community's game server: SA:MP on this port, Minecraft on its own default port.
	 */
	public static String host = "game-community.example";
	public static int port = 7777;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	/**
	 * Shows the section picked in the drawer: server info, player list, overall stats, player
	 * stats, then the TeamSpeak, IRC and Discord dialogs.
	 */
	@Override
	public void onSelected(final int position) {
		Fragment fragment;
		switch (position) {
		case 1:
			fragment = new PlayerListFragment();
			break;
		case 2:
			fragment = new OverallStatsFragment();
			break;
		case 3:
			fragment = new PlayerStatsFragment();
			break;
		case 4:
		case 5:
		case 6:
			fragment = new InfoDialogsFragment();
			final Bundle args = new Bundle();
			// Positions 4, 5 and 6 map to DIALOG values 0, 1 and 2; for example, position 5 gives
			// 1, the IRC dialog.
			args.putInt(InfoDialogsFragment.DIALOG, position - 4);
			fragment.setArguments(args);
			break;
		default:
			fragment = new ServerInfoFragment();
		}
		// replace removes whatever screen was in the container, so only one section fragment sits
		// there at a time.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	/**
	 * Puts text on the clipboard.
	 *
	 * @param text text
	 */
	@SuppressWarnings("deprecation")
	public void copyText(final CharSequence text) {
		((android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(text);
	}

	/**
	 * Puts labeled text on the clipboard.
	 *
	 * @param label label
	 * @param text text
	 */
	public void copyLabeledText(final CharSequence label, final CharSequence text) {
		((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, text));
	}

	public void openTeamSpeak() {
		open(R.string.teamspeak_address);
	}

	public void openIRC() {
		open(R.string.irc_address);
	}

	public void openDiscord() {
		open(R.string.discord_address);
	}

	private void open(final int address) {
		// The argument is a string resource id, resolved here through getString, not the address
		// text itself.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(address))));
	}
}
