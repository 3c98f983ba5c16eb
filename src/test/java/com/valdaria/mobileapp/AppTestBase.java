/*
 * Each test calls start, which builds MainActivity through Robolectric, then drives it with open,
 * swipe and waitUntil. Every wait idles the main looper, so results posted there by background
 * work get applied. The data Properties is handed to the local servers the subclasses build, so a
 * test edits it and reloads to see the new reply. texts flattens a view tree into lines for string
 * asserts.
 */
package com.valdaria.mobileapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as its launcher does and drives it as a user: drawer picks, waits for the
 * background tasks, reads the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	/** What the game server stand-ins answer; a test changes it between loads. */
	final Properties data = new Properties();

	{
		data.setProperty("samp.hostname", "Valdaria Roleplay");
		data.setProperty("samp.gamemode", "VRP 2.1");
		data.setProperty("samp.language", "Deutsch");
		data.setProperty("samp.maxplayers", "50");
		data.setProperty("samp.player.0", "Alice 10 30");
		data.setProperty("samp.player.3", "GXTempNameID3 0 90");
		data.setProperty("samp.player.7", "Bob 7 60");
		data.setProperty("mc.motd", "Valdaria Survival");
		data.setProperty("mc.version", "1.12.2");
		data.setProperty("mc.online", "3");
		data.setProperty("mc.max", "20");
	}

	MainActivity start() {
		// setup moves the activity through create, start, resume and visible, as a launch does.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Picks a section in the drawer's list, as a tap on it does. */
	void open(int section) {
		ListView drawer = (ListView) activity.findViewById(R.id.navigation_drawer);
		// With a null view and the position as id, this calls the list's item click listener
		// directly, as the drawer's click handling expects.
		drawer.performItemClick(null, section, section);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for up to 10 s. */
	static void waitUntil(BooleanSupplier condition) {
		// The deadline is checked only after the condition fails, so a condition already true
		// after the first idle returns at once.
		long end = System.currentTimeMillis() + 10000;
		idle();
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	/** Starts a refresh as a swipe down on the layout does. */
	static void swipe(SwipeRefreshLayout layout) {
		try {
			// The listener is read from the private mListener field by reflection, since
			// SwipeRefreshLayout has no public getter for it. setRefreshing(true) comes first, so
			// the layout shows the spinner as a swipe would before the callback runs.
			Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
			listener.setAccessible(true);
			layout.setRefreshing(true);
			((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of the shown text views below root, one a line. */
	static String texts(View root) {
		// A view that is invisible or gone adds nothing, and neither does its subtree, so table
		// rows set to GONE drop out of the result.
		if (root.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (root instanceof TextView) {
			return ((TextView) root).getText() + "\n";
		}
		StringBuilder out = new StringBuilder();
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.append(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
