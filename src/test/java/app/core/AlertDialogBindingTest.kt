/*
 * Inflates the alert dialog layout through DataBindingUtil under Robolectric, using the app theme.
 * It checks that the generated binding classes found by layout id are the expected ones, and that
 * their fields hold the views carrying the matching ids.
 */
package app.core

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.we.weshare.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertDialogBindingTest {

    @Test
    fun dataBindingUtilFindsTheDesignBindingsByLayoutIdThroughTheMapperChain() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.fragment_alert_dialog, null, false
        )

        assertTrue(binding is FragmentAlertDialogBinding)
        // The same object is then used through AlertDialogBinding. The cast fails the test if it
        // does not implement it.
        val dialog = binding as AlertDialogBinding
        // The included button bar is bound by its own layout id through the same mappers.
        assertTrue(dialog.buttons is DialogButtonsBinding2)
        // The included bar's root must be the very view that has the buttons id inside the
        // dialog's tree.
        assertSame(dialog.root.findViewById(R.id.buttons), dialog.buttons.root)
        assertEquals(R.id.positiveAction, dialog.buttons.positiveAction.id)
        assertEquals(R.id.negativeAction, dialog.buttons.negativeAction.id)
        assertEquals(R.id.dialogMessage, dialog.dialogMessage.id)
        // Looking up the root view's binding must return the same instance.
        assertSame(binding, DataBindingUtil.getBinding(dialog.root))
    }
}
