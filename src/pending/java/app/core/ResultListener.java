/*
 * Single-method callback that is handed a ResultData.
 */
package app.core;

public interface ResultListener {
    public void onResult(ResultData result);
}
