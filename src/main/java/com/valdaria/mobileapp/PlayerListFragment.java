/*
 * Holds the online-player table views and a loadState flag that lets only one PlayerListLoadTask
 * run at a time; the task fills the table and sets the flag back to 0 when it ends.
 */
package com.valdaria.mobileapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Shows the online player table. The table is loaded once when onActivityCreated runs and again
 * on each swipe, which calls onRefresh.
 */
public class PlayerListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    ProgressBar progressBar;
    TextView statusText;
    SwipeRefreshLayout refreshLayout;
    TableLayout playerTable;
    /**
     * 0 means ready; PlayerListLoadTask sets 1 when built, 2 before running, 3 to 7 for the
     * outcome and 0 again when done.
     */
    byte loadState;

    public void refreshData() {
        // A swipe during a running load is ignored, and the spinner stays on until that task
        // clears it.
        if (this.loadState == 0 /* Ready */) {
            new PlayerListLoadTask(this).execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playerlist, container, false);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.pbPlayerList);
        this.statusText = (TextView) rootView.findViewById(R.id.tvPlayerList);
        this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srlPlayerList);
        this.playerTable = (TableLayout) rootView.findViewById(R.id.tlPlayerList);
        this.refreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the spinner for the first load, since refreshData does not turn it on;
        // refreshLayout is already set because onCreateView ran first.
        this.refreshLayout.setRefreshing(true);
        refreshData();
    }
}
