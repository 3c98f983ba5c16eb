package android.support.v4.app;

import android.os.Parcelable;

/**
 * Bridge: the support FragmentStatePagerAdapter under its shrunk name, built from an af.
 */
public abstract class as extends FragmentStatePagerAdapter {

	public as(af fm) {
		super(fm.manager);
	}

	public abstract t a(int position);

	public abstract int b();

	public CharSequence b(int position) {
		return super.getPageTitle(position);
	}

	public void a(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

	public final void c() {
		notifyDataSetChanged();
	}

	@Override
	public final Fragment getItem(int position) {
		return a(position);
	}

	@Override
	public final int getCount() {
		return b();
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return b(position);
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
		a(state, loader);
	}
}
