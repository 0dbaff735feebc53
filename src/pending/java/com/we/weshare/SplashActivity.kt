/*
 * Splash screen that shows its layout, watches the application-wide state, and resolves the launch
 * intent once that state is READY. onResume either resolves at once or stores the attempt in
 * pendingRetry; resolution hands success and failure to SplashCallback instances tagged 0 and 1,
 * while activity results go to one tagged 2.
 */
package com.we.weshare

import android.os.Bundle
import com.we.weshare.core.state.AppState
import common.BaseActivity
import common.LinkResolver
import common.Logging
import common.Navigator
import common.SplashCallback
import common.SplashViewModel
import common.StartActivityContract
import common.StateObserver

class SplashActivity : BaseActivity() {
    private var pendingRetry: (() -> Unit)? = null
    private lateinit var viewModel: SplashViewModel
    private var navigator: Navigator? = null

    /**
     * Registered at construction because activity result launchers must be registered before the
     * activity is started.
     */
    private val resultLauncher = registerForActivityResult(StartActivityContract(), SplashCallback(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        WeshareApplication.instance().state.observe(this, StateObserver(this))
    }

    private fun processLaunchIntent() {
        try {
            val linkResolver = LinkResolver.getInstance()
            linkResolver.resolve(intent)
                .onSuccess(this, SplashCallback(this, 0))
                .onFailure(SplashCallback(this, 1))

        } catch (e: IllegalStateException) {
            Logging.tree.e(e)
            // The guard avoids UninitializedPropertyAccessException, since viewModel is lateinit.
            if (::viewModel.isInitialized) viewModel.showError(throwable = null)
        }
    }

    override fun onResume() {
        super.onResume()
        if (WeshareApplication.instance().state.value == AppState.READY) {
            processLaunchIntent()
        } else {
            // Run once the application state becomes ready
            pendingRetry = { processLaunchIntent() }
        }
    }
    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
