/*
 * Shows the Minecraft server status as a list built from the static results ServerInfoFragment
 * keeps, mcInfo and mcPing. showInfo runs on every resume and is also called by the query task
 * when fresh results land; until both results are present it leaves the list as it is. The
 * view-created event goes to a static listener, and tapping the first row copies the server
 * address through the hosting MainActivity.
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

/**
 * A fragment for the Minecraft-Tab.
 *
 * <ul> <li>Minecraft
 * Server</li> <li>MOTD</li>
 * <li>Players</li> <li>Version</li> <li>Ping</li> </ul>
 */
public class MinecraftInfoFragment extends ListFragment {

	/**
	 * Static, so every instance shares it; setListener must run before any view is created,
	 * because onViewCreated calls it without a null check.
	 */
	private static MinecraftViewListener listener;

	/**
	 * Sets the listener notified when the view has been created.
	 *
	 * @param host the listener
	 */
	public static void setListener(final MinecraftViewListener host) {
		listener = host;
	}

	/**
	 * Shows the infos on the server, if available.
	 */
	public void showInfo() {
		if (ServerInfoFragment.mcInfo == null || ServerInfoFragment.mcPing == 0) {
			// Waiting ...
			return;
		}
		// mcInfo holds address, port, message, players online, maximum players and version at
		// indices 0 to 5, so players 3 and maximum 20 show as "3 / 20", and a ping of 42 shows as
		// "42 ms".
		final String[][] data = {
				{ getString(R.string.server_address), ServerInfoFragment.mcInfo[0] + ":"
						  + ServerInfoFragment.mcInfo[1] },
				{ getString(R.string.mcMotd), ServerInfoFragment.mcInfo[2] },
				{ getString(R.string.mcPlayers), ServerInfoFragment.mcInfo[3] + " / "
						  + ServerInfoFragment.mcInfo[4] },
				{ getString(R.string.mcVersion), ServerInfoFragment.mcInfo[5] },
				{ getString(R.string.ping), String.valueOf(ServerInfoFragment.mcPing) + " ms" }
		};
		final MinecraftInfoAdapter adapter = new MinecraftInfoAdapter(this, getContext(), android.R.layout
				.simple_list_item_2, data);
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

		// Only row 0, the address row, is copied; below Honeycomb only the value text is passed,
		// otherwise the title goes along as the clip label.
		if (position == 0) {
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

	@Override
	public void onResume() {
		super.onResume();
		showInfo();
	}
}
