/*
 * Shows feedback on a captured document photo next to a picture of an ideal one, with a try-again
 * button and a close button. onCreateView binds and styles the views and attaches the click
 * listeners. onActivityCreated reads the message key, title key and session state from the
 * arguments, fills the texts, and picks the front or back ideal picture. It then builds the
 * captured picture from image data held by the orchestrator or by AppConfig2, compresses it to
 * JPEG and hands it to an ImageLoadTask for the captured image view.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.AppConfig2;
import app.core.AppConfig3;
import app.core.FragmentNavigator;
import app.core.ImageLoadTask;
import app.core.NameOverrides;
import app.core.ObjectHolder;
import app.core.Analytics;
import app.core.CornerQuad;
import app.core.CapturedImage;
import app.core.CloseButtonClickListener;
import app.core.TryAgainClickListener;

public class UserFeedbackImageFragment extends Fragment {


    public TextView messageView;
    public TextView titleView;
    public TextView capturedCaptionView;
    public TextView idealCaptionView;
    public IDnowPrimaryButton tryAgainButton;
    public LottieAnimationView capturedImageView;
    public LottieAnimationView idealImageView;
    public String messageKey;
    public String titleKey;
    public SessionState sessionState;

    public static final int defaultValue = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_feedback_with_image_preview, container, false);

        capturedImageView = view.findViewById(R.id.your_id_photo);
        idealImageView = view.findViewById(R.id.ideal_id_photo);
        tryAgainButton = view.findViewById(R.id.user_feedback_try_again);
        capturedCaptionView = view.findViewById(R.id.your_id_text);
        idealCaptionView = view.findViewById(R.id.ideal_id_text);

        titleView = view.findViewById(R.id.user_feedback_with_image_title);
        messageView = view.findViewById(R.id.user_feedback_with_image_message);

        IDnowCommonUtils.setFont(this.getContext(), titleView, "regular");
        IDnowCommonUtils.setFont(this.getContext(), messageView, "regular");
        IDnowCommonUtils.setFont(this.getContext(), capturedCaptionView, "regular");
        IDnowCommonUtils.setFont(this.getContext(), idealCaptionView, "regular");

        LottieAnimationView closeButton = view.findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        closeButton.setOnClickListener(new CloseButtonClickListener(this));
        tryAgainButton.setOnClickListener(new TryAgainClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        this.messageKey = arguments.getString("message_key");
        this.titleKey = arguments.getString("title_key");
        this.sessionState = (SessionState) arguments.getSerializable("session_state");

        String shortMessage = NameOverrides.shortName(this.messageKey);
        String shortTitle = NameOverrides.shortName(this.titleKey);
        this.titleView.setText(shortTitle);
        this.messageView.setText(shortMessage);
        // Each of these three labels passes a fixed English string to resolveOverride alongside
        // its key.
        this.capturedCaptionView.setText(NameOverrides.resolveOverride("idnow.platform.userfeedback.captured.card.image.caption", "Your document photo"));
        this.idealCaptionView.setText(NameOverrides.resolveOverride("idnow.platform.userfeedback.ideal.card.image.caption", "Ideal document photo"));
        this.tryAgainButton.setText(NameOverrides.resolveOverride("idnow.platform.try.again", "Try Again"));
        // Front or back is chosen by whether the lowercased state name contains front, so any
        // state with FRONT in its name selects the front picture; the non-segmentation branches
        // below set it again the same way.
        if (this.sessionState.name().toLowerCase().contains("front")) {
            idealImageView.setImageResource(R.drawable.idnow_ideal_id_front);
        } else {
            idealImageView.setImageResource(R.drawable.idnow_ideal_id_back);
        }

        ObjectHolder dialog = IDnowOrchestrator.getInstance().dialog;
        AppConfig2 appConfig2 = AppConfig2.getInstance();
        // Decides whether the image is fetched for the exact session state or as the single stored
        // front or back image.
        boolean isCaptureImageEnabled = AppConfig3.getInstance().captureImageEnabled;
        ObjectHolder loadedSegmentedBitmap;
        // Both segmentation states take their image from the orchestrator state with
        // getImage(false) and are shown uncropped.
        if (this.sessionState == SessionState.FRONT_SEGMENTATION || this.sessionState == SessionState.BACK_SEGMENTATION) {
            CapturedImage frontImageObject = IDnowOrchestrator.getInstance().state.getImage(false);
            loadedSegmentedBitmap = dialog.yuvToBitmap(frontImageObject.data, frontImageObject.width, frontImageObject.height);
        } else {
            if (this.sessionState.name().toLowerCase().contains("front")) {
                // With capture enabled, the image stored for this exact state is used; otherwise
                // the fixed front image is used.
                CapturedImage frontImageObject2 = isCaptureImageEnabled ? appConfig2.getImage(this.sessionState) : appConfig2.getFrontImage();
                CornerQuad frontDocumentPoints = appConfig2.frontCorners;
                this.idealImageView.setImageResource(R.drawable.idnow_ideal_id_front);
                loadedSegmentedBitmap = dialog.yuvToBitmap(frontImageObject2.data, frontImageObject2.width, frontImageObject2.height);
                // Crops only when front corners were recorded, using the quad's left, top, width
                // and height; without them the full converted frame is shown.
                if (frontDocumentPoints != null) {
                    loadedSegmentedBitmap = dialog.cropBitmap(loadedSegmentedBitmap, frontDocumentPoints.getLeft(), frontDocumentPoints.getTop(),
                            frontDocumentPoints.getWidth(), frontDocumentPoints.getHeight());
                }
            } else {
                // Every state whose name lacks front, including any back state, takes the back
                // image and the back corners.
                CapturedImage frontImageObject3 = isCaptureImageEnabled ? appConfig2.getImage(this.sessionState) : appConfig2.getBackImage();
                CornerQuad frontDocumentPoints = appConfig2.backCorners;
                this.idealImageView.setImageResource(R.drawable.idnow_ideal_id_back);
                loadedSegmentedBitmap = dialog.yuvToBitmap(frontImageObject3.data, frontImageObject3.width, frontImageObject3.height);
                if (frontDocumentPoints != null) {
                    loadedSegmentedBitmap = dialog.cropBitmap(loadedSegmentedBitmap, frontDocumentPoints.getLeft(), frontDocumentPoints.getTop(),
                            frontDocumentPoints.getWidth(), frontDocumentPoints.getHeight());
                }
            }
        }
        // If conversion, cropping or compression yields null, nothing is loaded and the captured
        // view keeps what the layout gave it.
        if (loadedSegmentedBitmap != null) {
            // Compressed at quality 100 into bytes, which the ImageLoadTask then loads into
            // capturedImageView.
            byte[] byteArray = dialog.compressToJpeg(loadedSegmentedBitmap, 100);
            if (byteArray != null) {
                new ImageLoadTask(capturedImageView).execute(byteArray);
            }
        }

        Analytics.logValue("UserFeedback*", shortMessage);
        Analytics.logEvent("User_Feedback screen shown");
        Analytics.startTimer("TS_User feedback");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with startTimer in onActivityCreated under the same name; the try-again button
        // reference is released along with the view.
        Analytics.stopTimer("TS_User feedback");
        tryAgainButton = null;
    }
}
