package android.support.v4.app;

/**
 * Bridge: the support FragmentActivity under its shrunk name.
 */
public class y extends FragmentActivity {

	/** Invalidates the options menu. */
	public void d() {
		invalidateOptionsMenu();
	}
}
