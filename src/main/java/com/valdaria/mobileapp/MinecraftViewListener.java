package com.valdaria.mobileapp;

import android.os.Bundle;
import android.view.View;

/**
 * Listener for a Minecraft fragment view.
 */
public interface MinecraftViewListener {

	/**
	 * Invoked when the fragment's view has been created.
	 *
	 * @param view view
	 * @param savedInstanceState state
	 */
	void onViewCreated(final View view, final Bundle savedInstanceState);
}
