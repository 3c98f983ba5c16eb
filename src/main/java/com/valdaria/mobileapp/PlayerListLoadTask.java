/*
 * Queries the game server off the UI thread and fills PlayerListFragment's table with one row per
 * player. The constructor and onPreExecute mark the fragment busy, doInBackground sorts the query
 * result into one of the fragment's loadState codes, and onPostExecute reads that code on the UI
 * thread to fill rows or show a message, then resets it to 0 so another refresh may start. Rows
 * are reused across loads, and surplus rows are hidden rather than removed.
 */
package com.valdaria.mobileapp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.rafaelk.sampapp.SampQuery;

class PlayerListLoadTask extends AsyncTask<Void, Void, Boolean> {
    final PlayerListFragment owner;
    /**
     * Column-major: index 0 holds ids, 1 names, 2 scores and 3 pings, each indexed by player.
     */
    private String[][] players;
    private int onlineCount;

    PlayerListLoadTask(PlayerListFragment owner) {
        super();
        this.owner = owner;
        // Placeholder of 4 columns by 100 players, replaced by the query's arrays when the server
        // answers.
        this.players = new String[4][100];
        // Marking the fragment busy here, before execute, makes refreshData ignore further calls
        // from this point on.
        this.owner.loadState = 1;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        SampQuery query = new SampQuery(MainActivity.host, MainActivity.port);
        boolean ok = false;
        if (query.isOnline()) {
            this.players = query.getPlayers();
            String[] serverinfo = query.getInfos();
            try {
                // The second info field is the reported player count; when it is not a number, the
                // count is taken from the query instead.
                this.onlineCount = Integer.parseInt(serverinfo[1]);
            } catch (NumberFormatException e) {
                this.onlineCount = query.checkPlayerCount();
            }
            query.socketClose();
            // The second and third info fields must be non-empty and the third must not be "0";
            // otherwise the data counts as incomplete (state 4).
            if ((serverinfo[1].length() != 0)
                    && (serverinfo[2].length() != 0)
                    && (!serverinfo[2].equals("0"))) {
                // State 5 means the server reports no players.
                if (this.onlineCount < 1) {
                    this.owner.loadState = 5;
                } else if (this.onlineCount > 100) {
                    // More than 100 players gives state 6. Otherwise the id column must hold
                    // exactly onlineCount entries and no column may be empty: 12 online with 12
                    // ids gives state 3, while 12 online with 10 ids gives state 4.
                    this.owner.loadState = 6;
                } else if ((this.players[0].length != 0)
                        && (this.players[0].length == this.onlineCount)
                        && (this.players[1].length != 0)
                        && (this.players[2].length != 0)
                        && (this.players[3].length != 0)) {
                    this.owner.loadState = 3;
                } else {
                    this.owner.loadState = 4;
                }
            } else {
                this.owner.loadState = 4;
            }
            // true means the server answered, even when the data was rejected; an offline server
            // returns false with state 7.
            ok = true;
        } else {
            query.socketClose();
            this.owner.loadState = 7;
        }
        return ok;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread just before doInBackground.
        this.owner.loadState = 2;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Context context = this.owner.getContext();
        // No context means the fragment is detached, so only the flag is reset and no view is
        // touched.
        if (context == null) {
            this.owner.loadState = 0;
        } else {
            if (this.owner.progressBar != null) {
                this.owner.progressBar.setVisibility(View.GONE);
            }
            if (result) {
                switch (this.owner.loadState) {
                    case 3:
                        // Row i of the table shows player i; an existing row is reused and made
                        // visible again, else a new one is built.
                        for (int i = 0; i < this.players[0].length; i++) {
                            TableRow row = (TableRow) this.owner.playerTable.getChildAt(i);
                            TextView tvId;
                            TextView tvPlayerName;
                            TextView tvPlayerScore;
                            TextView tvPlayerPing;
                            if (row != null) {
                                if (row.getVisibility() != View.VISIBLE) {
                                    row.setVisibility(View.VISIBLE);
                                }
                                tvId = (TextView) row.getChildAt(0);
                                tvPlayerName = (TextView) row.getChildAt(1);
                                tvPlayerScore = (TextView) row.getChildAt(2);
                                tvPlayerPing = (TextView) row.getChildAt(3);
                            } else {
                                row = new TableRow(context);
                                TableRow.LayoutParams trLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
                                row.setLayoutParams(trLayoutParams);
                                // Column widths come from weights 1, 7, 3 and 2 over a zero base
                                // width, so the name column takes 7 of 13 parts of the row.
                                TableRow.LayoutParams tvIdParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
                                TableRow.LayoutParams tvPlayerNameParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 7f);
                                TableRow.LayoutParams tvPlayerScoreParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3f);
                                TableRow.LayoutParams tvPlayerPingParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 2f);
                                tvId = new TextView(context);
                                tvId.setFreezesText(true);
                                tvId.setLayoutParams(tvIdParams);
                                tvPlayerName = new TextView(context);
                                tvPlayerName.setFreezesText(true);
                                tvPlayerName.setLayoutParams(tvPlayerNameParams);
                                tvPlayerScore = new TextView(context);
                                tvPlayerScore.setFreezesText(true);
                                tvPlayerScore.setLayoutParams(tvPlayerScoreParams);
                                tvPlayerPing = new TextView(context);
                                tvPlayerPing.setFreezesText(true);
                                tvPlayerPing.setLayoutParams(tvPlayerPingParams);
                                row.addView(tvId);
                                row.addView(tvPlayerName);
                                row.addView(tvPlayerScore);
                                row.addView(tvPlayerPing);
                                this.owner.playerTable.addView(row);
                            }
                            // The header shows the count the server reported, not the number of
                            // rows drawn.
                            this.owner.statusText.setText(owner.getString(R.string.online_players)
                                + String.valueOf(this.onlineCount));
                            tvId.setText(this.players[0][i]);
                            tvPlayerName.setText(this.players[1][i]);
                            // A name equal to "GXTempNameID" followed by that player's id is set
                            // in italics, any other in bold; both branches set the typeface
                            // because a reused row keeps its earlier one.
                            if (!this.players[1][i].equals("GXTempNameID" + this.players[0][i])) {
                                tvPlayerName.setTypeface(null, Typeface.BOLD);
                            } else {
                                tvPlayerName.setTypeface(null, Typeface.ITALIC);
                            }
                            tvPlayerScore.setText(this.players[2][i]);
                            tvPlayerPing.setText(this.players[3][i]);
                        }
                        // Rows beyond this load's count are hidden, not removed, so a later larger
                        // list can reuse them; with 15 rows and 12 players, rows 12 to 14 are
                        // hidden.
                        int rowCount = this.owner.playerTable.getChildCount();
                        if (rowCount > this.players[0].length) {
                            for (int i = this.players[0].length; i < rowCount; i++) {
                                TableRow row = (TableRow) this.owner.playerTable.getChildAt(i);
                                if (row != null) {
                                    row.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    case 4:
                        Toast.makeText(context, R.string.wait_try_again, Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        this.owner.statusText.setText(R.string.no_players);
                        Toast.makeText(context, R.string.no_players_atm, Toast.LENGTH_LONG).show();
                        break;
                    case 6:
                        this.owner.statusText.setText(owner.getString(R.string.online_players)
                            + String.valueOf(this.onlineCount));
                        Toast.makeText(context, R.string.too_many_players, Toast.LENGTH_LONG).show();
                        break;
                    // Reached for any state other than 3 to 6 while result is true.
                    default:
                        this.owner.statusText.setText(R.string.online_players);
                        Toast.makeText(context, R.string.connection_failed, Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                // result is false only when the server did not answer.
                Toast.makeText(context, R.string.connection_failed, Toast.LENGTH_LONG).show();
            }
            // Reset before the spinner is cleared so the next swipe can start a new load.
            this.owner.loadState = 0; // Reset to Ready
            this.owner.refreshLayout.setRefreshing(false);
        }
    }
}
