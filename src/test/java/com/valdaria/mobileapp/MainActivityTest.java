/*
 * Checks how MainActivity uses its drawer. The start screen must be server info, with the seven
 * section labels listed. Each of the first four positions must put its fragment in the container
 * and close the drawer. Each drawer open or close must ask for a menu refresh. Each community
 * dialog's positive button must start a view intent on its address.
 */
package com.valdaria.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class MainActivityTest extends AppTestBase {

	/** Counts the menu refreshes that the drawer toggle asks for. */
	public static class CountingActivity extends MainActivity {
		int menuRefreshes;

		@Override
		public void invalidateOptionsMenu() {
			menuRefreshes++;
			super.invalidateOptionsMenu();
		}
	}

	Object screen() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void startsOnServerInfoWithTheSectionsListed() {
		start();
		idle();
		assertEquals(ServerInfoFragment.class, screen().getClass());
		ListView drawer = (ListView) activity.findViewById(R.id.navigation_drawer);
		assertEquals(7, drawer.getAdapter().getCount());
		assertEquals("Server info", drawer.getAdapter().getItem(0));
		assertEquals("Discord", drawer.getAdapter().getItem(6));
	}

	@Test
	public void eachSectionOpensItsScreenAndTheDrawerCloses() {
		start();
		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		Class<?>[] screens = { ServerInfoFragment.class, PlayerListFragment.class, OverallStatsFragment.class,
				PlayerStatsFragment.class };
		// Walks from the last section to the first, so the first pick already leaves the start
		// screen and every pick changes the fragment.
		for (int section = screens.length - 1; section >= 0; section--) {
			drawerLayout.openDrawer(GravityCompat.START, false);
			open(section);
			// 60 steps of 16 ms give the drawer about one second of simulated frames to finish
			// sliding shut.
			for (int frame = 0; frame < 60; frame++) {
				// The host draws no frames here, so the drawer's slide is driven as a frame does
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
				drawerLayout.computeScroll();
			}
			assertEquals(screens[section], screen().getClass());
			assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
		}
	}

	@Test
	public void openingOrClosingTheDrawerRefreshesTheMenu() {
		CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
		activity = counting;
		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// The count is taken after setup, so refreshes made during the launch are not counted.
		int before = counting.menuRefreshes;
		// Without animation, each state change is expected to add exactly one refresh once the
		// looper has idled.
		drawerLayout.openDrawer(GravityCompat.START, false);
		idle();
		assertEquals(before + 1, counting.menuRefreshes);
		drawerLayout.closeDrawer(GravityCompat.START, false);
		idle();
		assertEquals(before + 2, counting.menuRefreshes);
	}

	@Test
	public void eachCommunityDialogsButtonOpensItsService() {
		start();
		String[] addresses = { "ts3server://game-community.example", "irc://irc.game-community.example/valdaria",
				"https://game-community.example/discord" };
		for (int i = 0; i < 3; i++) {
			open(4 + i);
			assertEquals(InfoDialogsFragment.class, screen().getClass());
			// Each pick builds a new InfoDialogsFragment, which shows a new dialog, so the latest
			// dialog belongs to the current section.
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(addresses[i], shadowOf(activity).getNextStartedActivity().getDataString());
		}
	}
}
