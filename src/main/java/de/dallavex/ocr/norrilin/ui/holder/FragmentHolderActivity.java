/*
 * Hosts one fragment whose class comes from the "FRAGMENT" intent extra. It creates the fragment
 * by reflection, shows it in R.id.content, and turns listener callbacks into an activity result. A
 * missing class, or one that cannot be instantiated, ends the activity with RESULT_CANCELED.
 * Document results come back under "INSTANCE_ID" and liveness results under "FACE_PATH", each
 * followed by finish().
 */
package de.dallavex.ocr.norrilin.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.we.weshare.R;

import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;

import app.core.DocumentResultListener;
import app.core.LivenessResultListener;

public class FragmentHolderActivity extends AppCompatActivity implements DocumentResultListener, LivenessResultListener {

    /**
     * Shared exit for setup failures in onCreate. Each caller returns right after it, because
     * finish() does not stop the rest of onCreate from running.
     */
    public final void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itm_norrilin_screen_fragment_holder);
        Class fragmentClass = (Class) getIntent().getSerializableExtra("FRAGMENT");

        Fragment fragment;
        if (fragmentClass == null) {
            cancelAndFinish();
            return;
        } else {
            try {
                // newInstance needs an accessible no-argument constructor; without one, the
                // matching exception cancels the activity.
                fragment = (Fragment) fragmentClass.newInstance();
            } catch (IllegalAccessException ex) {
                cancelAndFinish();
                return;
            } catch (InstantiationException ex) {
                cancelAndFinish();
                return;
            }
        }

        // Only a CameraFragment receives the instance ID and the three norrilin strings from the
        // intent, and any of them may be null.
        if (fragment instanceof CameraFragment) {
            CameraFragment cameraFragment = (CameraFragment) fragment;
            cameraFragment.setInstanceId(getIntent().getStringExtra("INSTANCE_ID"));
            cameraFragment.setNorrilinBase(getIntent().getStringExtra("norrilinBase"));
            cameraFragment.setNorrilinU(getIntent().getStringExtra("norrilinU"));
            cameraFragment.setNorrilinP(getIntent().getStringExtra("norrilinP"));
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.content, fragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            try {
                // Non-camera fragments get a second instance created from the same extra. If that
                // fails, the exception is ignored and the activity stays open with no fragment.
                Fragment fragment1 = (Fragment) ((Class) getIntent().getSerializableExtra("FRAGMENT")).newInstance();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.content, fragment1, null);
                transaction.addToBackStack(null);
                transaction.commit();
            } catch (IllegalAccessException | InstantiationException ignored) {

            }
        }
    }


    /**
     * Because this override is empty, neither the fragment back stack nor the activity reacts to
     * Back. The screen ends only through a result callback or cancelAndFinish.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled
    }

    @Override
    public void onDocumentRecognizinResult(String instanceID) {
        Intent intent = new Intent();
        intent.putExtra("INSTANCE_ID", instanceID);
        // A null instanceID yields RESULT_CANCELED, and the intent still carries the null extra;
        // any non-null ID yields RESULT_OK.
        setResult(instanceID != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onLivenessDetectResult(String facePath) {
        Intent intent = new Intent();
        intent.putExtra("FACE_PATH", facePath);
        // Reported as RESULT_OK whatever facePath is, including null.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
