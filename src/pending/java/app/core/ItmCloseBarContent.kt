package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.we.weshare.registration.identityvalidation.itm.ItmActivity

/**
 * Contenido de la barra de cierre de ITM.
 */
class ItmCloseBarContent(
    private val activity: ItmActivity
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips when (changed and 0x51) equals 0x10 and the composer is skipping; otherwise draws
        // the close button.
        if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // El segundo argumento toma su valor por defecto (máscara 2)
            CloseButton.Content(activity.closeAction(), false, composer, 8, 2)
        }
    }

}
