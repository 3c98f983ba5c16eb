/*
 * Binds the Minecraft tab's swipe-to-refresh layout to the owning ServerInfoFragment once that
 * tab's view exists, storing it in mcRefreshLayout and routing swipes through a RefreshForwarder
 * built on this listener.
 */
package com.valdaria.mobileapp;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class McLoadedListener implements MinecraftViewListener {
    final ServerInfoFragment owner;

    McLoadedListener(ServerInfoFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.owner.mcRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        this.owner.mcRefreshLayout.setOnRefreshListener(new RefreshForwarder(this));
    }
}
