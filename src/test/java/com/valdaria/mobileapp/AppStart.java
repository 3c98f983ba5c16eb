/*
 * Starts the activity through the base class, opens the chosen section and pumps the main looper
 * for a few seconds. It then prints the container's texts, plus the mc_tab texts for section 0,
 * and any latest dialog and toast.
 */
package com.valdaria.mobileapp;

import android.app.Dialog;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not part of the test run: launches MainActivity in Robolectric, picks the
 * drawer section given as -Dsection (0 server info, 1 player list, 2 overall stats, 3 player
 * stats, 4 TeamSpeak, 5 IRC, 6 Discord), lets its loads finish and prints what the screen shows.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class AppStart extends AppTestBase {

	@Test
	public void run() throws InterruptedException {
		start();
		// Integer.getInteger reads the system property and gives 0 when it is absent or not a
		// number, so the start screen is used.
		int section = Integer.getInteger("section", 0);
		if (section != 0) {
			open(section);
		}
		show("Screen");
		if (section == 0) {
			((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("mc_tab");
			show("Minecraft tab");
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null) {
			System.out.println("Dialog:\n" + texts(dialog.getWindow().getDecorView()));
		}
	}

	void show(String title) throws InterruptedException {
		// 300 rounds of idle plus a 10 ms sleep give background loads about 3 s to post their
		// results to the main thread.
		for (int i = 0; i < 300; i++) {
			idle();
			Thread.sleep(10);
		}
		System.out.println(title + ":\n" + texts(activity.findViewById(R.id.container)));
		if (ShadowToast.shownToastCount() > 0) {
			System.out.println("Last toast: " + lastToast());
		}
	}
}
