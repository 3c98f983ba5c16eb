/*
 * Binds the SAMP tab's swipe-to-refresh layout to the owning ServerInfoFragment once that tab's
 * view exists, storing it in sampRefreshLayout.
 */
package com.valdaria.mobileapp;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class SampLoadedListener implements SampViewListener {
    final ServerInfoFragment owner;

    SampLoadedListener(ServerInfoFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.owner.sampRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // A swipe then calls loadSamp on the owner.
        this.owner.sampRefreshLayout.setOnRefreshListener(new SampRefreshListener(this));
    }
}
