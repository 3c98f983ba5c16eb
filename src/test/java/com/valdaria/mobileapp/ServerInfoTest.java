/*
 * Runs a SampServer on the app's port and a MinecraftServer on 25565, both from the shared data.
 * It then starts the app and waits until both of ServerInfoFragment's load states are 0. rows
 * turns each list entry, a two-element string array, into one line, adding " = value" only when
 * the value is not null, so section headers show bare. The tests cover the first tab's server and
 * rule rows, the mc_tab rows, reloads by swipe, the failure toasts and copying the address row.
 */
package com.valdaria.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import standin.MinecraftServer;
import standin.SampServer;

public class ServerInfoTest extends AppTestBase {

	SampServer samp;
	MinecraftServer minecraft;
	ServerInfoFragment screen;

	@Before
	public void startStandIns() throws IOException {
		// Both rules are set before the server starts. The list is expected to show version before
		// weburl, whatever order they are set in.
		data.setProperty("samp.rule.weburl", "www.game-community.example");
		data.setProperty("samp.rule.version", "0.3.7");
		samp = new SampServer(data, MainActivity.port);
		minecraft = new MinecraftServer(data, 25565);
	}

	@After
	public void stopStandIns() throws IOException {
		samp.close();
		minecraft.close();
	}

	void startScreen() {
		start();
		screen = (ServerInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
		waitForLoads();
	}

	void waitForLoads() {
		waitUntil(() -> screen.sampLoadState == 0 && screen.mcLoadState == 0);
	}

	void reload(SwipeRefreshLayout layout) {
		swipe(layout);
		waitForLoads();
	}

	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			String[] row = (String[]) adapter.getItem(i);
			out.append(row[0]).append(row[1] == null ? "" : " = " + row[1]).append('\n');
		}
		return out.toString();
	}

	ListView list() {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	@Test
	public void sampTabListsTheServerAndReloadsOnSwipe() {
		startScreen();
		String shown = rows(list());
		assertTrue(shown, shown.startsWith("Server\nServer address = 127.0.0.1:7777\nHost name = Valdaria Roleplay\n"
				+ "Players = 3 / 50\nGame mode = VRP 2.1\nLanguage = Deutsch\nPassword = 0\nPing = "));
		assertTrue(shown, shown.endsWith(" ms\nRules\nversion = 0.3.7\nweburl = www.game-community.example\n"));
		// sampPing is static, so this reads the last measured ping, which must be above 0.
		assertTrue(shown, ServerInfoFragment.sampPing > 0);

		data.setProperty("samp.hostname", "Valdaria Reloaded");
		reload(screen.sampRefreshLayout);
		assertTrue(rows(list()).contains("Host name = Valdaria Reloaded\n"));
	}

	@Test
	public void minecraftTabListsTheServer() {
		startScreen();
		showMinecraftTab();
		String shown = rows(list());
		assertTrue(shown, shown.startsWith("Server address = 127.0.0.1:25565\nMOTD = Valdaria Survival\n"
				+ "Players = 3 / 20\nVersion = 1.12.2\nPing = "));
		data.setProperty("mc.online", "4");
		reload(screen.mcRefreshLayout);
		assertTrue(rows(list()).contains("Players = 4 / 20\n"));
	}

	void showMinecraftTab() {
		((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("mc_tab");
		idle();
	}

	@Test
	public void offlineAndIncompleteRepliesEndInTheirToastsAndASwipeLoadsAgain() throws IOException {
		// Both servers are down for the first load, so both tabs fail and the last toast is the
		// connection failure.
		samp.close();
		minecraft.close();
		startScreen();
		assertEquals("Connection failed", lastToast());
		samp = new SampServer(data, MainActivity.port);
		data.setProperty("samp.maxplayers", "0");
		reload(screen.sampRefreshLayout);
		assertEquals("Please wait a moment and try again", lastToast());
		data.setProperty("samp.maxplayers", "50");
		reload(screen.sampRefreshLayout);
		assertTrue(rows(list()).contains("Players = 3 / 50\n"));

		showMinecraftTab();
		// Reloading the second tab while only its server is down gives the connection toast again.
		reload(screen.mcRefreshLayout);
		assertEquals("Connection failed", lastToast());
		minecraft = new MinecraftServer(data, 25565);
		// An empty version is expected to give the retry toast, the same as an incomplete reply.
		data.setProperty("mc.version", "");
		reload(screen.mcRefreshLayout);
		assertEquals("Please wait a moment and try again", lastToast());
		data.setProperty("mc.version", "1.12.2");
		reload(screen.mcRefreshLayout);
		assertTrue(rows(list()).contains("Version = 1.12.2\n"));
	}

	@Test
	public void aClickOnTheAddressRowCopiesIt() {
		startScreen();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// On the first tab the address is position 1, after the "Server" header at 0. On mc_tab it
		// is position 0, since that list starts without a header.
		list().performItemClick(list().getChildAt(1), 1, 1);
		assertEquals("127.0.0.1:7777", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied to clipboard", lastToast());
		showMinecraftTab();
		list().performItemClick(list().getChildAt(0), 0, 0);
		assertEquals("127.0.0.1:25565", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
