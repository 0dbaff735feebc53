package app.core

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AppSession] from the root scope of the Koin instance behind [ct].
 */
class EverNoteHelper(
  private val ct: ComponentCallbacks,
  qualifier: Qualifier?,
  parameters: (() -> DefinitionParameters)?
) : Lambda<AppSession>(0), () -> AppSession {

  /**
   * qualifier and parameters are never used. Lookup always goes to the root scope of ct's Koin
   * instance.
   */
  override fun invoke(): AppSession = ct.getKoin()
      .rootScope
      .get<AppSession>()
}
