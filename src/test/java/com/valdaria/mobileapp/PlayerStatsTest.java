/*
 * Opens the fourth drawer section and drives PlayerStatsFragment through its name field and its
 * WebView client. search clears any earlier error, sets the text and fires IME_ACTION_GO, so each
 * assert sees only the newest error. The client callbacks are called by hand because Robolectric's
 * WebView loads nothing, so page finishes and errors happen only when a test calls them.
 */
package com.valdaria.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Before;
import org.junit.Test;

public class PlayerStatsTest extends AppTestBase {

	static final String PAGE = "http://game-community.example/app_stats/playerstats.php?player_name=";
	PlayerStatsFragment screen;

	@Before
	public void openScreen() {
		start();
		open(3);
		screen = (PlayerStatsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	void search(String name) {
		screen.nameInput.setError(null);
		screen.nameInput.setText(name);
		screen.nameInput.onEditorAction(EditorInfo.IME_ACTION_GO);
		idle();
	}

	@Test
	public void aValidNameLoadsItsPageAndTheMoreLinkOpensTheFullStats() {
		// The spaces around the name are expected to be trimmed before it goes into the query
		// string.
		search(" Alice_1 ");
		assertEquals(PAGE + "Alice_1", shadowOf(screen.webView).getLastLoadedUrl());
		screen.client.onPageFinished(screen.webView, PAGE + "Alice_1");
		assertEquals(View.VISIBLE, screen.moreLink.getVisibility());
		screen.moreLink.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://game-community.example/stats.php?player_name=Alice_1", intent.getDataString());
	}

	@Test
	public void invalidNamesAndTheMoreLinkBeforeASearchSetTheError() {
		screen.moreLink.performClick();
		assertEquals("Enter a valid name", screen.nameInput.getError().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// An empty name, a 25-character name, an inner space and a symbol are each rejected. The
		// check after the loop proves none of them loaded a URL.
		for (String name : new String[] { "", "ABCDEFGHIJKLMNOPQRSTUVWXY", "Al ice", "Bob!" }) {
			search(name);
			assertEquals(name, "Enter a valid name", String.valueOf(screen.nameInput.getError()));
		}
		assertNull(shadowOf(screen.webView).getLastLoadedUrl());
	}

	@Test
	public void aPageErrorHidesTheViewUntilTheNextSearch() {
		search("Alice");
		// -2 is passed as the error code, with a failing URL, to imitate a failed host lookup.
		screen.client.onReceivedError(screen.webView, -2, "host lookup", PAGE + "Alice");
		assertEquals("Connection failed", lastToast());
		assertEquals(View.INVISIBLE, screen.webView.getVisibility());
		// A finish for about:blank after the error must not show the view again; only the finish
		// after the next search does.
		screen.client.onPageFinished(screen.webView, "about:blank");
		assertEquals(View.INVISIBLE, screen.webView.getVisibility());
		search("Bob");
		screen.client.onPageFinished(screen.webView, PAGE + "Bob");
		assertEquals(View.VISIBLE, screen.webView.getVisibility());
	}
}
