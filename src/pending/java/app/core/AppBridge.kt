/*
 * Adapts one untyped target object to many unrelated interfaces. Each method casts target to the
 * type it needs, so a bridge only answers calls that match how it was built, and any other call
 * throws ClassCastException. The constructors fix the target and kind pairs: an AccountService
 * with 0, a View overlay with 13, a ViewGroup overlay with 3, a fresh map or set chosen by kind,
 * or null through the marker constructor. The overlay drawable methods branch on kind, and every
 * other method ignores it.
 */
package app.core

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupOverlay
import android.view.ViewOverlay
import com.google.android.gms.common.api.Status
import com.we.weshare.R
import de.valvidex.ai.websocket.SessionState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.HashMap
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

class AppBridge(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : WalletRemoteCall, KeyframeValue, FileEncoder, BridgeComponent, WebViewFeatureProvider, ValueSupplier,
    OriginEventLogger {
    /**
     * This constructor leaves target null; since target is a var, it has to be assigned before any
     * method runs, or the first cast fails.
     */
    constructor(kind: Int, marker: ConstructorMarker?) : this(null, kind)

    constructor(accountService: AccountService) : this(accountService, 0)

    // Kind 8 starts with an empty set, every other kind with an empty map.
    constructor(kind: Int) : this(if (kind != 8) HashMap<Any, Any>() else Collections.emptySet<Any>(), kind)

    constructor(view: View) : this(view.overlay, 13)

    constructor(group: ViewGroup) : this(group.overlay, 3)



    /**
     * Packs the interface token, the request, the client's extras with the auto-resolvable flag
     * set, and a callback binder into one parcel. The outcome comes back later through
     * AutoResolveCallback, which holds completionSource.
     */
    override fun autoResolve(client: Any?, completion: Any?) {
        val request = target as WalletRequest
        val walletClient = client as WalletClient
        val completionSource = completion as CompletionSource
        val bundle = walletClient.extras
        bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true)
        val callback = AutoResolveCallback(completionSource, 0)
        try {
            val service = walletClient.getService() as WalletService
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken(service.descriptor)
            ParcelWriter.write(parcel, request)
            ParcelWriter.write(parcel, bundle)
            parcel.writeStrongBinder(callback)
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call returns
                // without waiting for the service.
                service.binder.transact(19, parcel, null, 1)
            } finally {
                // The parcel is recycled in finally, so it goes back to the pool even when
                // transact throws.
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            // If the binder call fails, the same callback is fed Status.g directly, so the caller
            // still gets a result through it.
            callback.onResult(Status.g, null, Bundle.EMPTY)
        }
    }

    override fun supportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun logEvent(name: String, params: Bundle) {
        (target as AnalyticsLogger).logEvent("clx", name, params)
    }

    /**
     * Only the first keyframe is inspected, so an empty list throws. Unlike isSingleFiltered, the
     * list size is not checked here.
     */
    override fun createAdapter(): FrameSourceBase {
        val list = target as List<*>
        return if ((list[0] as AnimationKeyframe).isStatic()) {
            SingleFrameSource(list, 1)
        } else {
            FrameSource(list)
        }
    }

    override fun getItems(): List<*> = target as List<*>

    override fun isSingleFiltered(): Boolean {
        val list = target as List<*>
        // The size test runs first, so an empty list returns false instead of indexing past the
        // end.
        return list.size == 1 && (list[0] as AnimationKeyframe).isStatic()
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return ReflectionProxies.createProxy(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Copies through a 64 KiB pooled buffer. For a 150000-byte stream, the reads return 65536,
     * 65536 and 18928, then -1. The method returns true only if every write and the close succeed;
     * any IOException yields false.
     */
    override fun copyStreamToFile(data: Any?, file: File, options: EncodeOptions): Boolean {
        val inputStream = data as InputStream
        val objectPool = target as ObjectPool
        val buffer = objectPool.obtain(65536, ByteArray::class.java) as ByteArray
        var out: FileOutputStream? = null
        var result = false
        try {
            out = FileOutputStream(file)
            var read = inputStream.read(buffer)
            while (read != -1) {
                out.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
            // Closing inside the try makes a failed close count as failure. The second close in
            // finally only matters on the error paths.
            out.close()
            result = true
        } catch (_: IOException) {
        } finally {
            try {
                out?.close()
            } catch (_: IOException) {
            }
            // The buffer is returned to the pool on every path, so it must not be touched after
            // this.
            objectPool.put(buffer)
        }
        return result
    }

    /**
     * The success flag is used only in the inactive branch. In both branches a null fragment means
     * nothing is shown or scheduled, and follow-up work is posted after 3000 ms.
     */
    fun showVerificationResult(
        state: SessionState,
        message: String,
        success: Boolean,
        isActive: Boolean
    ) {
        if (isActive) {
            val fragment = de.valvidex.core.ui.main.o0.q(target as BaseNetworkActivity)
            fragment?.apply {
                g = 3
                w()
                // This branch does not use the message text; state is handed on to the delayed
                // runnable.
                p.postDelayed(DelayedDispatchRunnable(this, state, 8, null), 3000L)
            }
        } else {
            val fragment = de.valvidex.core.ui.main.v.q(target as BaseNetworkActivity)
            fragment?.apply {
                f.visibility = View.INVISIBLE
                e.visibility = View.INVISIBLE
                s(false)
                d.text = message
                d.setTextColor(de.valvidex.core.ui.b.a(de.valvidex.core.ui.b.a.CONFIRMATION))
                g.background.setColorFilter(
                    de.valvidex.core.ui.b.a(de.valvidex.core.ui.b.a.WHITE),
                    PorterDuff.Mode.SRC_IN
                )
                c.visibility = View.VISIBLE
                val animName = "animation_checkmark.json"
                AnimationLoader.loadAnimation(c, animName, R.raw.animation_checkmark)
                b_3.setImageResource(R.drawable.idnow_ic_liveness_check_oval_success)
                b_3.setColorFilter(
                    de.valvidex.core.ui.b.a(de.valvidex.core.ui.b.a.CONFIRMATION),
                    PorterDuff.Mode.SRC_IN
                )
                // The result runnable runs 3000 ms later, leaving the checkmark animation on
                // screen until then.
                a_4.postDelayed(ShowResultRunnable(fragment, success, state), 3000L)
            }
        }
    }

    /**
     * Only kind 3 takes the ViewGroupOverlay branch. ViewGroupOverlay extends ViewOverlay, so the
     * else branch accepts either overlay type.
     */
    fun addOverlayDrawable(drawable: Drawable) {
        when (kind) {
            3 -> (target as ViewGroupOverlay).add(drawable)
            else -> (target as ViewOverlay).add(drawable)
        }
    }

    /**
     * The new callback is stored before the replay, so every queued listener receives it. The
     * queue and the pending request are then cleared, so the same listeners are not notified twice
     * by later calls.
     */
    fun setCallback(callback: CallbackHolderSource?) {
        val holder = target as ListenerHolder
        holder.callback = callback
        for (listener in holder.pendingListeners) {
            listener.onCallback((target as ListenerHolder).callback)
        }
        (target as ListenerHolder).pendingListeners.clear()
        (target as ListenerHolder).pendingRequest = null
    }

    fun removeOverlayDrawable(drawable: Drawable) {
        when (kind) {
            3 -> (target as ViewGroupOverlay).remove(drawable)
            else -> (target as ViewOverlay).remove(drawable)
        }
    }

    /**
     * Needs a ViewGroupOverlay target, so on a View-based bridge (kind 13) it throws
     * ClassCastException.
     */
    fun removeOverlayView(view: View) {
        (target as ViewGroupOverlay).remove(view)
    }

    fun isLoggingEnabled(): Boolean {
        val container = target as ServiceContainer
        // The && short-circuits, so resolveInfo() is not called when the container is disabled.
        return container.isEnabled && Log.isLoggable(container.resolveInfo().tag(), Log.DEBUG)
    }

    override fun getValue(): Any {
        // Each call wraps the current context in a new ContextHolder.
        val context = (target as ContextProvider).getContext()
        return ContextHolder(context)
    }
}
