/*
 * Maps each JourneyUiAction to a side effect on the given MainActivity. Most actions are forwarded
 * to the activity's trackingService together with the activity. Locked, Idle, Paused,
 * ShowRelocationReward and Dismissed instead drive a dialog, the drawer, a tutorial prompt, a
 * snackbar or calls on appRatingService. Because the class implements (JourneyUiAction) -> Unit,
 * an instance can be passed wherever such a callback is expected. It keeps no state of its own;
 * everything it reads or changes lives on the activity.
 */
package app.core

import android.view.Gravity
import android.view.View
import com.we.weshare.R
import com.we.weshare.rental.map.MainActivity
import app.core.DialogAction.DialogActionForResource
import app.core.DialogOptions.DialogOptionsForResource

class MainActivityEventHandler(val activity: MainActivity) : (JourneyUiAction) -> Unit {
    override fun invoke(action: JourneyUiAction) {
        when (action) {
            is JourneyUiAction.Completed -> {
                activity.trackingService.onCompleted(activity = activity)
            }

            is JourneyUiAction.Arrived -> {
                activity.trackingService.onArrived(activity = activity)
            }

            is JourneyUiAction.Parked -> {
                activity.trackingService.onParked(activity = activity)
            }

            is JourneyUiAction.Locked -> {
                // The newbie-check dialog offers three buttons. Positive runs TrackAndInvoke with
                // the map dismiss action, negative (blue text) runs LogAndRunAction with the
                // electric-car hint, and neutral runs ClearStateAction. Dismissing the dialog
                // calls helper.onDialogueShown.
                activity.dialogsHandler.value.run {
                    val helper = newbieCheckDialogHelper
                    val mapDialogDismissAction = MapDialogDismissAction(this, activity)
                    val electricDialogHelper = ElectricCarsHintAction(this, activity)
                    AlertDialogFactory.create(
                        activity,
                        options = DialogOptionsForResource(
                            titleRes = R.string.newbie_check_dialogue_title,
                            messageRes = R.string.newbie_check_dialogue_body,
                            cancellable = true,
                            onDismissed = helper::onDialogueShown,
                        ),
                        positiveAction = DialogActionForResource(
                            titleRes = R.string.newbie_check_dialogue_carsharing_button,
                            action = TrackAndInvoke(helper, mapDialogDismissAction)
                        ),
                        negativeAction = DialogActionForResource(
                            titleRes = R.string.newbie_check_dialogue_ev_button,
                            textColorRes = R.color.ws_blue,
                            action = LogAndRunAction(
                                helper,
                                electricDialogHelper
                            )
                        ),
                        neutralAction = DialogActionForResource(
                            titleRes = R.string.newbie_check_dialogue_skip_button,
                            action = ClearStateAction(helper)
                        )
                    ).show()
                }

                // Locked is tracked here, in the same branch that shows the dialog, and not inside
                // any of the dialog's button actions.
                activity.trackingService.onLocked(activity = activity)
            }

            is JourneyUiAction.Unlocked -> activity.trackingService.onUnlocked(
                activity = activity
            )

            is JourneyUiAction.Idle -> activity.openDrawer()

            is JourneyUiAction.Loading -> {
                activity.trackingService.onLoading(activity = activity)
            }

            is JourneyUiAction.StartChargingReward -> {
                activity.trackingService.onStartChargingReward(
                    activity = activity,
                    reward = action.reward,
                )
            }

            is JourneyUiAction.ShowRelocationReward -> {
                with(activity) {
                    // Inside with(activity), this is the activity, so snackBarText is resolved
                    // against it into the shown message.
                    snackBarController.value.showMessage(message = action.snackBarText.resolve(this))
                }
            }

            is JourneyUiAction.Cancelled -> {
                activity.trackingService.onCancelled(activity = activity)
            }

            is JourneyUiAction.Error -> {
                activity.trackingService.onError(activity = activity)
            }

            is JourneyUiAction.Paused -> {
                // The drawer is opened first because the prompt below targets the subscription
                // item inside the drawer's navigation view.
                activity.openDrawer()
                val subscriptionTarget =
                    TapTargetPrompt.Builder(activity)
                        .setTarget(activity.binding.navigationView.findViewById<View>(R.id.subscription))
                        .setTitle(R.string.new_weshareplus_title)
                        .setTitleSize(R.dimen.subscription_tutorial_title_size)
                        .setTitleGravity(Gravity.START)
                        .setDescription(R.string.new_weshareplus_description)
                        .setDescriptionSize(R.dimen.subscription_tutorial_description_size)
                        .setDescriptionGravity(Gravity.START)
                // The tutorial target is shown and kept in bottomSheetState.
                activity.bottomSheetState = subscriptionTarget.create().also { it.show() }
            }

            // Dismissed is matched without is, so it is an object. startActivityLogin is chained
            // with andThen, so it starts only after startLogin completes, and
            // subscribeWithDefaults subscribes to the whole chain.
            JourneyUiAction.Dismissed -> {
                with(activity) {
                    subscribeWithDefaults(
                        appRatingService.value.startLogin(this)
                            .andThen(appRatingService.value.startActivityLogin(this))
                    )
                }
            }

            is JourneyUiAction.ShowRentalSummary -> {
                activity.trackingService.onShowRentalSummary(
                    activity,
                    action.journey,
                    action.cityName,
                )
            }

        }
    }
}
