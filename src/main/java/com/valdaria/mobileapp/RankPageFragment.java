/*
 * Shows one ranking list in the pager: newInstance stores the page's RankEntry array in the
 * fragment arguments, and onActivityCreated reads it back and binds it with RankRowAdapter.
 */
package com.valdaria.mobileapp;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RankPageFragment extends ListFragment {
    /**
     * Static, so every page shares this field, and each page overwrites it when its activity is
     * created.
     */
    static RankEntry[] ranks;

    public static RankPageFragment newInstance(int position, RankEntry[] ranks) {
        RankPageFragment instance = new RankPageFragment();
        Bundle args = new Bundle();
        // position is not stored; only the array travels in the arguments.
        args.putSerializable("rank", ranks);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listfragment_screenlayout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RankPageFragment.ranks = (RankEntry[]) this.getArguments().getSerializable("rank");
        setListAdapter(new RankRowAdapter(this, getContext(), R.layout.fragment_top10, RankPageFragment.ranks));
    }
}
