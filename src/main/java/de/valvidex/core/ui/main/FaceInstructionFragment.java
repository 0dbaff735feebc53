/*
 * Shows the selfie instruction overlay for three session states: face comparison, and the
 * look-left and look-right liveness steps. onActivityCreated reads the SessionState from the
 * "session_state" argument and a delay from PlatformSettings, then calls showState. showState
 * resets the outline tint and picks the arrows, image, text colours and scanning bar for that
 * state. For the two liveness states it posts a delayed task on the instruction text that shows
 * the instruction message and posts a BaseSessionHolder carrying the same state to the
 * IDnowOrchestrator singleton. onDestroyView clears the hosting IDnowActivity's transitionGuard
 * and detaches the scanning bar animator's listeners.
 */
package de.valvidex.core.ui.main;

import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.views.IDnowScanningProgressView;
import de.valvidex.core.util.IDnowCommonUtils;

import app.PlatformSettings;
import app.core.BaseNetworkActivity;
import app.core.BaseSessionHolder;
import app.core.FragmentNavigator;
import app.core.NameOverrides;

// The fragment tag "v" is this class's simple name.
public class FaceInstructionFragment extends Fragment
{

	public static final int DEFAULT_DELAY_MS = 0;

	public LinearLayout textLayout;
	public ImageView instructionImage;
	public LottieAnimationView arrowLeftView;
	public LottieAnimationView arrowRightView;
	public LottieAnimationView checkmarkView;
	public TextView instructionText;
	public View rootView;
	public IDnowScanningProgressView scanningBar;

	public static FaceInstructionFragment findInstance(final BaseNetworkActivity activity)
	{
		// Returns null when no fragment carries the fully qualified class name as its tag.
		return (FaceInstructionFragment) activity.getSupportFragmentManager().findFragmentByTag(FaceInstructionFragment.class.getName());
	}

	@Override
	public void onActivityCreated(final @Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The arguments must hold a SessionState under "session_state"; a null state reaches the
		// switch in showState, which throws NullPointerException.
		final SessionState state =
				(SessionState) getArguments().getSerializable("session_state");
		final Integer configDelay = PlatformSettings.getInstance().turningFaceWaitingTime;
		// A null delay falls back to 3000 ms. A configured 0 is kept and means no
		// immediate message.
		final int delay = configDelay != null ? configDelay : 3000;
		// Runs after onCreateView in the fragment lifecycle, so every view field showState touches
		// is already set.
		showState(state, delay);
	}

	@Nullable
	@Override
	public View onCreateView(
			final LayoutInflater inflater,
			final @Nullable ViewGroup container,
			final @Nullable Bundle savedInstanceState
	)
	{
		final View view = inflater.inflate(R.layout.face_instruction_layout, container, false);
		rootView = view.findViewById(R.id.selfie_instructions_layout_root);

		instructionImage = (ImageView) view.findViewById(R.id.selfie_instruction_image);

		checkmarkView = (LottieAnimationView) view.findViewById(R.id.selfie_instruction_checkmark);
		checkmarkView.setContentDescription(NameOverrides.shortName("idnow.platform.tick.success"));

		instructionText = (TextView) view.findViewById(R.id.selfie_instructions_text);

		arrowLeftView = (LottieAnimationView) view.findViewById(R.id.instruction_arrow_left);
		arrowRightView = (LottieAnimationView) view.findViewById(R.id.instruction_arrow_right);
		scanningBar = (IDnowScanningProgressView) view.findViewById(R.id.scanningbar);
		ImageView loadingView = (ImageView) view.findViewById(R.id.image_loading);
		scanningBar.setBackgroundColor(getResources().getColor(R.color.idnow_progress_end_color));
		scanningBar.setThumbBackgroundColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));

		textLayout = (LinearLayout) view.findViewById(R.id.selfie_instructions_text_layout);

		// Both arrows are tinted with the illustration colour; showState decides per state which
		// one is visible.
		FragmentNavigator.setTintedAnimation(
				arrowLeftView,
				"animation_liveness_arrow_left.json",
				R.drawable.idnow_ic_arrow_face_left,
				ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_ILLUSTRATIONS)
		);
		FragmentNavigator.setTintedAnimation(
				arrowRightView,
				"animation_liveness_arrow_right.json",
				R.drawable.idnow_ic_arrow_face_right,
				ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_ILLUSTRATIONS)
		);
		IDnowCommonUtils.applyTypeface(getContext(), instructionText, "regular");

		return view;
	}

	@Override
	public void onDestroyView()
	{
		// Clears the activity's transitionGuard flag once this view is gone. The animator's
		// listeners are removed so none is called after the view is destroyed.
		super.onDestroyView();

		FragmentActivity activity = getActivity();
		if (activity instanceof IDnowActivity) {
			((IDnowActivity) activity).transitionGuard.set(false);
		}

		// The animator can be null when the scanning bar never created one, hence the check.
		ObjectAnimator animator = scanningBar.animator;
		if (animator != null) {
			animator.removeAllListeners();
		}
	}

	/**
	 * Call only after onCreateView, as every view field is used. Each call first resets the
	 * outline tint and hides the checkmark. States other than the three below get only
	 * that reset.
	 */
	public void showState(final @NonNull SessionState state, final int delayMs)
	{
		instructionImage.setColorFilter(
				ThemeColors.getColor(ThemeColors.ColorKey.OUTLINE_FRAMES),
				PorterDuff.Mode.SRC_IN
		);
		// Hiding the checkmark on each call keeps a success tick from an earlier state out of the
		// next one.
		checkmarkView.setVisibility(View.INVISIBLE);

		// the face comparison state and the two liveness states
		switch (state) {
			// Face comparison hides both arrows and leaves the scanning bar and text layout
			// visibility as they were; no delayed task is posted and the orchestrator is not told.
			case FACE_COMPARISON:
				arrowLeftView.setVisibility(View.INVISIBLE);
				arrowRightView.setVisibility(View.INVISIBLE);
				instructionImage.setImageResource(R.drawable.idnow_ic_face_check_oval);
				instructionText.setText(NameOverrides.shortName("idnow.platform.facecomparison.v2.initial"));
				textLayout.getBackground().setColorFilter(
						ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY),
						PorterDuff.Mode.SRC_IN
				);
				instructionText.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
				break;

			case FACE_LOOKLEFT_IMAGE_VERIFICATION:
				instructionImage.setImageResource(R.drawable.idnow_ic_face_check_oval);
				arrowLeftView.setVisibility(View.VISIBLE);
				arrowRightView.setVisibility(View.INVISIBLE);
				setScanningVisible(true);
				textLayout.getBackground().setColorFilter(
						ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY),
						PorterDuff.Mode.SRC_IN
				);
				instructionText.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));

				// With delayMs 3000 the message appears now and the orchestrator is told after 3
				// s. With 0 this block is skipped, and the message and the notification both come
				// when the posted task runs on the next pass of the UI message loop.
				if (delayMs > 0) {
					String message = NameOverrides.shortName("idnow.platform.liveness.v3.left.message.initial");
					textLayout.setVisibility(View.VISIBLE);
					instructionText.setText(message);
				}
				instructionText.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						FragmentActivity activity = getActivity();
						// The posted task can run after the view is destroyed or the fragment
						// detached; it then returns without touching views or notifying the
						// orchestrator.
						if (activity == null || getView() == null) return;

						String message = NameOverrides.shortName("idnow.platform.liveness.v3.left.message.initial");
						textLayout.setVisibility(View.VISIBLE);
						instructionText.setText(message);

						IDnowActivity idnowActivity = (IDnowActivity) activity;
						// The holder carries the state that was shown and a null second value.
						BaseSessionHolder messageHolder =
								new BaseSessionHolder<>(state, null);
						IDnowOrchestrator.getInstance().postMessage(messageHolder);
					}
				}, delayMs);
				break;

			// Same flow as the look-left case, with the right arrow and the right-hand message.
			case FACE_LOOKRIGHT_IMAGE_VERIFICATION:
				arrowLeftView.setVisibility(View.INVISIBLE);
				arrowRightView.setVisibility(View.VISIBLE);
				instructionImage.setImageResource(R.drawable.idnow_ic_face_check_oval);
				instructionImage.setColorFilter(
						ThemeColors.getColor(ThemeColors.ColorKey.OUTLINE_FRAMES),
						PorterDuff.Mode.SRC_IN
				);
				instructionText.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
				setScanningVisible(true);
				textLayout.getBackground().setColorFilter(
						ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY),
						PorterDuff.Mode.SRC_IN
				);
				instructionText.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));

				if (delayMs > 0) {
					String message = NameOverrides.shortName("idnow.platform.liveness.v3.right.message.initial");
					textLayout.setVisibility(View.VISIBLE);
					instructionText.setText(message);
				}
				instructionText.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						FragmentActivity activity = getActivity();
						if (activity == null || getView() == null) return;
						String message = NameOverrides.shortName("idnow.platform.liveness.v3.right.message.initial");
						textLayout.setVisibility(View.VISIBLE);
						instructionText.setText(message);

						IDnowActivity idnowActivity = (IDnowActivity) activity;
						BaseSessionHolder messageHolder =
								new BaseSessionHolder<>(state, null);
						IDnowOrchestrator.getInstance().postMessage(messageHolder);
					}
				}, delayMs);

				break;
		}
	}

	/**
	 * GONE takes the bar out of layout so surrounding views close the gap, unlike INVISIBLE.
	 */
	public final void setScanningVisible(boolean visible)
	{
		if (visible) {
			scanningBar.setVisibility(View.VISIBLE);
		} else {
			scanningBar.setVisibility(View.GONE);
		}
	}
}
