package com.valdaria.mobileapp;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/**
 * Builds one pager page per "Top Players by" header found in the text passed as texts[0]. Views are
 * touched only in onPreExecute and onPostExecute.
 */
class RankLoadTask extends AsyncTask<String, Void, Boolean> {

    final OverallStatsFragment host;
    String lastUpdated;

    public RankLoadTask(OverallStatsFragment host) {
        this.host = host;
    }

    @Override
    protected Boolean doInBackground(String... texts) {
        // texts[0] is the ranking text. A null or empty string gives no headers, so the task
        // returns false.
        StatsParser parser = new StatsParser(texts[0]);
        lastUpdated = host.getString(R.string.last_updated) + parser.getLastUpdated();
        host.headers = parser.getHeaders();
        int size = host.headers.size();
        // With zero headers no adapter is built, and onPostExecute shows the connection-failed
        // toast.
        if (size > 0) {
            host.pagerAdapter = new RankPagerAdapter(host, host.getChildFragmentManager(), size, parser.getSize());
            for (int i = 0; i < size; i++) {
                RankEntry[] entries = parser.getRanks((String) host.headers.get(i));
                host.pagerAdapter.setRanks(i, entries);
                host.pagerAdapter.setTitle(i, (CharSequence) host.headers.get(i));
                host.pagerAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onPreExecute() {
        host.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // When this is null no view is touched, so the progress bar stays visible.
        Context context = host.getContext();
        if (context != null) {
            host.progressBar.setVisibility(View.GONE);
            if (result) {
                host.statusText.setText(lastUpdated);
                host.pager.setAdapter(host.pagerAdapter);
                host.pager.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(context, R.string.connection_failed, Toast.LENGTH_SHORT).show();
                host.pager.setVisibility(View.INVISIBLE);
            }
        }
    }
}
