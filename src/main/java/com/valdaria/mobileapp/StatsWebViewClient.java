/*
 * Tracks the stats WebView's load through PlayerStatsFragment.loadState (0 ready, 1 loading, 2
 * error) and shows the view and the more link only after a real page finishes without an error.
 */
package com.valdaria.mobileapp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class StatsWebViewClient extends WebViewClient {
    final PlayerStatsFragment owner;

    StatsWebViewClient(PlayerStatsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Each resource load hides the more link and marks the fragment busy, so search stops this
        // load before starting another.
        this.owner.moreLink.setVisibility(View.GONE);
        this.owner.loadState = 1; // Connecting
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.owner.loadState == 2) { // PageError
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setVisibility(View.INVISIBLE);
            this.owner.moreLink.setVisibility(View.GONE);
        } else if (!url.equals("about:blank")) {
            view.setVisibility(View.VISIBLE);
            this.owner.moreLink.setVisibility(View.VISIBLE);
        }
        this.owner.loadState = 0; // Ready
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels any navigation started from the page, so taps on its links do
        // nothing.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Context context = this.owner.getContext();
        // The fragment is detached, so only the state is reset.
        if (context == null) {
            this.owner.loadState = 0;
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setVisibility(View.INVISIBLE);
            view.loadUrl("about:blank");
            // Warn user
            Toast.makeText(context, R.string.connection_failed, Toast.LENGTH_LONG).show();
            this.owner.loadState = 2; // PageError
        }
    }
}
