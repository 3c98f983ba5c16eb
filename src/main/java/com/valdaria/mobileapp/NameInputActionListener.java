/*
 * Handles the keyboard's Go action on the player name field by hiding the soft keyboard and
 * running the fragment's search.
 */
package com.valdaria.mobileapp;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class NameInputActionListener implements TextView.OnEditorActionListener {
    final PlayerStatsFragment owner;

    NameInputActionListener(PlayerStatsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean actionHandled = false;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            FragmentActivity activity = this.owner.getActivity();
            // getActivity returns null once the fragment is detached, and the action is then left
            // unhandled.
            if (activity != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                this.owner.search();
                actionHandled = true;
            }
        }
        // Returning false for any other action lets the editor apply its default handling.
        return actionHandled;
    }
}
