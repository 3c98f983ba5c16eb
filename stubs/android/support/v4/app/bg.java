package android.support.v4.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Bridge: the support ListFragment under its shrunk name, on t. Its layout holds the list as
 * {@code @android:id/list}; a row click reaches a(ListView, View, int, long).
 */
public class bg extends t {

	private ListAdapter adapter;

	@Override
	public void a(View view, android.os.Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		ListView list = (ListView) view.findViewById(android.R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				a((ListView) parent, row, position, id);
			}
		});
		if (adapter != null) {
			list.setAdapter(adapter);
		}
	}

	public void a(ListView listView, View view, int position, long id) {
	}

	/** Sets the list's adapter now, or once the view is created. */
	public final void a(ListAdapter listAdapter) {
		adapter = listAdapter;
		if (getView() != null) {
			((ListView) getView().findViewById(android.R.id.list)).setAdapter(listAdapter);
		}
	}
}
