package com.valdaria.mobileapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * A fragment showing the overall player statistics.
 */
public class OverallStatsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	ProgressBar progressBar;
	TextView statusText;
	SwipeRefreshLayout refreshLayout;
	ViewPager pager;
	RankPagerAdapter pagerAdapter;
	/**
	 * 0 idle, 1 queued, 2 started; any non-zero value makes loadStats return.
	 */
	byte loadState;
	ArrayList headers = new ArrayList<>(14);

	/**
	 * Starts the download of the item.
	 */
	public void loadStats() {
		if (loadState != 0) {
			return;
		}
		final HttpFetchTask task = new HttpFetchTask(new OverallStatsCallback(this));
		task.execute("http://stats.example/downloads/OverallPlayerStats.txt");
		// execute runs onPreExecute before returning, so this overwrites the 2 set by onStart.
		loadState = 1;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.viewpager_overallstats, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.pbOverallStats);
		statusText = (TextView) view.findViewById(R.id.tvOverallStatsUpdate);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srlOverallStats);
		pager = (ViewPager) view.findViewById(R.id.pager);
		refreshLayout.setOnRefreshListener(this);
		return view;
	}

	@Override
	public void onRefresh() {
		loadStats();
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// refreshLayout must already be set by onCreateView, which inflates the view.
		refreshLayout.setRefreshing(true);
		loadStats();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Clears the child fragment manager via reflection after detaching
		try {
			// The field is looked up by name; if Fragment has no field "mChildFragmentManager",
			// the exception is rethrown unchecked.
			final Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (final NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (final IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
