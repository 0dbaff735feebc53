package app.core;

import android.os.Build;
import android.view.ViewGroup;

public class SuppressLayoutHelper {

	public static boolean useReflection = true;

	public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppress) {
		if (Build.VERSION.SDK_INT >= 29) {// Android 10 (API 29)
			viewGroup.suppressLayout(suppress);
		} else {
			// Before API 29 the method may be missing; stop trying once it is.
			if (useReflection) {
				try {
					viewGroup.suppressLayout(suppress);
				} catch (NoSuchMethodError ignored) {
					useReflection = false;
				}
			}
		}
	}


}
