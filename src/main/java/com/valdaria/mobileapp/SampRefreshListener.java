package com.valdaria.mobileapp;

import android.support.v4.widget.cd;

/**
 * A swipe calls loadSamp, which ignores it while a load is running.
 */
class SampRefreshListener implements cd {
    final SampLoadedListener owner;

    SampRefreshListener(SampLoadedListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void c_() {
        this.owner.owner.loadSamp();
    }
}
