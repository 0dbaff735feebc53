/*
 * Turns each tracking result into the on-screen card border and the tracking state of
 * IDnowActivity. On success it maps the preview rectangle's corners through the homography, scales
 * them to display coordinates and draws the border, either straight from those corners or clamped
 * against the border controller's target corners. It runs on the thread that delivers results, and
 * when IDnowActivity.isTrackingActive holds it posts to the UI thread the steps that depend on the
 * session state: starting the security-feature progress animation on the first track and showing
 * or hiding the border.
 */
package de.valvidex.core.ui;

import de.valvidex.ai.websocket.Corners;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.processing.IDnowTracker;
import de.valvidex.core.processing.IDnowTrackingResult;
import de.valvidex.core.ui.main.SecurityInstructionFragment;
import de.valvidex.core.ui.views.IDnowIDCardBorder;

import app.core.CameraSettings;
import app.core.CardBorderController;
import app.core.Matrix3x3;
import app.core.NameOverrides;
import app.core.TrackingListener;
import app.core.Vector3;

public class TrackingCallback implements TrackingListener {

    public final IDnowActivity activity;

    public TrackingCallback(IDnowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackingResult(long timestamp, IDnowTrackingResult result) {
        activity.trackingSuccessful = result.successful();

        if (result.successful()) {
            // Left at 1 when no session controller is set, which collapses all four preview
            // corners onto (0, 0).
            int previewWidth=1;
            int previewHeight=1;
            if (IDnowOrchestrator.getInstance().sessionController != null){
                // The size stored by the tracker's last successful updateTarget, or 0 before any.
                previewWidth = ((IDnowTracker)IDnowOrchestrator.getInstance().sessionController).width;
                previewHeight = ((IDnowTracker)IDnowOrchestrator.getInstance().sessionController).height;
            }

            Vector3 leftTop = new Vector3(0, 0, 1);
            Vector3 rightTop = new Vector3(previewWidth - 1, 0, 1);
            Vector3 rightBottom = new Vector3(previewWidth - 1, previewHeight - 1, 1);
            Vector3 leftBottom = new Vector3(0, previewHeight - 1, 1);

            // Each preview corner, as homogeneous (x, y, 1), is multiplied by the homography
            // before scaling.
            Vector3 x1 = result.getHomography().multiplyVector(leftTop).normalize();
            Vector3 x2 = result.getHomography().multiplyVector(rightTop).normalize();
            Vector3 x3 = result.getHomography().multiplyVector(rightBottom).normalize();
            Vector3 x4 = result.getHomography().multiplyVector(leftBottom).normalize();

            CameraSettings settings = activity.cameraManager.cameraSettings;

            int originalWidth = settings.displayHeight;

            // Ratios of display size to frame size, e.g. display 1080x1920 over frame 720x1280
            // gives widthRelation 1.5 and heightRelation 1.5.
            float heightRelation = originalWidth / (float)settings.frameHeight;
            float widthRelation = settings.displayWidth / (float)settings.frameWidth;

            int heightError = (originalWidth - settings.visibleHeight) / 2;

            // scales the tracked corners from frame to view coordinates
            Matrix3x3 matrix = new Matrix3x3(widthRelation, 0, 0, 0,  heightRelation, 0, 0, 0, 1);

            x1 = matrix.multiplyVector(x1);
            x2 = matrix.multiplyVector(x2);
            x3 = matrix.multiplyVector(x3);
            x4 = matrix.multiplyVector(x4);

            IDnowIDCardBorder border = activity.idCardBorder;

            // Corners takes the bottom-left point third and the bottom-right fourth, so its X3/Y3
            // is bottom left and X4/Y4 bottom right.
            Corners corners = new Corners(x1.getX(), x1.getY(), x2.getX(), x2.getY(),
                    x4.getX(), x4.getY(), x3.getX(), x3.getY());

            // fontCorners is the activity's shared border controller; the colors and edge Y values
            // written to it stay there for later results.
            CardBorderController fontCorners = activity.borderController;
            int topLeftTrack = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_TRACKING);
            int topRightTrack = topLeftTrack;
            int bottomRightTrack = topLeftTrack;
            int bottomLeftTrack = topLeftTrack;

            // With target corners set, the border keeps the target's x positions and only its top
            // or bottom edge follows the tracked card.
            if (fontCorners.targetCorners != null){

                // Every corner starts in the tracking color and switches to IDCARD_BORDER_NORMAL
                // when the tracked corner lies outside the target on x only: left corners further
                // left, right corners further right.
                fontCorners.topLeftColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_TRACKING);
                fontCorners.topRightColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_TRACKING);
                fontCorners.bottomRightColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_TRACKING);
                fontCorners.bottomLeftColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_TRACKING);

                if (corners.getX1() < fontCorners.targetCorners.getX1()){
                    fontCorners.topLeftColor = ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL);
                }
                if (corners.getX2() > fontCorners.targetCorners.getX2()){
                    fontCorners.topRightColor = ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL);
                }
                if (corners.getX4() > fontCorners.targetCorners.getX4()){
                    fontCorners.bottomRightColor = ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL);
                }
                if (corners.getX3() < fontCorners.targetCorners.getX3()){
                    fontCorners.bottomLeftColor = ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL);
                }

                // The tracked top is at or below the target top, so the top edge stays on the
                // target and the bottom edge moves to whichever of the tracked and target bottoms
                // is lower, judged by the left corner. Example: target Y1 100 and Y3 500, tracked
                // Y1 120 and Y3 550 give a bottom edge at 550.
                if (fontCorners.targetCorners.getY1() <= corners.getY1()){
                    if (corners.getY3() <= fontCorners.targetCorners.getY3()){
                        fontCorners.bottomLeftY = fontCorners.targetCorners.getY3();
                        fontCorners.bottomRightY = fontCorners.targetCorners.getY4();
                    }else{
                        fontCorners.bottomLeftY = corners.getY3();
                        fontCorners.bottomRightY = corners.getY4();
                    }
                    border.updateBorder((float) fontCorners.targetCorners.getX1(), (float) fontCorners.targetCorners.getY1(),
                            (float) fontCorners.targetCorners.getX2(), (float) fontCorners.targetCorners.getY2(),
                            (float) fontCorners.targetCorners.getX3(), (float) fontCorners.bottomLeftY,
                            (float) fontCorners.targetCorners.getX4(), (float) fontCorners.bottomRightY,
                            fontCorners.topLeftColor, fontCorners.topRightColor, fontCorners.bottomLeftColor, fontCorners.bottomRightColor);


                }else{
                    // The tracked top is above the target top here, so the top corners end up at
                    // the tracked Y1 and Y2 while the bottom stays on the target.
                    if (corners.getY1() > fontCorners.targetCorners.getY1()){
                        fontCorners.topLeftY = fontCorners.targetCorners.getY1();
                        fontCorners.topRightY = fontCorners.targetCorners.getY2();
                    }else{
                        fontCorners.topLeftY = corners.getY1();
                        fontCorners.topRightY = corners.getY2();
                    }
                    border.updateBorder((float) fontCorners.targetCorners.getX1(), (float) fontCorners.topLeftY,
                            (float) fontCorners.targetCorners.getX2(), (float) fontCorners.topRightY,
                            (float) fontCorners.targetCorners.getX3(), (float) fontCorners.targetCorners.getY3(),
                            (float) fontCorners.targetCorners.getX4(), (float) fontCorners.targetCorners.getY4(),
                            fontCorners.topLeftColor, fontCorners.topRightColor, fontCorners.bottomLeftColor, fontCorners.bottomRightColor);

                }

            }else{
                // All four colors are the same here, so their order in this call does not matter.
                border.updateBorder((float) corners.getX1(),(float) corners.getY1(), (float) corners.getX2(), (float) corners.getY2(),
                        (float) corners.getX3(), (float) corners.getY3(), (float) corners.getX4(), (float) corners.getY4(),
                        topLeftTrack, topRightTrack, bottomRightTrack, bottomLeftTrack);

            }



            // setTrackingIndicator calls outside the posted runnable run on the thread delivering
            // the result, not the UI thread.
            if (IDnowActivity.isTrackingActive(activity)) {
                activity.setTrackingIndicator(true);
            }

        } else {
            activity.setTrackingIndicator(false);
        }

        if (IDnowActivity.isTrackingActive(activity)) {
            // The runnable reads activity.trackingSuccessful when it runs, so a result delivered
            // meanwhile may already have replaced the value set above.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.trackingSuccessful){

                        if (activity.sessionState == SessionState.FRONT_SECURITY_FEATURE) {

                            NameOverrides.shortName("idnow.platform.securityfeature.v3.message");

                            // awaitingFirstTrack is cleared on the first successful track in this
                            // state whether or not the animation started, so the animation is
                            // tried at most once until the flag is set again.
                            if (activity.awaitingFirstTrack){

                                if (activity.captureCompleted == false ){
                                    SecurityInstructionFragment frag = SecurityInstructionFragment.findInstance(activity.borderController.host);
                                    if (frag != null){
                                        if (frag.isVisible()){
                                            frag.startProgressAnimation();
                                        }
                                    }
                                }
                                activity.awaitingFirstTrack = false;
                            }

                            activity.borderController.showBorder(true);

                        }


                    } else {

                        activity.setTrackingIndicator(false);

                        // After a failed track the border stays visible only once capture is
                        // completed.
                        if (activity.sessionState == SessionState.FRONT_SECURITY_FEATURE) {

                            if (activity.captureCompleted){
                                activity.borderController.showBorder(true);
                            } else {
                                activity.borderController.showBorder(false);
                            }
                        }

                    }
                }
            });

        } else {

            // When isTrackingActive returns false, only the SHOW_FRONT_SECURITY_INSTRUCTION state
            // turns the indicator off.
            if (activity.sessionState == SessionState.SHOW_FRONT_SECURITY_INSTRUCTION) {

                activity.setTrackingIndicator(false);

            }
        }

    }

}
