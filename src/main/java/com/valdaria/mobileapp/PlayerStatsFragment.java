/*
 * Looks up a player's stats by loading a server page for the typed name into a WebView. search
 * cleans and validates the name and then loads the page, StatsWebViewClient reports progress back
 * through loadState, and the more link opens the full stats for lastName.
 */
package com.valdaria.mobileapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

public class PlayerStatsFragment extends Fragment {
    EditText nameInput;
    WebView webView;
    TextView moreLink;
    WebViewClient client;
    /**
     * Name of the last page requested; MoreStatsClickListener builds its link from it.
     */
    String lastName = "";
    private String currentName = "";
    /**
     * Written by StatsWebViewClient: 0 ready, 1 loading, 2 error.
     */
    byte loadState;

    public void search() {
        // Quotes and percent signs are removed before validation, so "O'Neil" is checked as
        // "ONeil".
        this.currentName = nameInput.getText().toString().replace("'", "");
        this.currentName = this.currentName.replace("%", "");
        this.currentName = this.currentName.trim();

        if (isValidName(this.currentName)) {
            if (this.currentName == this.lastName) {
                webView.reload();
            } else {
                // A load still running is stopped before the new page is requested.
                if (this.loadState != 0 /* Ready */) {
                    webView.stopLoading();
                }
                this.lastName = this.currentName;
                webView.loadUrl("http://game-community.example/app_stats/playerstats.php?player_name=" + this.currentName);
            }
        } else {
            nameInput.setError(getString(R.string.enter_valid_name));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_playerstats, container, false);
        this.nameInput = (EditText) fragmentLayout.findViewById(R.id.etPlayerStatsName);
        this.webView = (WebView) fragmentLayout.findViewById(R.id.wvPlayerStats);
        this.moreLink = (TextView) fragmentLayout.findViewById(R.id.tvPlayerStatsMore);
        this.nameInput.setOnEditorActionListener(new NameInputActionListener(this));
        this.client = new StatsWebViewClient(this);
        this.webView.setWebViewClient(client);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        this.moreLink.setOnClickListener(new MoreStatsClickListener(this));
        return fragmentLayout;
    }

    boolean isValidName(String playerName) {
        // Accepts 1 to 24 characters drawn from letters, digits and . _ $ @ = ( ) [ ]; "Player_1"
        // passes, while "a b" fails on the space.
        if ((playerName.length() < 1) || (playerName.length() > 24)) {
            return false;
        }
        return playerName.matches("^[A-Za-z0-9\\._\\$@=\\(\\)\\[\\]]+$");
    }
}
