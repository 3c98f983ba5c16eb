/*
 * Hands the stats link for the last searched name to whichever app views http links when the more
 * link is tapped, or marks the name field with an error.
 */
package com.valdaria.mobileapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreStatsClickListener implements View.OnClickListener {
    final PlayerStatsFragment owner;

    MoreStatsClickListener(PlayerStatsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // lastName stays empty until a search passes validation.
        if (this.owner.lastName.length() > 0) {
            String link = this.owner.lastName.replace("'","");
            link = link.replace("%","");
            link = link.trim();
            this.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://game-community.example/stats.php?player_name=" + link)));
        } else {
            this.owner.nameInput.setError(this.owner.getString(R.string.enter_valid_name));
        }
    }
}
