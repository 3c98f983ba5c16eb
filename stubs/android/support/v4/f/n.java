package android.support.v4.f;

import android.support.v4.util.SimpleArrayMap;

/**
 * Bridge: the support SimpleArrayMap under its shrunk name.
 */
public class n<K, V> extends SimpleArrayMap<K, V> {

	public n(int capacity) {
		super(capacity);
	}
}
