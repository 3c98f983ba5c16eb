package com.valdaria.mobileapp;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import me.dilley.MineStat;

/**
 * An {@link AsyncTask} taking server details.
 */
class MinecraftQueryTask extends AsyncTask<Void, Void, Void> {

	/**
	 * States on owner.mcLoadState: 1 created, 2 running, 3 valid reply, 4 incomplete reply, 0
	 * finished. An offline server leaves 2, which ends in the failure toast.
	 */
	final ServerInfoFragment owner;
	private String[] serverInfo = new String[6];
	private long pingTime;

	/**
	 * Creates the task with a slot for information.
	 * @param owner owner
	 */
	MinecraftQueryTask(final ServerInfoFragment owner) {
		super();
		this.owner = owner;
		owner.mcLoadState = 1;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		final MineStat stat = new MineStat(MainActivity.host);
		if (stat.isOnline()) {
			pingTime = stat.getPingTime();
			serverInfo[0] = stat.getIPAddress();
			serverInfo[1] = String.valueOf(stat.getPort());
			serverInfo[2] = stat.getMotd();
			serverInfo[3] = String.valueOf(stat.getPlayersOnline());
			serverInfo[4] = String.valueOf(stat.getMaximumPlayers());
			serverInfo[5] = stat.getVersion();
			// An empty version or a zero ping counts as incomplete, since showInfo reads a zero
			// ping as no data.
			if (serverInfo[5].length() == 0 || pingTime == 0) {
				owner.mcLoadState = 4;
			}
			else {
				owner.mcLoadState = 3;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		final Context context = owner.getContext();
		// With no context nothing can be shown, but resetting to 0 still lets the next load start.
		if (context == null) {
			owner.mcLoadState = 0;
			return;
		}
		/*
		 * Should get either
		 * 3 -> (Suspended Success) || 4 -> (Suspended Error); or
		 * failure message before onPostExecute occurs.
		 */
		switch (owner.mcLoadState) {
			case 3:
				/*
				 * Everything fine
				 */
				// Create holder? Should already exist ... but just in case ...
				if (ServerInfoFragment.mcInfo == null) {
					ServerInfoFragment.mcInfo = new String[serverInfo.length];
				}
				// The task's array itself is kept; showInfo reads indices 0 to 5 from it.
				ServerInfoFragment.mcInfo = serverInfo;
				ServerInfoFragment.mcPing = pingTime;
				final MinecraftInfoFragment mcFragment = (MinecraftInfoFragment) owner.getChildFragmentManager().findFragmentByTag("mc_tab");
				if (mcFragment != null) {
					mcFragment.showInfo();
				}
				break;
			case 4:
				/*
				 * Query info broken; kinda broken but c'est la vie
				 */
				Toast.makeText(context, R.string.wait_try_again, Toast.LENGTH_SHORT).show();
				break;
			default:
				/*
				 * Various reasons for failure
				 */
				Toast.makeText(context, R.string.connection_failed, Toast.LENGTH_LONG).show();
		}
		// Reset after every outcome so a new load can start.
		owner.mcLoadState = 0;
		if (owner.mcRefreshLayout != null) {
			owner.mcRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected void onPreExecute() {
		owner.mcLoadState = 2;
	}
}
