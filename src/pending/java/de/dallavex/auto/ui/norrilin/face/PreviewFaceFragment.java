package de.dallavex.auto.ui.norrilin.face;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import de.dallavex.auto.R;

import app.core.AndroidResourceSignature;
import app.core.BaseRequestOptions;
import app.core.BitmapImageTarget;
import app.core.CacheKey;
import app.core.CenterCrop;
import app.core.CenterInside;
import app.core.DownsampleStrategy;
import app.core.DrawableImageTarget;
import app.core.FitCenter;
import app.core.ImageViewTarget;
import app.core.ObjectKey;
import app.core.RequestBuilder;
import app.core.RequestManager;
import app.core.RequestManagerRetriever;
import app.core.RequestOptions;
import app.core.SignatureCache;
import app.core.TaskExecutors;
import app.core.ThreadUtil;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * Shows the face preview image and a continue button. A continue click goes to the target fragment
 * if it implements FacePreviewResult, otherwise to the activity if it does.
 */
public class PreviewFaceFragment extends Fragment {

    public interface FacePreviewResult {
        void onFacePreviewContinue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_preview_face, container, false);
        ImageView imageView = view.findViewById(R.id.blick_image);
        Context context = getContext();
        // Throws with this message when the fragment is not attached, before any load is started.
        Objects.requireNonNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManagerRetriever retriever = Glide.get(context).f;
        Objects.requireNonNull(getContext(),
                "You cannot start a load on a fragment before it is attached or after it is destroyed");
        RequestManager requestManager;
        // Off the main thread the request manager comes from the application context. On it, the
        // manager is bound to this fragment through its child fragment manager.
        if (ThreadUtil.isOnBackgroundThread()) {
            requestManager = retriever.get(getContext().getApplicationContext());
        } else {
            FragmentManager childFragmentManager = getChildFragmentManager();
            requestManager = retriever.getForFragment(getContext(), childFragmentManager, this, isVisible());
        }
        Integer resourceId = R.drawable.auto_blink;
        RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context);
        requestBuilder.model = resourceId;
        requestBuilder.isModelSet = true;
        Context builderContext = requestBuilder.context;
        // One cache key per package, based on the app version code
        ConcurrentMap<String, CacheKey> keys = SignatureCache.PACKAGE_KEYS;
        String packageName = builderContext.getPackageName();
        CacheKey versionKey = keys.get(packageName);
        // The key is built only on the first load for this package; later loads reuse the stored
        // one.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                builderContext.getPackageName();
                packageInfo = null;
            }
            // Without package info a random UUID is used as the version, so the key matches no
            // earlier key.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            versionKey = new ObjectKey(version);
            // putIfAbsent keeps whichever key was stored first, so threads racing here all use the
            // same key.
            CacheKey existingKey = keys.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // The signature also includes the night mode bits, so a theme change loads a fresh image
        int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        // For example, dark mode gives 0x20 and light mode 0x10, so the two themes never share a
        // cached image.
        AndroidResourceSignature signature = new AndroidResourceSignature(nightMode, versionKey);
        RequestBuilder builder = requestBuilder.apply((RequestOptions) new RequestOptions().signature(signature));
        ThreadUtil.assertMainThread();
        Objects.requireNonNull(imageView, "Argument must not be null");
        // Pick a downsampling transformation matching the view's scale type
        BaseRequestOptions options;
        // Skipped when flag 2048 is already set in builder.fields, when transformations are not
        // allowed, or when the view has no scale type.
        if (!BaseRequestOptions.isSet(builder.fields, 2048) && builder.isTransformationAllowed && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    // Each case changes a copy, so builder keeps its own options.
                    options = builder.copy().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                    break;
                case CENTER_INSIDE:
                    options = builder.copy().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    options.isScaleOnlyOrNoTransform = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = builder.copy().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                    options.isScaleOnlyOrNoTransform = true;
                    break;
                case FIT_XY:
                    options = builder.copy().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    options.isScaleOnlyOrNoTransform = true;
                    break;
                // Other scale types, such as CENTER and MATRIX, load with no downsampling
                // transform.
                default:
                    options = builder;
                    break;
            }
        } else {
            options = builder;
        }
        Class transcodeClass = builder.transcodeClass;
        ImageViewTarget target;
        // builder was created for Drawable, so the drawable target is used here. A class that is
        // neither Bitmap nor a Drawable throws.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new BitmapImageTarget(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new DrawableImageTarget(imageView);
        }
        builder.into(target, null, options, TaskExecutors.mainThreadExecutor);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.continue_button).setOnClickListener(this::onContinueClick);
    }

    /**
     * The target fragment takes priority over the activity. If neither implements
     * FacePreviewResult, the click does nothing.
     */
    private void onContinueClick(View view) {
        if (getTargetFragment() != null && getTargetFragment() instanceof FacePreviewResult) {
            ((FacePreviewResult)getTargetFragment()).onFacePreviewContinue();
        } else if (getActivity() != null && getActivity() instanceof FacePreviewResult) {
            ((FacePreviewResult)getActivity()).onFacePreviewContinue();
        }
    }

}
