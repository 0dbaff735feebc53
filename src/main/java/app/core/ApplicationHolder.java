/*
 * Wraps an Android Application in a single final field set at construction.
 */
package app.core;

import android.app.Application;

public class ApplicationHolder {

	public final Application application;

	public ApplicationHolder(Application application) {
		this.application = application;
	}

}
