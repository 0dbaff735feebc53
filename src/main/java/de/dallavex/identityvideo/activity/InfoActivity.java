/*
 * Shows the info screen from its layout binding and wires its two buttons: one opens the phone's
 * dialer with the support hotline filled in, the other closes the screen.
 */
package de.dallavex.identityvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import de.dallavex.identityvideo.Style;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.databinding.ItmVsdkActivityInfoBinding;

/**
 * Information on data protection and security; the call button dials the support hotline, start
 * goes back.
 */
public class InfoActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, InfoActivity.class);
    }

    @Override
    public boolean keepScreenOn() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItmVsdkActivityInfoBinding binding = ItmVsdkActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.itm_vsdk_info_navigation_title);

        // The hotline text from Style has all spaces removed before it is parsed, so "0800 123 45"
        // becomes "080012345"; ACTION_DIAL only prefills the dialer and places no call itself.
        binding.infoCallButton.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(Style.getInstance().styleSupportHotline.replace(" ", "")))));
        binding.tvStart.setOnClickListener(v -> finish());
    }
}
