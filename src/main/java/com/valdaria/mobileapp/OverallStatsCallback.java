package com.valdaria.mobileapp;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;

/**
 * Callback for the overall stats download.
 *
 */
class OverallStatsCallback implements HttpFetchCallback {

	final OverallStatsFragment owner;

	/**
	 * Creates a new callback with a provided target object.
	 *
	 * @param owner owner
	 */
	OverallStatsCallback(final OverallStatsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.loadState = 2;
	}

	/**
	 * Runs on the worker thread, so no view is touched here: onSuccess always follows on the main
	 * thread with an empty string, stops the refresh and resets loadState.
	 */
	@Override
	public void onError(final int code) {
	}

	@Override
	public void onStream(final InputStream stream) {
		// Ignored - the result is handled as a string in onSuccess
	}

	@Override
	public void onSuccess(final String result) {
		// Without a context the views are left as they are; only the state is reset.
		final Context context = owner.getContext();
		if (context == null) {
			owner.loadState = 0;
			return;
		}
		if (owner.refreshLayout != null) {
			owner.refreshLayout.setRefreshing(false);
		}
		if (owner.progressBar != null) {
			owner.progressBar.setVisibility(View.INVISIBLE);
		}
		// null is a failed connection, "" an error response, anything else goes to RankLoadTask.
		if (result == null) {
			Toast.makeText(context, R.string.connection_failed, Toast.LENGTH_SHORT).show();
		} else if (result.length() == 0) {
			Toast.makeText(context, R.string.wait_try_again, Toast.LENGTH_SHORT).show();
		} else {
			final RankLoadTask sendTask = new RankLoadTask(owner);
			sendTask.execute(result);
		}
		owner.loadState = 0;
	}
}
