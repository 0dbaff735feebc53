/*
 * Shows a web page in a WebView under a toolbar, set up from intent extras. Callers build the
 * launch intent with createIntent, whose extra keys must match the ones the lazy properties read.
 * onCreate reads the extras once, loads the URL, sets up the toolbar and title, and plays the
 * entry transition, while finish plays the exit one.
 */
package com.we.weshare.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.WebViewBinding
import app.core.WebViewClientHandler
import app.core.setupToolbarWithDefaults
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R

class WebViewActivity : AppCompatActivity() {
    /**
     * Runs slideInLeft after super.finish, mirroring the slideInRight call at the end of onCreate.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }

    private val title: String? by lazy {
        intent.getStringExtra("title")
    }
    private val url: String? by lazy {
        intent.getStringExtra("url")
    }
    /**
     * Missing extras read as false, unlike createIntent's defaults of true, so intents built
     * elsewhere without these extras get JavaScript and the close icon turned off.
     */
    private val javaScriptEnabled: Boolean by lazy {
        intent.getBooleanExtra("JAVASCRIPT_ENABLED", false)
    }
    private val backButtonEnabled: Boolean by lazy {
        intent.getBooleanExtra("BACK_BUTTON", false)
    }

    companion object {
        fun createIntent(
            context: Context,
            title: String,
            link: String,
            javaScriptEnabled: Boolean = true,
            backButtonEnabled: Boolean = true
        ): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", link)
                putExtra("JAVASCRIPT_ENABLED", javaScriptEnabled)
                putExtra("BACK_BUTTON", backButtonEnabled)
                // NEW_TASK lets a caller start this screen from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    private lateinit var binding: WebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        binding.lifecycleOwner = this

        // Copied to a local because a lazy delegated property cannot be smart-cast to non-null for
        // the loadUrl call below.
        val url = url
        val javascript = javaScriptEnabled


        binding.webView.apply {
            settings.javaScriptEnabled = javascript
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            if (url != null) {
                loadUrl(url)
            }
        }
        binding.webView.webViewClient = WebViewClientHandler(this)

        setupToolbarWithDefaults(
            binding.toolbar
        )

        slideInRight()

        setTitle(title)

        if (backButtonEnabled) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_screen)
        }
    }

}
