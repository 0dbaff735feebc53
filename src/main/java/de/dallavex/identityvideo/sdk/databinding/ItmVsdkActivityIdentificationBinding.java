/*
 * Binds the itm_vsdk_activity_identification layout, whose root is a FrameLayout, to eleven typed
 * child views: a CamWindowMask, three FrameLayout and RelativeLayout containers, an ImageView, a
 * TextView, a LinearLayout and a RelativeLayout under frame_camera ids, an
 * IdentificationStepProgressBar, an InstructionBar and a TANInput. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up every child by id in a fixed order and
 * returns a fully populated holder, or throws on the first id it cannot find. Every public field
 * is final and set only through a successful bind, so callers need no null checks on them.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.CamWindowMask;
import de.dallavex.identityvideo.view.IdentificationStepProgressBar;
import de.dallavex.identityvideo.view.TANInput;
import de.dallavex.identityvideo.view.instruction.InstructionBar;

import androidx.viewbinding.ViewBindings;

public final class ItmVsdkActivityIdentificationBinding {
    @NonNull
    public final CamWindowMask camWindowMask;
    @NonNull
    public final FrameLayout chatView;
    @NonNull
    public final RelativeLayout contentView;
    @NonNull
    public final ImageView frameCameraAgentLoading;
    @NonNull
    public final TextView frameCameraAgentMessage;
    @NonNull
    public final LinearLayout frameCameraAgentPreview;
    @NonNull
    public final RelativeLayout frameCameraOwnPreview;
    @NonNull
    public final IdentificationStepProgressBar indicatorProgress;
    @NonNull
    public final InstructionBar instructionBar;
    @NonNull
    public final FrameLayout summaryView;
    @NonNull
    public final TANInput tan;
    @NonNull
    private final FrameLayout rootView;

    /**
     * The constructor is private, so instances come only from bind, which has already found every
     * argument in the view tree.
     */
    private ItmVsdkActivityIdentificationBinding(@NonNull FrameLayout rootView,
            @NonNull CamWindowMask camWindowMask, @NonNull FrameLayout chatView,
            @NonNull RelativeLayout contentView, @NonNull ImageView frameCameraAgentLoading,
            @NonNull TextView frameCameraAgentMessage, @NonNull LinearLayout frameCameraAgentPreview,
            @NonNull RelativeLayout frameCameraOwnPreview,
            @NonNull IdentificationStepProgressBar indicatorProgress,
            @NonNull InstructionBar instructionBar, @NonNull FrameLayout summaryView,
            @NonNull TANInput tan) {
        this.rootView = rootView;
        this.camWindowMask = camWindowMask;
        this.chatView = chatView;
        this.contentView = contentView;
        this.frameCameraAgentLoading = frameCameraAgentLoading;
        this.frameCameraAgentMessage = frameCameraAgentMessage;
        this.frameCameraAgentPreview = frameCameraAgentPreview;
        this.frameCameraOwnPreview = frameCameraOwnPreview;
        this.indicatorProgress = indicatorProgress;
        this.instructionBar = instructionBar;
        this.summaryView = summaryView;
        this.tan = tan;
    }

    @NonNull
    public static ItmVsdkActivityIdentificationBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // Lookups run in field order, from cam_window_mask to tan. For example, if chatView and
        // tan are both absent, id still holds R.id.chatView at the break, so only chatView is
        // named and tan is never searched for.
        missingId: {
            id = R.id.cam_window_mask;
            // findChildViewById takes its return type from the local variable. A view that has
            // this id but a different class fails with ClassCastException on assignment and does
            // not come back as null.
            CamWindowMask camWindowMask = ViewBindings.findChildViewById(rootView, id);
            if (camWindowMask == null) {
                break missingId;
            }

            id = R.id.chatView;
            FrameLayout chatView = ViewBindings.findChildViewById(rootView, id);
            if (chatView == null) {
                break missingId;
            }

            id = R.id.contentView;
            RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.frame_camera_agent_loading;
            ImageView frameCameraAgentLoading = ViewBindings.findChildViewById(rootView, id);
            if (frameCameraAgentLoading == null) {
                break missingId;
            }

            id = R.id.frame_camera_agent_message;
            TextView frameCameraAgentMessage = ViewBindings.findChildViewById(rootView, id);
            if (frameCameraAgentMessage == null) {
                break missingId;
            }

            id = R.id.frame_camera_agent_preview;
            LinearLayout frameCameraAgentPreview = ViewBindings.findChildViewById(rootView, id);
            if (frameCameraAgentPreview == null) {
                break missingId;
            }

            id = R.id.frame_camera_own_preview;
            RelativeLayout frameCameraOwnPreview = ViewBindings.findChildViewById(rootView, id);
            if (frameCameraOwnPreview == null) {
                break missingId;
            }

            id = R.id.indicatorProgress;
            IdentificationStepProgressBar indicatorProgress = ViewBindings.findChildViewById(rootView, id);
            if (indicatorProgress == null) {
                break missingId;
            }

            id = R.id.instruction_bar;
            InstructionBar instructionBar = ViewBindings.findChildViewById(rootView, id);
            if (instructionBar == null) {
                break missingId;
            }

            id = R.id.summaryView;
            FrameLayout summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }

            id = R.id.tan;
            TANInput tan = ViewBindings.findChildViewById(rootView, id);
            if (tan == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout at the top of the layout. The same object is
            // kept as rootView and is what getRoot returns.
            return new ItmVsdkActivityIdentificationBinding((FrameLayout) rootView, camWindowMask,
                    chatView, contentView, frameCameraAgentLoading, frameCameraAgentMessage,
                    frameCameraAgentPreview, frameCameraOwnPreview, indicatorProgress,
                    instructionBar, summaryView, tan);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // and the failure is then thrown as a NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItmVsdkActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItmVsdkActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root instead of parent, which bind
        // needs for its cast; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.itm_vsdk_activity_identification, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
