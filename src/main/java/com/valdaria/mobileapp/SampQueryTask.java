/*
 * Queries the SA:MP server at MainActivity.host and port off the main thread and reports through
 * owner.sampLoadState: 1 on construction, 2 before the work, then 3, 4 or 5 from the worker, reset
 * to 0 once handled. Only state 3 copies info, ping and rules into ServerInfoFragment's static
 * fields and refreshes the tab tagged samp_tab. The run ends by stopping the owner's refresh
 * indicator, unless the fragment has no context by then, in which case only the state is reset.
 */
package com.valdaria.mobileapp;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.rafaelk.sampapp.SampQuery;

/**
 * An {@link AsyncTask} taking server details.
 */
class SampQueryTask extends AsyncTask<Void, Void, Void> {

	final ServerInfoFragment owner;
	private String[] serverInfo = new String[6];
	private String[][] serverRules = new String[2][];
	/**
	 * Stays 9999 unless the server answers.
	 */
	private long pingTime = 9999;

	/**
	 * Creates the task with slots for information.
	 * @param owner owner
	 */
	SampQueryTask(final ServerInfoFragment owner) {
		super();
		this.owner = owner;
        owner.sampLoadState = 1;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		SampQuery samp = null;
		try {
			samp = new SampQuery(MainActivity.host, MainActivity.port);
			if (samp.isOnline()) {
                // Address and port are written to the shared fields straight from the worker
                // thread, as soon as the server is online and before the reply is judged.
                ServerInfoFragment.sampAddress = samp.getIPAddress();
				ServerInfoFragment.sampPort = samp.getPort();
				pingTime = samp.pingTime();
				serverInfo = samp.getInfos();
				serverRules = samp.getRules();
				samp.socketClose();
				// A reply counts as incomplete (state 4) when any of the six info strings is empty
				// or the maximum-player field at index 2 is "0".
				if ((serverInfo[0].length() == 0
						 || serverInfo[1].length() == 0
						 || serverInfo[2].length() == 0
						 || serverInfo[2].equals("0")
						 || serverInfo[3].length() == 0
						 || serverInfo[4].length() == 0
						 || serverInfo[5].length() == 0)) {
					owner.sampLoadState = 4;
				}
				else {
					owner.sampLoadState = 3;
				}
			}
			else {
				owner.sampLoadState = 5;
			}
		}
		finally {
			if (samp != null) {
				samp.socketClose();
			}
		}
	return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		final Context context = owner.getContext();
		if (context == null) {
			owner.sampLoadState = 0;
			return;
		}
		/*
		 * Should get either
		 * 3 -> (Suspended Success) || 4 -> (Suspended Error); or
		 * failure message before onPostExecute occurs.
		 */
		switch (owner.sampLoadState) {
			case 3:
				/*
				 * Everything fine
				 */
				// Create holder? Should already exist ... but just in case ...
				if (ServerInfoFragment.sampInfo == null) {
					ServerInfoFragment.sampInfo = new String[serverInfo.length];
				}
				ServerInfoFragment.sampInfo = serverInfo;
				ServerInfoFragment.sampPing = pingTime;
				// Create holder? Should already exist ... but just in case ...
				if (ServerInfoFragment.sampRules == null
						|| ServerInfoFragment.sampRules[1].length != serverRules[1].length) {
					ServerInfoFragment.sampRules = new String[serverRules[0].length][serverRules[1].length];
				}
				ServerInfoFragment.sampRules = serverRules;
				final SampInfoFragment sampFragment = (SampInfoFragment) owner.getChildFragmentManager()
						.findFragmentByTag("samp_tab");
				if (sampFragment != null) {
					sampFragment.showInfo();
				}
				break;
			case 4:
				/*
				 * Query info broken
				 */
				Toast.makeText(context, R.string.wait_try_again, Toast.LENGTH_SHORT).show();
				break;
			// Reached for state 5, an offline server, or any other state left over.
			default:
				/*
				 * Various reasons for failure
				 */
				Toast.makeText(context, R.string.connection_failed, Toast.LENGTH_LONG).show();
		}
		owner.sampLoadState = 0;
		if (owner.sampRefreshLayout != null) {
			owner.sampRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected void onPreExecute() {
		owner.sampLoadState = 2;
	}
}
