/*
 * Extends the task listener type with one method that receives the exception of a failure.
 */
package app.core;

public interface FailureListener extends TaskListener {
	void onFailure(Exception exc);
}
