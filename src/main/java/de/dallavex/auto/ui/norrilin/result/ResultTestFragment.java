/*
 * Test screen that shows one image from a file path. The path is kept in the fragment's arguments
 * bundle, so it is restored with the fragment. setFilePath writes it, and onViewCreated reads it
 * back to fill the image view.
 */
package de.dallavex.auto.ui.norrilin.result;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import de.dallavex.auto.R;

public class ResultTestFragment extends Fragment {
    /**
     * Key under which the path is stored in the arguments bundle.
     */
    private static final String PATH = "filePath";
    /**
     * Kept from onCreateView so that onViewCreated can look up the image view.
     */
    private View rootView;

    public String getFilePath() {
        Bundle arguments = getArguments();
        // With no arguments set there is no path, so the result is null.
        if (arguments == null) return null;
        return arguments.getString(PATH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_test, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatImageView imageView = rootView.findViewById(R.id.image);
        // Needs setFilePath to have been called first; otherwise the path read here is null.
        imageView.setImageURI(Uri.parse(getFilePath()));
    }

    public void setFilePath(String path) {
        // Reuses an existing bundle so that other arguments already stored in it are kept.
        Bundle arguments = getArguments();
        if (arguments == null)
            arguments = new Bundle();
        arguments.putString(PATH, path);
        // Fragment arguments can no longer be replaced once the fragment's state is saved, so set
        // the path before the fragment is added.
        setArguments(arguments);
    }
}
