/*
 * Opens a web feedback form inside a WebView and picks one of two forms by whether the primary
 * locale's language code is "de". Device and app details are URL-encoded into query parameters,
 * and vehicle details are added too when a VehicleInfo arrives in the intent extras. Up navigation
 * simply finishes the activity.
 */
package com.we.weshare.rental.feedback

import android.os.Build
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.LocaleViewModel
import app.core.RentalFeedbackFormBinding
import app.core.VehicleInfo
import app.core.setupToolbar
import com.we.weshare.R
import org.koin.android.ext.android.inject
import java.net.URLEncoder

class RentalFeedbackFormActivity : AppCompatActivity() {

    private val viewModel: LocaleViewModel by inject()

    private lateinit var binding: RentalFeedbackFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<RentalFeedbackFormBinding>(this, R.layout.activity_rental_feedback_form)
        setupToolbar(binding.toolbar)

        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external app.
        binding.webView.webViewClient = WebViewClient()

        // Optional; when absent, only the device and app parameters are sent.
        val vehicle: VehicleInfo? = intent.extras?.getParcelable("vehicle")

        val typeformUrl = if(viewModel.localeService.getPrimaryLocale().language=="de"){
            "https://forms.example/to/mkYfG4"
        }else{
            "https://forms.example/to/LQuLQv"
        }
        // listOfNotNull drops the vehicle group when vehicle is null, so the query ends after
        // appVersion. Otherwise the two groups are joined with "&", giving for example
        // ?os=Android_34&device=Pixel+7&appVersion=1.75.6975&licensePlate=…, where URLEncoder
        // turns spaces into "+".
        val url =
            typeformUrl + "?" + listOfNotNull(
                "os=${URLEncoder.encode("Android_" + Build.VERSION.SDK_INT, "UTF-8")}&device=${
                    URLEncoder.encode(
                        Build.MODEL,
                        "UTF-8"
                    )
                }&appVersion=1.75.6975",
                vehicle?.let {
                    "licensePlate=${
                        URLEncoder.encode(
                            it.vehiclePlate,
                            "UTF-8"
                        )
                    }&vehicleId=${
                        URLEncoder.encode(
                            it.id,
                            "UTF-8"
                        )
                    }&cityId=${
                        URLEncoder.encode(
                            it.cityId,
                            "UTF-8"
                        )
                    }&vehicleModel=${
                        URLEncoder.encode(
                            it.modelName,
                            "UTF-8"
                        )
                    }"
                }
            ).joinToString("&")

        binding.webView.loadUrl(url)
    }

    /**
     * Returning true reports that up navigation was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

}
