/*
 * Runs one of many small deferred jobs through a single Runnable. The constructor stores a target
 * object and an integer task id, and run() casts the target to the type that id expects, then
 * performs that job. Most ids forward to one method on the target. A few hold whole routines
 * inline: id 1 diffs the semantics tree against the previous snapshot and emits accessibility
 * events, id 10 sets up Firebase proxy notifications when they are not yet initialized, id 12
 * initializes a performance event dispatcher and drains its queue, and id 26 runs a camera
 * countdown that ends on a timeout screen. Each id must be paired with a target of the matching
 * type, because a mismatch fails with a ClassCastException only when run() executes.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent

import androidx.compose.material.ripple.RippleHostView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.messaging.FirebaseMessaging
import com.we.weshare.rental.listview.LottieAutoplayView

import de.dallavex.auto.ui.FragmentHolderActivity
import de.dallavex.auto.ui.drawer.fragments.KontaktFragment
import de.dallavex.auto.ui.failures.FailureUploadinPhotosFragment
import de.dallavex.auto.ui.legacy.need_refactoring.NetworkTestResultFragment
import de.dallavex.auto.ui.main.SuccessFragment
import de.dallavex.auto.ui.select.drive.SelectDriveFragment
import de.dallavex.auto.ui.splash.SplashFragment
import de.dallavex.auto.ui.waits.WaitLoadOrderDataFragment
import de.dallavex.identityvideo.PusherManager
import de.dallavex.identityvideo.activity.ScanQrCodeActivity
import de.dallavex.ocr.norrilin.ui.camera.CameraFragment
import de.dallavex.ocr.norrilin.ui.camera.CameraPresenter
import de.dallavex.ocr.norrilin.ui.failure.ProcessingFailureFragment
import de.dallavex.ocr.norrilin.ui.timeout.TimeOutFragment

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.TimeUnit

import org.otwebrtc.EglRenderer
import org.otwebrtc.VideoFrame

/**
 * Holds the target and the branch id until run() is called. It keeps no state of its own, so
 * running the same instance again repeats the branch against whatever state the target has at that
 * moment.
 */
class TaskRunnable4(
    val target: Any?,
    val taskId: Int
) : Runnable {
    /**
     * Chooses the branch by taskId. Every id outside 0 to 28 falls to the else branch, which
     * releases the target as a VideoFrame.I420Buffer, so an unknown id paired with any other
     * target throws a ClassCastException.
     */
    override fun run() {
        when (taskId) {
            0 ->
                RippleHostView.a(target as RippleHostView)
            1 -> {
                // Compares the current semantics tree with the last snapshot and sends
                // accessibility events for everything that changed.
                val host = target as AccessibilityBridge
                // Structure changes are compared against previousRoot before this branch replaces
                // previousRoot at its end. Running the steps in the other order would compare the
                // new tree with itself.
                host.sendStructureChangeEvents(host.view.semanticsOwner.rootNode(), host.previousRoot)
                val newSnapshot: Map<Int, UiNodeEntry> = host.currentSemanticsNodes()
                // Copies the scroll scopes from the previous pass so they can still be found by id
                // while host.scrollScopes is rebuilt from empty below. Only nodes that still carry
                // a horizontal or vertical scroll range key get a scope again.
                val oldTree = ArrayList(host.scrollScopes)
                host.scrollScopes.clear()
                for (id in newSnapshot.keys) {
                    // Ids with no entry in previousNodes appeared in this pass and have nothing to
                    // diff against. They are skipped here and only get a snapshot in the loop near
                    // the end.
                    val info = host.previousNodes[id] ?: continue
                    // The id comes from newSnapshot's own key set, so this lookup finds an entry.
                    val newNode = newSnapshot[id]?.node!!
                    // Tracks whether the node needs one generic change event after all its keys
                    // are checked. Keys with their own events leave it as is, and any key not
                    // matched by a specific branch sets it to true.
                    var propertyChanged = false
                    for ((key, value) in newNode.unmergedConfig) {
                        var newScope = false
                        // A scroll range key always registers a scope for this node, reusing the
                        // old one by id so its stored ranges carry over. A newly created scope
                        // sets newScope, which forces the change branch below even when the value
                        // equals the old one.
                        if (key == SemanticKeys.horizontalScrollRange
                            || key == SemanticKeys.verticalScrollRange
                        ) {
                            var scope = ScrollScopes.findById(oldTree, id)
                            if (scope == null) {
                                scope = ScrollScope(id, host.scrollScopes, null, null, null, null)
                                newScope = true
                            }
                            host.scrollScopes.add(scope)
                        }

                        // ensure the value has changed. If not, no event should be sent.
                        if (newScope || value != NodeConfigs.getOrNull(info.config, key)
                        ) {
                            if (key == SemanticKeys.paneTitle) {
                                val newText = value as String
                                // A title change is announced here only when the old config
                                // already had a pane title. A title that appears for the first
                                // time is announced instead in the final loop, through
                                // paneDisplayed.
                                if (info.config.contains(SemanticKeys.paneTitle)) {
                                    host.sendPaneChangeEvents(
                                        id, 8,
                                        newText
                                    )
                                }
                            } else if (key == SemanticKeys.stateDescription
                                || key == SemanticKeys.toggleableState
                            ) {
                                // A changed state description or toggle state sends two events for
                                // the node, first with flag 64 and then with flag 0. The progress
                                // range and the non-selectable selected case below use the same
                                // pair.
                                host.sendEventForVirtualView(
                                    host.toVirtualId(id),
                                    2048, 64, null
                                )
                                host.sendEventForVirtualView(
                                    host.toVirtualId(id), 2048, 0,
                                    null
                                )
                            } else if (key == SemanticKeys.progressRange) {
                                host.sendEventForVirtualView(
                                    host.toVirtualId(id),
                                    2048, 64, null
                                )
                                host.sendEventForVirtualView(
                                    host.toVirtualId(id), 2048, 0,
                                    null
                                )
                            } else if (key == SemanticKeys.selected) {
                                // For the selected key, the branch depends on the merged role:
                                // only a role that NodeRole.isSame matches against 4 gets the
                                // dedicated handling below.
                                val selectableResult =
                                    NodeConfigs.getOrNull(
                                        newNode.mergedConfig(), SemanticKeys.role
                                    )
                                if (selectableResult?.let { NodeRole.isSame(it.value, 4) } == true
                                ) {
                                    // A selected node of that role gets a hand-built event from
                                    // createEvent with type 4, carrying its description and text.
                                    // When it becomes unselected, only the single flag-0 event is
                                    // sent.
                                    if (NodeConfigs.getOrNull(
                                            newNode.mergedConfig(),
                                            SemanticKeys.selected
                                        ) == true
                                    ) {
                                        val event: AccessibilityEvent =
                                            host.createEvent(
                                                host.toVirtualId(
                                                    id
                                                ), 4
                                            )
                                        // Wraps the same wrapper in a new UiNode with true as the
                                        // second argument. The description and text are then read
                                        // from that node's merged config rather than from
                                        // newNode's.
                                        val contentNewDescription =
                                            UiNode(
                                                newNode.wrapper,
                                                true
                                            )

                                        val contentDescriptions =
                                            NodeConfigs.getOrNull(
                                                contentNewDescription.mergedConfig(), SemanticKeys.contentDescription
                                            )
                                        // Joins the description list with commas and no spaces, so
                                        // ["Tab", "Home"] becomes "Tab,Home". A missing list stays
                                        // null, and the event's content description is then left
                                        // unset.
                                        val effectiveNewText: String? =
                                            contentDescriptions?.joinToString(",")
                                        val contentNewText =
                                            NodeConfigs.getOrNull(
                                                contentNewDescription.mergedConfig(), SemanticKeys.text
                                            )
                                        // Despite its name, this holds the joined text of the new
                                        // node. It is added to the event's text list only when the
                                        // text key is present.
                                        val effectiveOldText: String? =
                                            contentNewText?.joinToString(",")
                                        if (effectiveNewText != null) {
                                            event.contentDescription =
                                                effectiveNewText
                                        }
                                        if (effectiveOldText != null) {
                                            event.text.add(
                                                effectiveOldText
                                            )
                                        }
                                        host.sendEvent(
                                            event
                                        )
                                    } else {
                                        host.sendEventForVirtualView(
                                            host.toVirtualId(
                                                id
                                            ), 2048, 0, null
                                        )
                                    }
                                } else {
                                    host.sendEventForVirtualView(
                                        host.toVirtualId(
                                            id
                                        ), 2048, 64, null
                                    )
                                    host.sendEventForVirtualView(
                                        host.toVirtualId(id), 2048, 0,
                                        null
                                    )
                                }
                            } else if (key == SemanticKeys.contentDescription) {
                                host.sendEventForVirtualView(
                                    host.toVirtualId(id),
                                    2048, 4, value as List<*>
                                )
                            } else if (key == SemanticKeys.editableText) {
                                // An editable field that supports the setText action gets a
                                // text-changed event describing the smallest edited span. A field
                                // without that action falls through to the plain flag-2 event
                                // below.
                                if (newNode.unmergedConfig.contains(SemanticActionKeys.setText)) {
                                    // A missing text on either side is treated as an empty string,
                                    // so a field going from no text to "ab" reports 0 removed and
                                    // 2 added at index 0.
                                    val effectiveOldText: CharSequence =
                                        host.getTextForTextField(info.config) ?: ""
                                    val effectiveNewText: CharSequence =
                                        host.getTextForTextField(newNode.unmergedConfig) ?: ""
                                    val posInOld: Int = effectiveOldText.length
                                    val posInNew: Int = effectiveNewText.length
                                    // Common-prefix and common-suffix scans are both bounded by
                                    // the shorter text, which keeps the character indexing inside
                                    // both strings.
                                    val minLength = if (posInOld > posInNew) posInNew else posInOld
                                    var start = 0
                                    // Finds the common prefix length. For old "hello" and new
                                    // "help", minLength is 4; h, e and l match and then 'l'
                                    // differs from 'p', so start is 3.
                                    while (start < minLength && effectiveOldText[start] == effectiveNewText[start]
                                    ) {
                                        start++
                                    }
                                    var endOffset = 0
                                    // Finds the common suffix length, limited to minLength - start
                                    // so the suffix never overlaps the prefix. For "hello" to
                                    // "help" the limit is 1 and 'o' differs from 'p', so endOffset
                                    // stays 0. For "aa" to "aaa", start is 2 and the limit is 0,
                                    // which gives 0 removed and 1 added at index 2.
                                    while (endOffset < minLength - start && effectiveOldText[posInOld - 1 - endOffset] == effectiveNewText[posInNew - 1 - endOffset]
                                    ) {
                                        endOffset++
                                    }
                                    // The span between the prefix and suffix is what changed. For
                                    // "hello" to "help", removedLength is 5 - 0 - 3 = 2 (the "lo")
                                    // and addedLength is 4 - 0 - 3 = 1 (the "p").
                                    val removedLength =
                                        posInOld - endOffset - start
                                    val addedLength =
                                        posInNew - endOffset - start
                                    val event: AccessibilityEvent =
                                        host.createEvent(host.toVirtualId(id), 16)
                                    event.fromIndex = start
                                    event.removedCount = removedLength
                                    event.addedCount = addedLength
                                    event.beforeText = effectiveOldText
                                    // The event keeps the full old text as beforeText, but the new
                                    // text is passed through trimToSize with a limit of 100000
                                    // before it is added.
                                    event.text.add(
                                        host.trimToSize(
                                            effectiveNewText, 100000
                                        )
                                    )
                                    host.sendEvent(
                                        event
                                    )
                                    // Skips the fallback event below and moves on to the node's
                                    // next key without touching propertyChanged.
                                    continue
                                }
                                host.sendEventForVirtualView(
                                    host.toVirtualId(id),
                                    2048, 2, null
                                )
                            } else if (key == SemanticKeys.selectionRange) {
                                // The selection event reports the length of the untrimmed text but
                                // carries the text passed through trimToSize. A missing text
                                // counts as an empty string, so the length becomes 0.
                                val newText: String =
                                    host.getTextForTextField(newNode.unmergedConfig)?.text ?: ""
                                // The start and end of the selection are packed into one Long,
                                // which SelectionRange.startOf and endOf unpack into the two
                                // offsets the event needs.
                                val range: Long =
                                    newNode.unmergedConfig.getValue(SemanticKeys.selectionRange).packedValue
                                host.sendEvent(
                                    host.createSelectionChangedEvent(
                                        host.toVirtualId(
                                            id
                                        ),
                                        SelectionRange.startOf(range),
                                        SelectionRange.endOf(range),
                                        newText.length,
                                        host.trimToSize(
                                            newText, 100000
                                        ) as String
                                    )
                                )
                                // Runs after the selection event has been sent, using the node's
                                // own id rather than its virtual id.
                                host.sendPendingTraversalEvent(newNode.id)
                            } else if (key == SemanticKeys.horizontalScrollRange
                                || key == SemanticKeys.verticalScrollRange
                            ) {
                                host.notifySubtreeChanged(
                                    newNode.layoutNode
                                )
                                // A scope for this id is always present here, because the same
                                // scroll range key registered one in host.scrollScopes earlier in
                                // this iteration. That is why the non-null assertion holds.
                                val state =
                                    ScrollScopes.findById(host.scrollScopes, id)!!
                                // Both ranges are read from the unmerged config into the scope
                                // before the scroll event is scheduled. A scheduled event
                                // therefore sees the current horizontal and vertical values, even
                                // when only one of them changed.
                                state.horizontalRange = NodeConfigs.getOrNull(
                                    newNode.unmergedConfig,
                                    SemanticKeys.horizontalScrollRange
                                )
                                state.verticalRange = NodeConfigs.getOrNull(
                                    newNode.unmergedConfig,
                                    SemanticKeys.verticalScrollRange
                                )
                                host.scheduleScrollEvent(state)
                            } else if (key == SemanticKeys.focused) {
                                // Gaining focus sends an extra event of type 8 first. Losing focus
                                // sends only the flag-0 change event that follows, which is sent
                                // in both cases.
                                if (value as Boolean) {
                                    host.sendEvent(
                                        host.createEvent(
                                            host.toVirtualId(newNode.id),
                                            8
                                        )
                                    )
                                }
                                host.sendEventForVirtualView(
                                    host.toVirtualId(
                                        newNode.id
                                    ), 2048, 0, null
                                )
                            } else {
                                // Custom actions are compared by their set of labels, ignoring
                                // order and duplicates. Old labels [Delete, Archive] and new
                                // labels [Archive, Delete] match and send nothing. Any other
                                // difference falls through and marks the node changed.
                                if (key == SemanticActionKeys.customActions) {
                                    val newActions =
                                        newNode.unmergedConfig.getValue(SemanticActionKeys.customActions)
                                    val oldActions =
                                        NodeConfigs.getOrNull(
                                            info.config,
                                            SemanticActionKeys.customActions
                                        )
                                    if (oldActions != null) {
                                        val newActionKeys = LinkedHashSet<Any?>()
                                        // requireNonNull makes a null action fail immediately with
                                        // a NullPointerException instead of adding a null label.
                                        for (index in 0 until newActions.size) {
                                            Objects.requireNonNull(newActions[index])
                                            newActionKeys.add(newActions[index]!!.label)
                                        }
                                        val oldActionKeys = LinkedHashSet<Any?>()
                                        for (index in 0 until oldActions.size) {
                                            Objects.requireNonNull(oldActions[index])
                                            oldActionKeys.add(oldActions[index]!!.label)
                                        }
                                        if (newActionKeys.containsAll(oldActionKeys) && oldActionKeys.containsAll(
                                                newActionKeys
                                            )
                                        ) {
                                            propertyChanged = false
                                            continue
                                        }
                                    } else if (newActions.isEmpty()) {
                                        continue
                                    }
                                } else if (value is NodeAction<*>) {
                                    val oldValue = NodeConfigs.getOrNull(info.config, key)
                                    // an action counts as unchanged when label and presence of its handler match
                                    val sameAction: Boolean = if (value === oldValue) {
                                        true
                                    } else if (oldValue is NodeAction<*>) {
                                        if (value.label == oldValue.label) {
                                            // The handler check passes only when both actions have
                                            // a handler or neither does. Two actions with the same
                                            // label where one handler is null and the other is not
                                            // count as changed.
                                            val action = value.action
                                            (action != null || oldValue.action == null)
                                                    && (action == null || oldValue.action != null)
                                        } else {
                                            false
                                        }
                                    } else {
                                        false
                                    }
                                    propertyChanged = !sameAction
                                    continue
                                }
                                // Reached for every changed key that no branch above handles, and
                                // for changed custom actions. It asks for one generic change event
                                // after the key loop.
                                propertyChanged = true
                            }
                        }
                    }
                    if (!propertyChanged) {
                        // a property that disappeared from the node also counts as a change
                        for (entry in info.config) {
                            // Old keys are checked against the new node's merged config, so a key
                            // that now comes only through merging does not count as removed.
                            if (!newNode.mergedConfig().contains(entry.key)) {
                                propertyChanged = true
                                break
                            }
                        }
                    }
                    // At most one generic change event is sent per node, however many of its keys
                    // set the flag.
                    if (propertyChanged) {
                        host.sendEventForVirtualView(
                            host.toVirtualId(id),
                            2048, 0, null
                        )
                    }
                }

                // find nodes that are newly no longer labelled
                val iterator = host.paneDisplayed.iterator()
                while (iterator.hasNext()) {
                    val id: Int = iterator.next()
                    val node =
                        host.currentSemanticsNodes()[id]
                    val newNode = node?.node

                    // if we have a node for the id but it's either not in the new tree
                    // or the id now has no label, we send the event
                    if (newNode != null
                        && newNode.mergedConfig().contains(SemanticKeys.paneTitle)
                    ) {
                        continue
                    }
                    // The id leaves paneDisplayed before the event is sent. A title that comes
                    // back later is then treated as new and announced again in the loop below.
                    host.paneDisplayed.remove(id)
                    val prevNodeInfo = host.previousNodes[id]?.config
                    // previousNodes is still from the last pass at this point, so the closing
                    // event can carry the old title. It is null when no snapshot exists for the
                    // id.
                    val prevText: String? =
                        if (prevNodeInfo != null) NodeConfigs.getOrNull(prevNodeInfo, SemanticKeys.paneTitle) else null
                    host.sendPaneChangeEvents(
                        id, 32, prevText
                    )
                }
                // Cleared only after the pane loop above has read the old titles, and refilled in
                // the loop below with a snapshot of every current node.
                host.previousNodes.clear()

                // now check the new nodes for new labels and keep a copy of each for the next comparison
                for ((key, value) in host.currentSemanticsNodes().entries) {
                    // paneDisplayed.add returns true only for an id not already in the set. Each
                    // pane is therefore announced once with 16 and stays quiet until it loses its
                    // title.
                    if (value.node.mergedConfig().contains(SemanticKeys.paneTitle)
                        && host.paneDisplayed.add(key)
                    ) {
                        host.sendPaneChangeEvents(
                            key, 16,
                            value.node.unmergedConfig.getValue(SemanticKeys.paneTitle)
                        )
                    }
                    // Stores a copy of every current node so the next pass can diff against this
                    // state, including nodes that were skipped above as new.
                    host.previousNodes[key] = AccessibilityBridge.NodeCopy(
                        value.node,
                        host.currentSemanticsNodes()
                    )
                }
                // Replaces the root snapshot only after sendStructureChangeEvents at the top of
                // this branch has used the old one.
                host.previousRoot = AccessibilityBridge.NodeCopy(
                    host.view.semanticsOwner.rootNode(),
                    host.currentSemanticsNodes()
                )
                // Clearing the flag marks this pass as finished.
                host.checkingForSemanticsChanges = false
            }
            2 -> {
                val viewModel = target as RefreshingViewModel
                // refresh() runs to completion on this thread before true is posted to refreshed.
                viewModel.refresh()
                viewModel.refreshed.post(true)
            }
            3 -> {
                val carousel = target as Carousel
                carousel.q.setTransitionDuration(carousel.D)
                // Uses v when C is less than p and w otherwise, passing D in both calls after the
                // same D was set as the transition duration.
                if (carousel.C < carousel.p) {
                    carousel.q.M(carousel.v, carousel.D)
                } else {
                    carousel.q.M(carousel.w, carousel.D)
                }
            }
            4 -> {
                val progressBar = target as ContentLoadingProgressBar
                progressBar.a = -1L
                progressBar.d = false
                progressBar.removeCallbacks(progressBar.e)
                progressBar.b = false
                // c guards the delayed post, so running this again while c is true does not post f
                // a second time. The delay is 500 ms.
                if (!progressBar.c) {
                    progressBar.postDelayed(progressBar.f, 500L)
                    progressBar.c = true
                }
            }
            5 ->
                (target as androidx.emoji2.text.e.b)
                    .c()
            6 ->
                androidx.profileinstaller.b.a(
                    target as Context,
                    ProfileWriteExecutor.INSTANCE,
                    androidx.profileinstaller.b.a,
                    false
                )
            7 ->
                bo.app.i1.a(target as bo.app.i1)
            // Clears the registry entry for the key first. It then notifies and empties the
            // listeners while holding the lock on host, so a listener added under the same lock is
            // either notified in this run or not at all.
            8 -> {
                val host: PendingCallbacks = target as PendingCallbacks
                host.registry.update(host.key, null)
                synchronized(host) {
                    for (listener in host.listeners) {
                        listener.onCleared()
                    }
                    host.listeners.clear()
                }
            }
            9 ->
                (target as ActivationController)
                    .setEnabled(false)
            10 -> {
                // Falls back to the stored context when it has no application context. The whole
                // setup is skipped once proxy_notification_initialized is true in Firebase's
                // messaging preferences.
                val context: Context = (target as FirebaseMessaging).d
                val applicationContext = context.applicationContext
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)
                ) {
                    var delegationEnabled: Boolean
                    try {
                        val ctx = context.applicationContext
                        val packageManager: PackageManager? = ctx.packageManager
                        // Delegation defaults to true when the package manager or application info
                        // is missing, when the metadata lacks the delegation key, or when the
                        // package name is not found. Only an explicit metadata entry can turn it
                        // off.
                        delegationEnabled = if (packageManager != null) {
                            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(ctx.packageName, 128)
                            if (applicationInfo != null) {
                                val metaData: Bundle? = applicationInfo.metaData
                                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else true
                            } else true
                        } else true
                    } catch (e: PackageManager.NameNotFoundException) {
                        delegationEnabled = true
                    }
                    // the proxy notification setup only runs on API 29 and above
                    if (Build.VERSION.SDK_INT < 29) {
                        TaskResults.forResult(null)
                    } else {
                        val taskSource = TaskSource<Void>()
                        // ProxyNotificationSetup is run directly on this thread with a new task
                        // source.
                        ProxyNotificationSetup(context, delegationEnabled, taskSource).run()
                    }
                }
            }
            11 -> {
                val prefs: PersistedStringSet = target as PersistedStringSet
                // Holding the lock on values keeps other code that locks the same set from
                // changing it during iteration and while the string is built.
                synchronized(prefs.values) {
                    val editor: SharedPreferences.Editor = prefs.preferences.edit()
                    val setBuilder = StringBuilder()
                    // Writes a delimiter after every value, including the last. {"a", "b"} with
                    // "," is stored as "a,b,", and an empty set is stored as an empty string.
                    for (value in prefs.values) {
                        setBuilder.append(value)
                        setBuilder.append(prefs.delimiter)
                    }
                    // commit() writes the string synchronously before the lock is released.
                    editor.putString(prefs.key, setBuilder.toString()).commit()
                }
            }
            12 -> {
                // sets up the dispatcher, builds the app info and flushes events queued before initialization
                val dispatcher: PerfEventDispatcher = target as PerfEventDispatcher
                val firebaseApp = dispatcher.app
                // Throws if the Firebase app has been deleted, before any dispatcher field is
                // assigned.
                firebaseApp.checkNotDeleted()
                val appContext: Context = firebaseApp.context
                dispatcher.context = appContext
                dispatcher.packageName = appContext.packageName
                dispatcher.settings = PerfSettings.getInstance()
                dispatcher.rateLimiter = EventRateLimiter(
                    dispatcher.context, EventRate(
                        100L,
                        1L,
                        TimeUnit.MINUTES
                    ), 500L
                )
                dispatcher.appStateTracker = AppStateTracker.getInstance()
                val transportFactoryProvider = dispatcher.transportFactoryProvider
                val settings = dispatcher.settings
                var logSourceSetting: LogSourceSetting?
                synchronized(LogSourceSetting::class.java) {
                    if (LogSourceSetting.instance == null) {
                        LogSourceSetting.instance = LogSourceSetting()
                    }
                    logSourceSetting = LogSourceSetting.instance
                }
                // The remote config value defaults to -1. An id found in logSourceNames supplies
                // the log source name and is also cached on the device. Otherwise the cached name
                // is used, or "FIREPERF" when nothing is cached.
                val logSourceId: Long = settings.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
                val logSourceNames = LogSourceSetting.logSourceNames
                val mappedLogSource: String? =
                    if (logSourceNames.containsKey(logSourceId)) logSourceNames[logSourceId] else null
                val logSource: String
                if (mappedLogSource != null) {
                    logSource = mappedLogSource
                    settings.deviceCache.setValue("com.google.firebase.perf.LogSourceName", logSource)
                } else {
                    val cachedLogSource = settings.getDeviceCacheString(logSourceSetting!!)
                    logSource = if (cachedLogSource.isAvailable()) cachedLogSource.get() else "FIREPERF"
                }
                dispatcher.transport = EventTransport(transportFactoryProvider, logSource)

                val appStateTracker = dispatcher.appStateTracker
                // Registers a weak reference to PerfEventDispatcher.instance, not to the local
                // dispatcher, in the tracker's client list. The tracker does not keep that
                // instance reachable.
                val reference = WeakReference(PerfEventDispatcher.instance)
                synchronized(appStateTracker.clients) {
                    appStateTracker.clients.add(reference)
                }

                // Builds the app info in steps: the Google app id, then an Android info message
                // with the package name, a fixed SDK version string and the installed version
                // name, which is finally attached to the app info builder.
                val appInfoBuilder = AppInfoMessage.newBuilder()
                dispatcher.appInfoBuilder = appInfoBuilder
                val registeredApp = dispatcher.app
                registeredApp.checkNotDeleted()
                val applicationId = registeredApp.options.applicationId
                appInfoBuilder.r()
                AppInfoMessage.setGoogleAppId(
                    appInfoBuilder.b,
                    applicationId
                )

                val androidInfoBuilder = AndroidInfoMessage.newBuilder()
                val packageName = dispatcher.packageName
                androidInfoBuilder.r()
                AndroidInfoMessage.setPackageName(
                    androidInfoBuilder.b as AndroidInfoMessage,
                    packageName
                )
                androidInfoBuilder.r()
                AndroidInfoMessage.setSdkVersion(
                    androidInfoBuilder.b as AndroidInfoMessage,
                    "20.0.6"
                )
                val dispatcherContext = dispatcher.context
                var versionName = ""
                // The version name stays empty when the package is not found or its version name
                // is null.
                try {
                    val installedVersion =
                        dispatcherContext.packageManager.getPackageInfo(dispatcherContext.packageName, 0).versionName
                    if (installedVersion != null) {
                        versionName = installedVersion
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // the version name stays empty
                }
                androidInfoBuilder.r()
                AndroidInfoMessage.setVersionName(
                    androidInfoBuilder.b as AndroidInfoMessage, versionName
                )
                appInfoBuilder.r()
                AppInfoMessage.setAndroidAppInfo(
                    appInfoBuilder.b,
                    androidInfoBuilder.p() as AndroidInfoMessage
                )

                // The initialized flag is set only after the app info is complete. The queue is
                // then drained, and each event is handed to the executor as a DispatchTask with id
                // 11. A poll that returns null is skipped.
                dispatcher.initialized.set(true)
                while (!dispatcher.pendingEvents.isEmpty()) {
                    val pendingEvent = dispatcher.pendingEvents.poll()
                    if (pendingEvent != null) {
                        dispatcher.executor.execute(
                            DispatchTask(
                                dispatcher, pendingEvent, 11
                            )
                        )
                    }
                }
            }
            13 ->
                (target as LottieAnimationView)
                    .h()
            14 ->
                (target as LottieAutoplayView)
                    .h()
            15 -> {
                val scheduler: RentalScheduler = target as RentalScheduler
                // Logs first, then starts the vehicle fetch on this thread.
                Log2.instance.log("Scheduler fetchVehicles")
                scheduler.vehicleLoader.fetchVehicles()
            }
            16 ->
                (target as FragmentHolderActivity).recreate()
            // Ids 17 to 25 each pass the target to a static method on its own class and add no
            // logic of their own.
            17 ->
                KontaktFragment.runPosted(target as KontaktFragment)
            18 ->
                FailureUploadinPhotosFragment
                    .runPosted(
                        target as FailureUploadinPhotosFragment
                    )
            19 ->
                NetworkTestResultFragment
                    .runPosted(
                        target as NetworkTestResultFragment
                    )
            20 ->
                SuccessFragment
                    .runPosted(
                        target as SuccessFragment
                    )
            21 ->
                SelectDriveFragment.runPosted(
                    target as SelectDriveFragment
                )
            22 ->
                SplashFragment
                    .runPosted(
                        target as SplashFragment
                    )
            23 ->
                WaitLoadOrderDataFragment
                    .runPosted(
                        target as WaitLoadOrderDataFragment
                    )
            24 ->
                PusherManager.start(target as PusherManager)
            25 ->
                ScanQrCodeActivity.runPosted(target as ScanQrCodeActivity)
            26 -> {
                // counts down and shows the timeout screen once the countdown has run out
                val presenter: CameraPresenter = target as CameraPresenter
                // Each run either counts down and ticks or shows the timeout screen. With
                // countdown at 3, the first three runs tick with 2, 1 and 0, and the fourth run
                // builds the timeout fragment.
                if (presenter.countdown > 0) {
                    presenter.countdown--
                    presenter.tick()
                } else {
                    val cameraFragment: CameraFragment = presenter.view as CameraFragment
                    val fragment: Fragment = TimeOutFragment()
                    val instanceID: String? = cameraFragment.instanceId
                    // Each argument step reuses the fragment's bundle, or creates one when it is
                    // missing and sets it back. After the first step the same bundle collects
                    // every later value.
                    var args = fragment.arguments
                    if (args == null) {
                        args = Bundle()
                    }
                    args.putString("instanceID", instanceID)
                    fragment.setArguments(args)
                    val norrilinBase: String? = cameraFragment.norrilinBase
                    var args1 = fragment.arguments
                    if (args1 == null) {
                        args1 = Bundle()
                    }
                    args1.putString("norrilinBase", norrilinBase)
                    fragment.setArguments(args1)
                    val norrilinU: String? = cameraFragment.norrilinU
                    var args2 = fragment.arguments
                    if (args2 == null) {
                        args2 = Bundle()
                    }
                    args2.putString("norrilinU", norrilinU)
                    fragment.setArguments(args2)
                    val norrilinP: String? = cameraFragment.norrilinP
                    var args3 = fragment.arguments
                    if (args3 == null) {
                        args3 = Bundle()
                    }
                    args3.putString("norrilinP", norrilinP)
                    fragment.setArguments(args3)
                    // The side is stored as the enum ordinal under "Side", so any reader must map
                    // it back through DocumentSide's declaration order.
                    val frontSidePreEnum: DocumentSide = if (cameraFragment.isFrontSide) DocumentSide.FRONT else DocumentSide.BACK
                    var args4 = fragment.arguments
                    if (args4 == null) {
                        args4 = Bundle()
                    }
                    args4.putInt(
                        "Side",
                        frontSidePreEnum.ordinal
                    )
                    fragment.setArguments(args4)
                    // The non-null assertion on fragmentManager throws a NullPointerException when
                    // the camera fragment has no fragment manager, before any transaction is made.
                    val fragmentManager: FragmentManager? = cameraFragment.fragmentManager
                    val fragmentTransaction = androidx.fragment.app.a(fragmentManager!!)
                    // Puts the timeout fragment into the camera fragment's own container id, with
                    // no tag.
                    fragmentTransaction.k(cameraFragment.containerId, fragment, null)
                    fragmentTransaction.f()
                }
            }
            // Ids 27 and 28 each make a single call on the target, and the else branch releases
            // the buffer for every remaining id.
            27 ->
                (target as ProcessingFailureFragment).onRepeat()
            28 ->
                EglRenderer.f(target as EglRenderer)
            else ->
                (target as VideoFrame.I420Buffer).release()
        }
    }
}
