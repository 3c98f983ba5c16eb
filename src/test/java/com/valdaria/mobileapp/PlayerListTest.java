/*
 * Runs a SampServer on the app's port, opens the second drawer section and checks
 * PlayerListFragment's status line and player table against the shared data. Each reload swipes
 * the refresh layout, then waits until loadState is 0 and refreshing has stopped. The cases cover
 * a full list with styled names and a shorter reply that hides table rows. They also cover the
 * outcomes for no players, too many, an incomplete reply and an offline server.
 */
package com.valdaria.mobileapp;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import standin.SampServer;

public class PlayerListTest extends AppTestBase {

	SampServer samp;
	PlayerListFragment screen;

	@Before
	public void startStandIn() throws IOException {
		// The same data object goes to the server, and the tests edit it before each reload to
		// change the reply.
		samp = new SampServer(data, MainActivity.port);
		start();
		open(1);
		screen = (PlayerListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
		waitForLoad();
	}

	@After
	public void stopStandIn() {
		samp.close();
	}

	void waitForLoad() {
		waitUntil(() -> screen.loadState == 0 && !screen.refreshLayout.isRefreshing());
	}

	void reload() {
		swipe(screen.refreshLayout);
		waitForLoad();
	}

	@Test
	public void listsThePlayersAndHidesRowsPastAShorterReply() {
		// Each row shows id, name, score and ping. Ids 0, 3 and 7 keep their gaps, so ids are
		// shown as sent, not renumbered.
		assertEquals("Online players: 3\n0\nAlice\n10\n30\n3\nGXTempNameID3\n0\n90\n7\nBob\n7\n60\n",
				texts(screen.statusText) + texts(screen.playerTable));
		TextView alice = (TextView) ((TableRow) screen.playerTable.getChildAt(0)).getChildAt(1);
		TextView tempName = (TextView) ((TableRow) screen.playerTable.getChildAt(1)).getChildAt(1);
		assertEquals(Typeface.BOLD, alice.getTypeface().getStyle());
		assertEquals(Typeface.ITALIC, tempName.getTypeface().getStyle());

		data.remove("samp.player.7");
		reload();
		// The third row stays in the table but is GONE, which texts skips, so the two-player
		// output leaves it out.
		assertEquals(View.GONE, screen.playerTable.getChildAt(2).getVisibility());
		assertEquals("Online players: 2\n0\nAlice\n10\n30\n3\nGXTempNameID3\n0\n90\n",
				texts(screen.statusText) + texts(screen.playerTable));
	}

	@Test
	public void noPlayersTooManyIncompleteAndOfflineEndAsTheTaskSays() throws IOException {
		data.remove("samp.player.0");
		data.remove("samp.player.3");
		data.remove("samp.player.7");
		reload();
		assertEquals("No players online", screen.statusText.getText().toString());
		assertEquals("There are no players online at the moment", lastToast());

		// 101 players, ids 0 to 100, is expected to exceed what the screen will list, while the
		// count still shows.
		for (int id = 0; id < 101; id++) {
			data.setProperty("samp.player." + id, "Player" + id + " 1 50");
		}
		reload();
		assertEquals("Online players: 101", screen.statusText.getText().toString());
		assertEquals("Too many players to list", lastToast());

		// A max players of 0 is expected to give the retry toast instead of a list.
		data.setProperty("samp.maxplayers", "0");
		reload();
		assertEquals("Please wait a moment and try again", lastToast());

		samp.close();
		reload();
		assertEquals("Connection failed", lastToast());
		samp = new SampServer(data, MainActivity.port);
		data.setProperty("samp.maxplayers", "50");
		// Only player 0 is kept, so the final reply lists a single row.
		for (int id = 1; id < 101; id++) {
			data.remove("samp.player." + id);
		}
		reload();
		assertEquals("Online players: 1\n0\nPlayer0\n1\n50\n", texts(screen.statusText) + texts(screen.playerTable));
	}
}
