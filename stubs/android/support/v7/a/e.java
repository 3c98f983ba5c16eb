package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Stand-in for the v7 ActionBarDrawerToggle under its shrunk name: a drawer listener whose open
 * and close reach a(View) and b(View), and whose a() syncs the action bar's drawer indicator with
 * the drawer.
 */
public class e implements DrawerLayout.DrawerListener {

	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final int openDescription;
	private final int closeDescription;

	public e(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.openDescription = openDrawerContentDescRes;
		this.closeDescription = closeDrawerContentDescRes;
	}

	/** Syncs the indicator: shown, and described by the action that a press on it takes. */
	public void a() {
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeActionContentDescription(
					drawerLayout.isDrawerOpen(GravityCompat.START) ? closeDescription : openDescription);
		}
	}

	public void a(View drawerView) {
		a();
	}

	public void b(View drawerView) {
		a();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		a(drawerView);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		b(drawerView);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
