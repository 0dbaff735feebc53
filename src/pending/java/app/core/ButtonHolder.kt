package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

// Holds the composable content lambda of the outlined button.
object ButtonHolder {

    /**
     * Created once with a fixed key and tracking disabled, and wraps OutlinedButtonLambda.
     */
    var outlinedButtonContent: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-985532188, false, OutlinedButtonLambda)
}
