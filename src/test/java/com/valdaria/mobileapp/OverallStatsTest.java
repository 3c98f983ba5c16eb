/*
 * Opens the third drawer section with a StatsWebServer serving a text file on port 80, and checks
 * what OverallStatsFragment shows. waitForLoad counts a load as done when loadState is 0 and the
 * progress bar is no longer visible. The tests cover the page titles and ranked rows, and that the
 * pages survive a recreate. They also cover the toasts for an error reply and for a refused
 * connection, followed by a reload that works.
 */
package com.valdaria.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.IOException;

import standin.StatsWebServer;

public class OverallStatsTest extends AppTestBase {

	StatsWebServer server;
	OverallStatsFragment screen;

	@After
	public void stopStandIn() {
		// server stays null when a test fails before building one. The last test swaps servers
		// midway, so only the newest one is closed here.
		if (server != null) {
			server.close();
		}
	}

	void openScreen() {
		start();
		open(2);
		findScreenAndWait();
	}

	void findScreenAndWait() {
		screen = (OverallStatsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
		waitForLoad();
	}

	void waitForLoad() {
		waitUntil(() -> screen.loadState == 0 && screen.progressBar.getVisibility() != View.VISIBLE);
	}

	@Test
	public void showsOnePageASectionRankedFromOne() throws IOException {
		server = new StatsWebServer(new File("stubs/OverallPlayerStats.txt"), 80);
		openScreen();
		assertEquals("Last updated: 15.12.2026 03:00", screen.statusText.getText().toString());
		assertEquals(3, screen.pagerAdapter.getCount());
		assertEquals("Kills", screen.pagerAdapter.getPageTitle(2));
		String page = texts(screen.pager);
		assertTrue(page, page.contains("Score\nMoney\n1\nAlice\n15000\n2\nBob\n14250\n"));
		screen.pager.setCurrentItem(2, false);
		idle();
		page = texts(screen.pager);
		// Page index 2 is the Kills ranking, and its first row must read rank 1, a name and 4200.
		assertTrue(page, page.startsWith("Money\nKills\n\n") && page.contains("1\nGreta\n4200\n"));
	}

	@Test
	public void aTurnOfTheDeviceShowsThePagesAgain() throws IOException {
		server = new StatsWebServer(new File("stubs/OverallPlayerStats.txt"), 80);
		openScreen();
		controller.recreate();
		activity = controller.get();
		// The recreated activity holds a new fragment, so the screen is looked up again before
		// waiting.
		findScreenAndWait();
		String page = texts(screen.pager);
		assertTrue(page, page.contains("Score\nMoney\n1\nAlice\n15000\n"));
	}

	@Test
	public void errorResponseAndNoServerEndInTheirToastsAndASwipeLoadsAgain() throws IOException {
		server = new StatsWebServer(new File("stubs/missing.txt"), 80);
		openScreen();
		assertEquals("Please wait a moment and try again", lastToast());
		assertTrue(!screen.refreshLayout.isRefreshing());
		// With the server closed, the next load cannot connect, and it gives a different toast
		// from the error reply before it.
		server.close();
		swipe(screen.refreshLayout);
		waitForLoad();
		assertEquals("Connection failed", lastToast());
		server = new StatsWebServer(new File("stubs/OverallPlayerStats.txt"), 80);
		swipe(screen.refreshLayout);
		waitForLoad();
		assertEquals(3, screen.pagerAdapter.getCount());
	}
}
