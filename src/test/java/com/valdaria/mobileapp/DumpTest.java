package com.valdaria.mobileapp;

import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;

public class DumpTest extends AppTestBase {
	static void dump(View v, String indent) {
		System.out.println(indent + v.getClass().getSimpleName() + " id=" + v.getId() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
			+ (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
	@Test
	public void dump() {
		start();
		waitUntil(() -> false == true || System.getProperty("x") == null);
		for (int i = 0; i < 50; i++) { idle(); try { Thread.sleep(20);} catch (Exception e) {} }
		int s = Integer.getInteger("section", 0);
		if (s != 0) { open(s); for (int i = 0; i < 100; i++) { idle(); try { Thread.sleep(20);} catch (Exception e) {} } }
		android.widget.TabHost th = (android.widget.TabHost) activity.findViewById(android.R.id.tabhost); if (th != null) System.out.println("TABS " + th.getTabWidget().getTabCount() + " " + th.getTabWidget().getChildCount() + " " + (th.getTabWidget() == activity.findViewById(android.R.id.tabs)) + " cur=" + th.getCurrentTabTag());
		dump(activity.getWindow().getDecorView(), "");
		System.out.println("TOAST " + lastToast());
	}
}
