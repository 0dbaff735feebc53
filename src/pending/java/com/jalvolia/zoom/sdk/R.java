package com.jalvolia.zoom.sdk;

import app.core.ConnectivityUtils;

public final class R {
    public static final class anim {
        public static final int zoom_activity_finish = 2130772034;
        public static final int zoom_check_animation = 2130772035;
        public static final int zoom_circle_stroke_end_animation = 2130772036;
        public static final int zoom_circle_stroke_path_animation = 2130772037;
        public static final int zoom_circle_stroke_width_animation = 2130772038;
        public static final int zoom_cross_1_animation = 2130772039;
        public static final int zoom_cross_2_animation = 2130772040;
        public static final int zoom_fade_out = 2130772041;
        public static final int zoom_slide_in_left = 2130772042;
        public static final int zoom_slide_out_left = 2130772043;
        public static final int zoom_text_from_center = 2130772044;
    }

    public static final class animator {
        public static final int zoom_enter_right_slow = 2130837542;
        public static final int zoom_exit_left_slow = 2130837543;
        public static final int zoom_no_delay_fade_in = 2130837544;
    }

    public static final class attr {
        public static final int SpinKitViewStyle = 2130968579;
    }

    public static final class color {
        public static final int zoom_alert_green = 2131100946;
        public static final int zoom_blue = 2131100947;
        public static final int zoom_color = 2131100948;
        public static final int zoom_default_fingerprint_success = 2131100949;
        public static final int zoom_default_foreground = 2131100950;
        public static final int zoom_default_foreground_progress = 2131100951;
        public static final int zoom_default_foreground_results = 2131100952;
        public static final int zoom_default_tab_selected_background = 2131100953;
        public static final int zoom_default_tab_selected_foreground = 2131100954;
        public static final int zoom_default_tab_success_background = 2131100955;
        public static final int zoom_default_tab_success_foreground = 2131100956;
        public static final int zoom_default_tab_unselected_foreground = 2131100957;
        public static final int zoom_full_black = 2131100958;
        public static final int zoom_grey = 2131100959;
        public static final int zoom_hint_black = 2131100960;
        public static final int zoom_hint_white = 2131100961;
        public static final int zoom_outline_shadow_dark = 2131100962;
        public static final int zoom_outline_shadow_light = 2131100963;
        public static final int zoom_reason_background_black = 2131100964;
        public static final int zoom_settings = 2131100965;
        public static final int zoom_transparent = 2131100966;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165285;
        public static final int activity_vertical_margin = 2131165286;
    }

    public static final class drawable {
        public static final int appicon = 2131232064;
        public static final int zoom_animated_result_background = 2131233313;
        public static final int zoom_animated_success_foreground = 2131233314;
        public static final int zoom_animated_unsuccess_foreground = 2131233315;
        public static final int zoom_background_border = 2131233316;
        public static final int zoom_button_background = 2131233317;
        public static final int zoom_button_disabled_background = 2131233318;
        public static final int zoom_button_highlight_background = 2131233319;
        public static final int zoom_button_text_state = 2131233320;
        public static final int zoom_gradient = 2131233321;
        public static final int zoom_idscan_capture_instructions_background = 2131233322;
        public static final int zoom_idscan_review_instructions_background = 2131233323;
        public static final int zoom_internal_active_torch = 2131233324;
        public static final int zoom_internal_branding_logo_id_check = 2131233325;
        public static final int zoom_internal_camera = 2131233326;
        public static final int zoom_internal_cancel = 2131233327;
        public static final int zoom_internal_ideal = 2131233328;
        public static final int zoom_internal_inactive_torch = 2131233329;
        public static final int zoom_internal_logo = 2131233330;
        public static final int zoom_internal_your_app_logo = 2131233331;
        public static final int zoom_logo_big = 2131233332;
        public static final int zoom_oval_ideal = 2131233333;
        public static final int zoom_progress_bar = 2131233334;
        public static final int zoom_ready_header_background = 2131233335;
        public static final int zoom_ready_subtext_background = 2131233336;
        public static final int zoom_result_background_vector_drawable = 2131233337;
        public static final int zoom_static_result_background_vector_drawable = 2131233338;
        public static final int zoom_static_success_foreground_vector_drawable = 2131233339;
        public static final int zoom_static_unsuccess_foreground_vector_drawable = 2131233340;
        public static final int zoom_success_foreground_vector_drawable = 2131233341;
        public static final int zoom_unsuccess_foreground_vector_drawable = 2131233342;
    }

    public static final class id {
        public static final int ChasingDots = 2131361801;
        public static final int Circle = 2131361802;
        public static final int CubeGrid = 2131361803;
        public static final int DoubleBounce = 2131361805;
        public static final int FadingCircle = 2131361808;
        public static final int FoldingCube = 2131361809;
        public static final int MultiplePulse = 2131361812;
        public static final int MultiplePulseRing = 2131361813;
        public static final int Pulse = 2131361817;
        public static final int PulseRing = 2131361818;
        public static final int RotatingCircle = 2131361819;
        public static final int RotatingPlane = 2131361820;
        public static final int ThreeBounce = 2131361837;
        public static final int WanderingCubes = 2131361839;
        public static final int Wave = 2131361840;
        public static final int accessBottomText = 2131361847;
        public static final int accessIcon = 2131361848;
        public static final int accessImage = 2131361849;
        public static final int accessTopText = 2131361850;
        public static final int acceptPictureButton = 2131361844;
        public static final int alertIcon = 2131361944;
        public static final int alertMessage = 2131361945;
        public static final int alertTitle = 2131361946;
        public static final int authContainer = 2131361979;
        public static final int authReasonText = 2131361980;
        public static final int backButton = 2131361990;
        public static final int backgroundColor = 2131361991;
        public static final int backgroundCover = 2131361992;
        public static final int borderCover = 2131362026;
        public static final int bottomLayout = 2131362029;
        public static final int bottomTips = 2131362034;
        public static final int brandingLogoBottom = 2131362053;
        public static final int brandingLogoContainer = 2131362054;
        public static final int cameraContainer = 2131362235;
        public static final int centerContentFrameLayout = 2131362273;
        public static final int centerContentView = 2131362274;
        public static final int content = 2131362463;
        public static final int contentLayout = 2131362464;
        public static final int customActivityIndicator = 2131362503;
        public static final int customImageContent = 2131362504;
        public static final int customLocationBackButton = 2131362505;
        public static final int doneButton = 2131362582;
        public static final int feedbackIconsHeader = 2131362672;
        public static final int feedbackIconsHeaderCustom = 2131362673;
        public static final int feedbackIconsLayout = 2131362674;
        public static final int flashButton = 2131362716;
        public static final int focusMessageContainer = 2131362720;
        public static final int guidanceTransitionView = 2131362758;
        public static final int icon = 2131362793;
        public static final int iconMessage1 = 2131362794;
        public static final int iconMessage2 = 2131362795;
        public static final int iconMessageCustom = 2131362796;
        public static final int idCaptureFrameView = 2131362801;
        public static final int idScanCameraContainer = 2131362802;
        public static final int idScanCameraLayout = 2131362803;
        public static final int idScanCameraTransitionView = 2131362804;
        public static final int idScanCancelButton = 2131362805;
        public static final int idScanCaptureInstructionsText = 2131362806;
        public static final int idScanCroppedFrame = 2131362807;
        public static final int idScanInstructionsContainer = 2131362808;
        public static final int idScanInterfaceButtonLayout = 2131362809;
        public static final int idScanInterfaceLayout = 2131362810;
        public static final int idScanLayout = 2131362811;
        public static final int idScanReviewInstructionsText = 2131362812;
        public static final int idScanSelectionBrandingImage = 2131362813;
        public static final int idScanSelectionBrandingImageLayout = 2131362814;
        public static final int idScanSelectionButtonLayout = 2131362815;
        public static final int idScanSelectionHeader = 2131362816;
        public static final int idScanTypeLayout = 2131362817;
        public static final int idScanTypeLayoutBackground = 2131362818;
        public static final int idScanTypeLayoutContent = 2131362819;
        public static final int idealImageSlideshowView = 2131362832;
        public static final int idealOval = 2131362833;
        public static final int idealZoomImage = 2131362834;
        public static final int idealZoomImageBorder = 2131362835;
        public static final int idealZoomText = 2131362836;
        public static final int image = 2131362856;
        public static final int initialRetryHeader = 2131362898;
        public static final int initialRetrySubtext = 2131362899;
        public static final int instructionsBackground = 2131362912;
        public static final int message = 2131363077;
        public static final int outerContainer = 2131363198;
        public static final int overlayBackgroundView = 2131363201;
        public static final int passportButton = 2131363210;
        public static final int photoIdButton = 2131363240;
        public static final int preEnrollHeader = 2131363271;
        public static final int progressBarLayout = 2131363317;
        public static final int progressFill = 2131363318;
        public static final int progressGlow = 2131363319;
        public static final int progressTextView = 2131363320;
        public static final int readyScreenContent = 2131363348;
        public static final int readyScreenHeader = 2131363349;
        public static final int readyScreenSubtext = 2131363350;
        public static final int resultAnimationBackground = 2131363383;
        public static final int resultAnimationForeground = 2131363384;
        public static final int resultFrame = 2131363385;
        public static final int resultTextView = 2131363386;
        public static final int retakePictureButton = 2131363389;
        public static final int reviewButtonSeparator = 2131363397;
        public static final int reviewButtonsContainer = 2131363398;
        public static final int reviewImageView = 2131363399;
        public static final int shutterEffectContainer = 2131363492;
        public static final int sideBySideLayout = 2131363493;
        public static final int signupContainer = 2131363513;
        public static final int spinKitActivityIndicator = 2131363529;
        public static final int statusRoot = 2131363565;
        public static final int subZoomFrame = 2131363581;
        public static final int takePictureButton = 2131363631;
        public static final int tapToFocusMessageText = 2131363635;
        public static final int title = 2131363721;
        public static final int transitionView = 2131363752;
        public static final int uploadProgressBar = 2131363836;
        public static final int yourZoomImage = 2131363916;
        public static final int yourZoomImageBorder = 2131363917;
        public static final int yourZoomText = 2131363918;
        public static final int zoomBackButton = 2131363926;
        public static final int zoomDialogActionButton = 2131363927;
        public static final int zoomDialogBackground = 2131363928;
        public static final int zoomDialogForeground = 2131363929;
        public static final int zoomDialogHeader = 2131363930;
        public static final int zoomDialogIconSubtext = 2131363931;
        public static final int zoomDialogImage = 2131363932;
        public static final int zoomDialogText1 = 2131363933;
        public static final int zoomDialogText2 = 2131363934;
        public static final int zoomDialogText3 = 2131363935;
        public static final int zoomDialogText4 = 2131363936;
        public static final int zoomFeedbackContainer = 2131363937;
        public static final int zoomFeedbackText = 2131363938;
        public static final int zoomFrameShadowView = 2131363939;
        public static final int zoomIconLayout = 2131363940;
        public static final int zoomIntroLogo = 2131363941;
        public static final int zoomLogo = 2131363942;
        public static final int zoomLogoContainer = 2131363943;
        public static final int zoomLogoText = 2131363944;
        public static final int zoomOval = 2131363945;
        public static final int zoomProgressBar = 2131363946;
        public static final int zoomResultBackground = 2131363947;
        public static final int zoomResultContainer = 2131363948;
        public static final int zoomResultLayout = 2131363949;
        public static final int zoomSessionLayout = 2131363950;
    }

    public static final class integer {
        public static final int zoom_path_duration = 2131427389;
    }

    public static final class layout {
        public static final int zoom_alert_dialog = 2131558965;
        public static final int zoom_auth_activity = 2131558966;
        public static final int zoom_dialog_fragment = 2131558967;
        public static final int zoom_enroll_activity = 2131558968;
        public static final int zoom_fragment = 2131558969;
        public static final int zoom_fragment_initial_retry = 2131558970;
        public static final int zoom_fragment_pre_enroll_center_content = 2131558971;
        public static final int zoom_results_fragment = 2131558972;
        public static final int zoom_status_fragment = 2131558973;
    }

    public static final class string {
        public static final int zoom_accessibility_cancel_button = 2131887969;
        public static final int zoom_accessibility_torch_button = 2131887970;
        public static final int zoom_action_accept_photo = 2131887971;
        public static final int zoom_action_im_ready = 2131887972;
        public static final int zoom_action_ok = 2131887973;
        public static final int zoom_action_retake_photo = 2131887974;
        public static final int zoom_action_select_id_card = 2131887975;
        public static final int zoom_action_select_passport = 2131887976;
        public static final int zoom_action_take_photo = 2131887977;
        public static final int zoom_camera_permission_enable_camera = 2131887978;
        public static final int zoom_camera_permission_header = 2131887979;
        public static final int zoom_camera_permission_launch_settings = 2131887980;
        public static final int zoom_camera_permission_message_auth = 2131887981;
        public static final int zoom_camera_permission_message_enroll = 2131887982;
        public static final int zoom_feedback_center_face = 2131887983;
        public static final int zoom_feedback_face_not_found = 2131887984;
        public static final int zoom_feedback_face_not_looking_straight_ahead = 2131887985;
        public static final int zoom_feedback_face_not_upright = 2131887986;
        public static final int zoom_feedback_hold_steady = 2131887987;
        public static final int zoom_feedback_move_phone_away = 2131887988;
        public static final int zoom_feedback_move_phone_closer = 2131887989;
        public static final int zoom_feedback_move_phone_even_closer = 2131887990;
        public static final int zoom_feedback_move_phone_to_eye_level = 2131887991;
        public static final int zoom_feedback_use_even_lighting = 2131887992;
        public static final int zoom_idscan_capture_hold_steady_message = 2131887993;
        public static final int zoom_idscan_capture_id_card_back_instruction_message = 2131887994;
        public static final int zoom_idscan_capture_id_card_front_instruction_message = 2131887995;
        public static final int zoom_idscan_capture_passport_instruction_message = 2131887996;
        public static final int zoom_idscan_capture_tap_to_focus_message = 2131887997;
        public static final int zoom_idscan_review_id_card_back_instruction_message = 2131887998;
        public static final int zoom_idscan_review_id_card_front_instruction_message = 2131887999;
        public static final int zoom_idscan_review_passport_instruction_message = 2131888000;
        public static final int zoom_idscan_type_selection_header = 2131888001;
        public static final int zoom_instructions_header_ready = 2131888002;
        public static final int zoom_instructions_message_ready = 2131888003;
        public static final int zoom_result_facemap_upload_message = 2131888004;
        public static final int zoom_result_idscan_unsuccess_message = 2131888005;
        public static final int zoom_result_idscan_upload_message = 2131888006;
        public static final int zoom_result_success_message = 2131888007;
        public static final int zoom_retry_header = 2131888008;
        public static final int zoom_retry_ideal_image_label = 2131888009;
        public static final int zoom_retry_instruction_message_1 = 2131888010;
        public static final int zoom_retry_instruction_message_2 = 2131888011;
        public static final int zoom_retry_instruction_message_3 = 2131888012;
        public static final int zoom_retry_subheader_message = 2131888013;
        public static final int zoom_retry_your_image_label = 2131888014;
        public static final int zoom_sdk_icon_attention_fill = 2131888015;
        public static final int zoom_sdk_icon_camera_fill = 2131888016;
        public static final int zoom_sdk_icon_caution = 2131888017;
        public static final int zoom_sdk_icon_check = 2131888018;
        public static final int zoom_sdk_icon_close = 2131888019;
        public static final int zoom_sdk_icon_close_circle = 2131888020;
        public static final int zoom_sdk_icon_close_circle_fill = 2131888021;
        public static final int zoom_sdk_icon_fingerprint = 2131888022;
        public static final int zoom_sdk_icon_icon_unlock = 2131888023;
        public static final int zoom_sdk_icon_info = 2131888024;
        public static final int zoom_sdk_icon_keypad = 2131888025;
        public static final int zoom_sdk_icon_left = 2131888026;
        public static final int zoom_sdk_icon_light = 2131888027;
        public static final int zoom_sdk_icon_light_fill = 2131888028;
        public static final int zoom_sdk_icon_lock = 2131888029;
        public static final int zoom_sdk_icon_mid_enroll_glasses = 2131888030;
        public static final int zoom_sdk_icon_moon = 2131888031;
        public static final int zoom_sdk_icon_moon_fill = 2131888032;
        public static final int zoom_sdk_icon_one_circle = 2131888033;
        public static final int zoom_sdk_icon_phone_check_fill = 2131888034;
        public static final int zoom_sdk_icon_phone_zoom = 2131888035;
        public static final int zoom_sdk_icon_redo = 2131888036;
        public static final int zoom_sdk_icon_selfie = 2131888037;
        public static final int zoom_sdk_icon_settings = 2131888038;
        public static final int zoom_sdk_icon_three_circle = 2131888039;
        public static final int zoom_sdk_icon_thumbs_up_fill = 2131888040;
        public static final int zoom_sdk_icon_two_circle = 2131888041;
        public static final int zoom_sdk_icon_undetermined = 2131888042;
        public static final int zoom_sdk_icon_user_alert = 2131888043;
        public static final int zoom_sdk_icon_user_fail_fill = 2131888044;
        public static final int zoom_sdk_icon_user_retry = 2131888045;
        public static final int zoom_sdk_icon_wifi_icon = 2131888046;
        public static final int zoom_sdk_icon_zoom_logo_dev = 2131888047;
        public static final int zoom_sdk_icon_zoom_logo_prod = 2131888048;
    }

    public static final class styleable {
        public static final int SpinKitView_SpinKit_Color = 0;
        public static final int SpinKitView_SpinKit_Style = 1;
        public static final int[] SpinKitView = ConnectivityUtils.combineRouteState;
        public static final int[] ZoomOval = ConnectivityUtils.emptyAttrs;
    }

    public static final class style {
        public static final int SpinKitView = 2131952400;
    }
}
