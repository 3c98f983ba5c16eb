package com.valdaria.mobileapp;

import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An AsyncTask reading a website content.
 */
public class HttpFetchTask extends AsyncTask<String, Void, String> {

	public static final String lineSeparator = System.getProperty("line.separator");
	private HttpURLConnection connection = null;
	private HttpFetchCallback callback;
	private long lastModified;
	private long expiration;

	/**
	 * Creates the task.
	 *
	 * @param callback Observer of the data fetched
	 */
	public HttpFetchTask(final HttpFetchCallback callback) {
		super();
		this.callback = callback;
	}

	/**
	 * Reads the data from an InputStream in a String.
	 *
	 * @param is the stream
	 * @return the data as a String
	 * @throws IOException if the stream fails before its end, so no partial data is returned
	 */
	private String readStream(final InputStream is) throws IOException {
		final StringBuffer buffer = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null) {
				// Every line gets lineSeparator, the last one too, so line endings come out in the
				// platform's form.
				buffer.append(line + lineSeparator);
			}
		}
		finally {
			if (reader != null) {
				try {
					reader.close();
					// Below Froyo, keep-alive is switched off for connections opened after this.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
						System.setProperty("http.keepAlive", "false");
					}
				}
				catch (final IOException e) {
					// Ignored
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Gets the data from a URL.
	 *
	 * @param args Array of URLs (first is used)
	 * @return the data from the URL, an empty string on an error response
	 *         or null if the connection failed
	 */
	protected String fetchUrl(final String... args) {
		String result = null;
		try {
			// Only args[0] is used; an empty array throws ArrayIndexOutOfBoundsException, which is
			// not caught.
			final URL url = new URL(args[0]);
			connection = (HttpURLConnection) url.openConnection();
			// Waits up to 5 s to connect and 10 s per read; a timeout is an IOException and gives
			// null.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			connection.connect();
			final int responseCode = connection.getResponseCode();
			lastModified = connection.getLastModified();
			expiration = connection.getExpiration();
			switch (responseCode) {
			case HttpURLConnection.HTTP_OK:
				final InputStream stream = new BufferedInputStream(connection.getInputStream());
				// onStream runs on the worker thread with the same stream; any bytes it reads are
				// missing from the result.
				callback.onStream(stream);
				result = readStream(stream);
				break;
			default:
				// onError also runs on the worker thread; onSuccess follows with an empty string.
				callback.onError(responseCode);
				break;
			}
		}
		catch (final IOException e) {
			// The finally block still disconnects before null is returned.
			return null;
		}
		finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result == null ? "" : result;
	}

	/**
	 * Delivers the result to the callback.
	 *
	 * @param result the data
	 */
	protected void deliverResult(final String result) {
		callback.onSuccess(result);
	}

	@Override
	protected String doInBackground(final String... params) {
		return fetchUrl(params);
	}

	@Override
	protected void onPreExecute() {
		callback.onStart();
	}

	@Override
	protected void onPostExecute(final String result) {
		deliverResult(result);
	}
}
