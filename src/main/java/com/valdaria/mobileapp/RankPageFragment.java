package com.valdaria.mobileapp;

import android.os.Bundle;
import android.support.v4.app.bg;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RankPageFragment extends bg {
    /**
     * This is static, so all pages share whichever array was read last. Each adapter keeps its own
     * reference from the moment it is built.
     */
    static RankEntry[] ranks;

    public static RankPageFragment newInstance(int position, RankEntry[] ranks) {
        RankPageFragment instance = new RankPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("rank", ranks);
        instance.b(args);
        return instance;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listfragment_screenlayout, container, false);
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
        RankPageFragment.ranks = (RankEntry[]) this.b().getSerializable("rank");
        a(new RankRowAdapter(this, c(), R.layout.fragment_top10, RankPageFragment.ranks));
    }
}
