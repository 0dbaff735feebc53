/*
 * Shows a screen with a single restart button; pressing it or the back key finishes the activity
 * with RESULT_CANCELED, so the caller sees the same cancelled result either way.
 */
package de.dallavex.identityvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.dallavex.identityvideo.sdk.R;

public class RestartActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, RestartActivity.class);
    }

    private Button btRestart;

    @Override
    public boolean keepScreenOn() {
        return false;
    }

    @Override
    public void onBackPressed() {
        goBackLoginToPage();
    }

    /**
     * The result is set before finish() so the caller receives RESULT_CANCELED when this activity
     * closes.
     */
    private void goBackLoginToPage(){
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itm_vsdk_activity_restart);

        btRestart = (Button) findViewById(R.id.btRestart);
        btRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackLoginToPage();
            }
        });
    }
}
