/*
 * Supplies the rankings pager with one page per header and keeps titles and RankEntry arrays by
 * page index; RankLoadTask fills them through setTitle and setRanks, and getItem builds a fresh
 * RankPageFragment from the stored array.
 */
package com.valdaria.mobileapp;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;

public class RankPagerAdapter extends FragmentStatePagerAdapter {
    private CharSequence[] titles;
    private RankEntry[][] ranks;
    private int count;
    final OverallStatsFragment host;

    public RankPagerAdapter(OverallStatsFragment host, FragmentManager fm, int count, int numPlayers) {
        super(fm);
        this.host = host;
        this.count = count;
        this.titles = new String[count];
        // The inner arrays sized numPlayers are replaced whole by setRanks.
        this.ranks = new RankEntry[count][numPlayers];
    }

    @Override
    public Fragment getItem(int position) {
        return createPage(position);
    }

    public void setTitle(int i, CharSequence title) {
        this.titles[i] = title;
    }

    public void setRanks(int i, RankEntry[] ranks) {
        this.ranks[i] = ranks;
    }

    /**
     * Empty, so saved page fragments are not restored and getItem rebuilds the pages.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An untitled page falls back to "Page #" plus its index, for example "Page #2".
        CharSequence str = "Page #" + position;
        if (this.titles[position] != null) {
            str = this.titles[position];
        }
        return str;
    }

    public ListFragment createPage(int position) {
        return RankPageFragment.newInstance(position, ranks[position]);
    }
}
