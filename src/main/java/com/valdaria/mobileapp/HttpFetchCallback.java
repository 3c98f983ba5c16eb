package com.valdaria.mobileapp;

import java.io.InputStream;

/**
 * Callback for a downloaded webpage.
 *
 */
public interface HttpFetchCallback {

	/**
	 * Hook before the fetch starts.
	 */
	void onStart();

	/**
	 * Delivers the downloaded string to the observers.
	 *
	 * @param feed
	 *            downloaded data
	 */
	void onSuccess(final String feed);

	/**
	 * Delivers an error response code.
	 *
	 * @param code HTTP response code
	 */
	void onError(int code);

	/**
	 * Delivers an InputStream on success to analyse the
	 * data.
	 *
	 * @param stream open InputStream
	 */
	void onStream(InputStream stream);
}
