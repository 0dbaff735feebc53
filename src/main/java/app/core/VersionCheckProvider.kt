/*
 * Supplies the version check as an RxJava Completable.
 */
package app.core

import io.reactivex.Completable

interface VersionCheckProvider {
    fun checkVersionFunction(): Completable
}
