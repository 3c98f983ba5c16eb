/*
 * Builds the SA:MP server list from static results kept in ServerInfoFragment: address and port,
 * the six-field info array, ping and an optional two-row rules table. showInfo does nothing until
 * sampInfo is set and sampPing is nonzero, runs on every resume, and is also called by the query
 * task when fresh results arrive. The view-created event goes to a static listener, and tapping
 * the address row copies it through the hosting MainActivity.
 */
package com.valdaria.mobileapp;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment for the SA:MP-Tab.
 *
 * <ul> <li>SA:MP Server</li>
 * <li>SA:MP HostName</li> <li>Players</li> <li>GameMode</li> <li>Ping</li>
 * </ul>
 */
public class SampInfoFragment extends ListFragment {

	/**
	 * Shared by every instance; it must be set before a view is created, since onViewCreated calls
	 * it without a null check.
	 */
	private static SampViewListener listener;

	/**
	 * Sets the listener notified when the view has been created.
	 *
	 * @param host the listener
	 */
	public static void setListener(final SampViewListener host) {
		listener = host;
	}

	/**
	 * Shows the infos on the server, if available.
	 */
	public void showInfo() {
		if (ServerInfoFragment.sampInfo == null || ServerInfoFragment.sampPing == 0) {
			// Waiting ...
			return;
		}
		final List<String[]> data = new ArrayList<String[]>();

		// Rows without a value are shown as separators
		data.add(new String[] { getString(R.string.sampInfo), null });
		data.add(new String[] { getString(R.string.server_address), ServerInfoFragment.sampAddress + ":"
				+ ServerInfoFragment.sampPort });
		// sampInfo indices: 0 password, 1 players, 2 maximum, 3 host name, 4 game mode, 5
		// language.
		data.add(new String[] { getString(R.string.sampHostName), ServerInfoFragment.sampInfo[3] });
		data.add(new String[] { getString(R.string.sampPlayers), ServerInfoFragment.sampInfo[1]
				+ " / " + ServerInfoFragment.sampInfo[2] });
		data.add(new String[] { getString(R.string.sampGameMode), ServerInfoFragment.sampInfo[4] });
		data.add(new String[] { getString(R.string.sampLanguage), ServerInfoFragment.sampInfo[5] });
		data.add(new String[] { getString(R.string.sampPassword), ServerInfoFragment.sampInfo[0] });
		data.add(new String[] { getString(R.string.ping), String.valueOf(ServerInfoFragment.sampPing) + " ms" });

		// Rules are optional: sampRules[0] holds the names and sampRules[1] the values, and the
		// loop length comes from the names, so the values row must be at least as long. With two
		// rules the list grows from 8 rows to 11, one separator plus two rule rows.
		if (ServerInfoFragment.sampRules != null) {
			data.add(new String[]{ getString(R.string.sampRule), null });
			for (int i = 0; i < ServerInfoFragment.sampRules[0].length; i++) {
				data.add(new String[] { ServerInfoFragment.sampRules[0][i], ServerInfoFragment
						.sampRules[1][i] });
			}
		}

		final SampInfoAdapter adapter = new SampInfoAdapter(this, getContext(), R.layout.listfragment_swiperefreshlayout, data);
		setListAdapter(adapter);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
			savedInstanceState) {
		return inflater.inflate(R.layout.listfragment_swiperefreshlayout, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listener.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onListItemClick(final ListView listView, final View view, final int position, final long id) {
		super.onListItemClick(listView, view, position, id);

		// Position 1 is the address row, since position 0 is the info separator, which the adapter
		// reports as disabled.
		if (position == 1) {
			RowViewHolder holder = (RowViewHolder) view.getTag();
			if (holder == null) {
				holder = new RowViewHolder();
				holder.titleView = (TextView) view.findViewById(android.R.id.text1);
				holder.valueView = (TextView) view.findViewById(android.R.id.text2);
				view.setTag(holder);
			}
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				((MainActivity) getActivity())
						  .copyText(holder.valueView.getText());
			}
			else {
				((MainActivity) getActivity())
						  .copyLabeledText(holder.titleView.getText(), holder.valueView.getText());
			}
			Toast.makeText(getContext(), R.string.copied, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Redraws on each resume so results stored while the fragment was not showing appear.
	 */
	@Override
	public void onResume() {
		super.onResume();
		showInfo();
	}
}
