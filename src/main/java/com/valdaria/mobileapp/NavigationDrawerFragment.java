/*
 * Fills the drawer's ListView from the sections string array and hands row clicks to a
 * DrawerItemClickListener built on this fragment. Once the activity exists, it attaches a
 * DrawerToggleListener to the DrawerLayout and enables the action bar's home button. selectItem
 * checks the row, closes the drawer and passes the position to the activity through
 * ItemSelectedListener.
 */
package com.valdaria.mobileapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The drawer's list of sections; a pick closes the drawer and tells the activity.
 */
public class NavigationDrawerFragment extends Fragment {

	DrawerToggleListener drawerToggle;
	private DrawerLayout drawerLayout;
	private ListView drawerList;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		drawerList = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		drawerList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_activated_1,
				getResources().getStringArray(R.array.sections)));
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		return drawerList;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		drawerToggle = new DrawerToggleListener(this, getActivity(), drawerLayout, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawerLayout.addDrawerListener(drawerToggle);
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		// post defers DrawerPostRunnable until the layout's message queue runs, after this setup
		// pass has finished.
		drawerLayout.post(new DrawerPostRunnable(this));
		// Section 0 is picked only on a fresh start. After a recreate, the fragment manager brings
		// back the shown screen itself, and a new pick here would replace it.
		if (savedInstanceState == null) {
			selectItem(0);
		}
	}

	/**
	 * Marks and opens a section.
	 *
	 * @param position Position of the section in the list
	 */
	public void selectItem(final int position) {
		drawerList.setItemChecked(position, true);
		drawerLayout.closeDrawer(GravityCompat.START);
		((ItemSelectedListener) getActivity()).onSelected(position);
	}
}
