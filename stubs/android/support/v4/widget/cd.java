package android.support.v4.widget;

/**
 * Bridge: SwipeRefreshLayout's refresh listener under its shrunk name; c_() runs on refresh.
 */
public interface cd extends SwipeRefreshLayout.OnRefreshListener {

	void c_();

	@Override
	default void onRefresh() {
		c_();
	}
}
