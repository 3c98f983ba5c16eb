package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * Stand-in for the support FragmentTabHost, with the shrunk names the app calls: a TabHost whose
 * tabs are fragments in the container that a(Context, af, int) names. A tab's fragment is attached
 * only once the tab host is attached to its window; a tab change swaps the fragments.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private final ArrayList<String[]> tabs = new ArrayList<String[]>();
	private final ArrayList<Bundle> tabArgs = new ArrayList<Bundle>();
	private Context context;
	private FragmentManager manager;
	private int containerId;
	private boolean attached;

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the tab host up; must come before any tab is added. */
	public void a(Context context, af manager, int containerId) {
		setup();
		this.context = context;
		this.manager = manager.manager;
		this.containerId = containerId;
		setOnTabChangedListener(this);
	}

	/** Adds a tab whose content is a fragment of the given class, tagged with the tab's tag. */
	public void a(TabHost.TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
		tabSpec.setContent(new TabHost.TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return new View(context);
			}
		});
		tabs.add(new String[] { tabSpec.getTag(), fragmentClass.getName() });
		tabArgs.add(args);
		addTab(tabSpec);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		onTabChanged(getCurrentTabTag());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
	}

	@Override
	public void onTabChanged(String tabId) {
		if (!attached || manager.isStateSaved()) {
			return;
		}
		FragmentTransaction transaction = manager.beginTransaction();
		for (int i = 0; i < tabs.size(); i++) {
			String tag = tabs.get(i)[0];
			Fragment fragment = manager.findFragmentByTag(tag);
			if (tag.equals(tabId)) {
				if (fragment == null) {
					transaction.add(containerId, Fragment.instantiate(context, tabs.get(i)[1], tabArgs.get(i)), tag);
				} else if (fragment.isDetached()) {
					transaction.attach(fragment);
				}
			} else if (fragment != null && !fragment.isDetached()) {
				transaction.detach(fragment);
			}
		}
		transaction.commitNow();
	}
}
