package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Bridge: ContextCompat under its shrunk name.
 */
public class a_2 {

	/** Gets a drawable. */
	public static Drawable a(Context context, int id) {
		return ContextCompat.getDrawable(context, id);
	}
}
