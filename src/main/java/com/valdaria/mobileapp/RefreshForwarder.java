package com.valdaria.mobileapp;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Forwards SwipeRefreshLayout refresh events to the fragment.
 */
class RefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Refreshes go through host.owner, so both must be set before a swipe fires.
     */
    final McLoadedListener host;

    /**
     * Creates a new forwarder
     *
     * @param host owner
     */
    RefreshForwarder(final McLoadedListener host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.owner.loadMinecraft();
    }
}
