package android.support.v4.app;

/**
 * Bridge: the support FragmentManager under its shrunk name, wrapping the real one.
 */
public class af {

	final FragmentManager manager;

	af(FragmentManager manager) {
		this.manager = manager;
	}

	/** Finds a fragment by its tag. */
	public Fragment a(String tag) {
		return manager.findFragmentByTag(tag);
	}
}
