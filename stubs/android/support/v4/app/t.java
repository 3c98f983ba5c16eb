package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bridge: the support Fragment under its shrunk name. The Fragment callbacks are passed on to the
 * shrunk methods that the app overrides, and the shrunk calls to the real Fragment methods.
 */
public class t extends Fragment {

	/** What f() returns; the app clears it by reflection after a detach. */
	private af u;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		a(view, savedInstanceState);
	}

	public void a(View view, Bundle savedInstanceState) {
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		e(savedInstanceState);
	}

	public void e(Bundle savedInstanceState) {
	}

	@Override
	public final void onResume() {
		super.onResume();
		l();
	}

	public void l() {
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		o();
	}

	public void o() {
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		r();
	}

	public void r() {
	}

	public final String a(int resId) {
		return getString(resId);
	}

	public final void a(Intent intent) {
		startActivity(intent);
	}

	public final void b(Bundle args) {
		setArguments(args);
	}

	public final Bundle b() {
		return getArguments();
	}

	public final void b(boolean retain) {
		setRetainInstance(retain);
	}

	public final Context c() {
		return getContext();
	}

	public final y d() {
		return (y) getActivity();
	}

	public final af f() {
		if (u == null) {
			u = new af(getChildFragmentManager());
		}
		return u;
	}

	public final boolean g() {
		return isAdded();
	}
}
