/*
 * Reports readiness, a progress state and a count.
 */
package app.core;

public interface StatusSource {
	boolean isReady();

	ProgressState2 getState();

	int getCount();
}
