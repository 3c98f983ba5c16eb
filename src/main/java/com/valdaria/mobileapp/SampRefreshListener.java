/*
 * Forwards a swipe on the SAMP tab to the owning ServerInfoFragment's loadSamp, reached through
 * the SampLoadedListener that created this listener.
 */
package com.valdaria.mobileapp;

import android.support.v4.widget.SwipeRefreshLayout;

class SampRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SampLoadedListener owner;

    SampRefreshListener(SampLoadedListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        this.owner.owner.loadSamp();
    }
}
