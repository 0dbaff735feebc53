/*
 * Queues messages by priority and shows one per dispatchNext call on the activity behind the
 * listener, optionally holding the call until 3000 ms after lastShownTime. A type-1 message runs a
 * series of view and flag steps on the IDnowActivity and, only the first time, opens y1 or z2 or
 * calls w2.q; other types call w2.q with formatted texts. Both branches cast the listener to
 * IDnowActivity.n, so it must be one.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;

import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.main.o0;
import de.valvidex.core.ui.main.v;
import de.valvidex.core.ui.main.w2;
import de.valvidex.core.ui.main.y1;
import de.valvidex.core.ui.main.z2;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.Comparator;
import java.util.PriorityQueue;

public class MessageDispatcher {
    /**
     * Static, so it is shared by every dispatcher and reset to 0 whenever one is constructed.
     */
    public static int dispatchCount;
    public final PriorityQueue<PendingMessage> pending;
    public MessageListener listener;
    public long lastShownTime;
    
    
    public MessageDispatcher( MessageListener listener) {
        // PriorityComparator makes poll return the lowest priority value first.
        pending = new PriorityQueue<PendingMessage>(5, new PriorityComparator());
        dispatchCount = 0;
        this.listener = listener;
        lastShownTime = 0;
    }
    
    public void dispatchNext(final boolean delay) {
        if (delay) {
            // At 1200 ms elapsed the retry is posted after 3000 - 1200 = 1800 ms; above 3000 ms it
            // dispatches at once.
            long diff = System.currentTimeMillis() - lastShownTime;
            
            if (diff <= 3000) {
                // The no-argument Handler binds to the calling thread's Looper, so a delayed
                // dispatch must start on a thread that has one.
                final Handler handler = new Handler();
                
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchNext(false);
                    }
                }, 3000 - diff);
            }
            else {
                dispatchNext(false);
            }
        }
        else {
            // Takes one message only; an empty queue makes the call a no-op, and the rest wait for
            // later calls.
            PendingMessage pe = pending.poll();
            
            if (pe != null) {
                String message = pe.messageKey;
                int duration = pe.duration;
                String title = pe.titleKey;
                if (pe.type == 1) {
                    IDnowActivity.n callback = (IDnowActivity.n) listener;
                    IDnowOrchestrator.getInstance().g();
                    v mainFragment = v.q((FragmentHost) callback.this$0.o0_2.host);
                    if (mainFragment != null) {
                        // 4 and 0 are View.INVISIBLE and View.VISIBLE.
                        mainFragment.g.setVisibility(4);
                    }
                    IDnowActivity activity = callback.this$0;
                    HostRef hostRef = activity.o0_2;
                    boolean showOverlay = activity.F;
                    o0 overlayFragment = o0.q((FragmentHost) hostRef.host);
                    if (overlayFragment != null) {
                        if (showOverlay) {
                            overlayFragment.w.setVisibility(0);
                        } else {
                            overlayFragment.w.setVisibility(4);
                        }
                    }
                    activity.r0.c(false);
                    o0 currentOverlay = o0.q((FragmentHost) activity.o0_2.host);
                    if (currentOverlay != null) {
                        currentOverlay.r();
                    }
                    activity.L = true;
                    if (!activity.I) {
                        activity.I = true;
                        SessionState state = activity.o_3;
                        boolean faceVerification = state == SessionState.FACE_FRONTAL_IMAGE_VERIFICATION
                                || state == SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION
                                || state == SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION;
                        // Face verification states get y1 with the duration in its bundle; a key
                        // containing "document.not.allowed" goes to w2.q with resolved texts and
                        // FALSE; anything else gets z2 without a duration.
                        if (faceVerification) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("session_state", state);
                            bundle.putString("message_key", message);
                            bundle.putString("title_key", title);
                            bundle.putInt("duration", duration);
                            FragmentTransactions.showFragment(activity, R.id.activity_idnow_root, y1.class, bundle, true,
                                    R.anim.slide_up, R.anim.slide_down);
                            y1.i = true;
                        } else if (message.contains("document.not.allowed")) {
                            w2.q(activity, state, TextResolver.resolve(message), TextResolver.resolve(title),
                                    Boolean.FALSE);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("session_state", state);
                            bundle.putString("message_key", message);
                            bundle.putString("title_key", title);
                            FragmentTransactions.showFragment(activity, R.id.activity_idnow_root, z2.class, bundle, true,
                                    R.anim.slide_up, R.anim.slide_down);
                        }
                    }
                } else {
                    IDnowActivity activity = ((IDnowActivity.n) listener).this$0;
                    activity.L = true;
                    w2.q(activity, activity.o_3, IDnowCommonUtils.d(message, pe.messageArgs),
                            IDnowCommonUtils.d(pe.titleKey, pe.titleArgs), Boolean.TRUE);
                }
            }
        }
    }
    
    /**
     * Ascending by priority; PriorityQueue keeps no insertion order, so equal priorities come out
     * in no set order.
     */
    public static class PriorityComparator implements Comparator<PendingMessage> {
        @Override
        public int compare(PendingMessage lhs, PendingMessage rhs) {
            return Integer.compare(lhs.priority, rhs.priority);
        }
    }
}
