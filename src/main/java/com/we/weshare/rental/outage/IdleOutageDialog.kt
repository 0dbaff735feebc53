/*
 * Shows a full-screen dialog for an idle outage, inflated from a data-bound layout, which the user
 * cannot dismiss.
 */
package com.we.weshare.rental.outage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.we.weshare.R
import androidx.databinding.DataBindingUtil
import app.core.IdleOutageBinding

class IdleOutageDialog : AppCompatDialogFragment() {
    private lateinit var binding: IdleOutageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_idle_outage, container, false)
        // With this lifecycle owner set, LiveData expressions in the layout are observed and kept
        // up to date.
        binding.lifecycleOwner = this
        // Back presses and outside touches no longer close the dialog, so it closes only when code
        // dismisses it.
        isCancelable = false
        return binding.root
    }

    /**
     * The DialogFragment uses this style when it builds the dialog, which sets the full-screen
     * look.
     */
    override fun getTheme(): Int {
        return R.style.WeShare_Theme_FullscreenDialog
    }
}
