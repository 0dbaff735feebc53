/*
 * Exposes enabled and checked flags, each as a current value and as an Observable.
 */
package app.core

import io.reactivex.Observable

interface BooleanStateSource {
  fun isEnabled(): Boolean

  fun enabledFlow(): Observable<Boolean>

  fun isChecked(): Boolean

  fun checkedFlow(): Observable<Boolean>
}
