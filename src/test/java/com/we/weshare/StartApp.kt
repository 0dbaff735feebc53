package com.we.weshare

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.CompoundButton
import android.widget.TextView
import com.we.weshare.localbackend.LocalBackend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start command (README, "Start the app"); `mvn test` leaves it out. Robolectric creates the
 * application that the manifest names; this launches the manifest's launcher activity as a phone
 * would, lets the main looper run, follows the activities the app starts, then prints what the
 * screen holds and saves a picture of it to target/start-screen.png. The local backend stand-in
 * (stubs/com/we/weshare/localbackend) runs on 127.0.0.1:8787 around it, with the identity check's
 * services (order service, automated check, video identification) on the ports the app names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val maxLaunches = 8
    private val idleRounds = 50 // of 100 ms each: 5 s of app time after each launch

    companion object {
        /** The backend stand-in the app's Remote Config URLs point at, and the identity services; up before the app starts. */
        private val backend = LocalBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() = backend.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(main, 0)?.activityInfo
            ?: error("the manifest names no launcher activity for ${app.packageName}")
        var intent: Intent? = main.setClassName(info.packageName, info.name)
        var top: ActivityController<out Activity>? = null
        var launches = 0
        while (intent != null && launches++ < maxLaunches) {
            val name = intent.component!!.className
            val cls = runCatching { Class.forName(name).asSubclass(Activity::class.java) }.getOrNull()
            if (cls == null) {
                println("started, not in the build yet: $name")
                intent = null
                break
            }
            println("start: ${cls.name}")
            val previous = top?.takeIf { !it.get().isDestroyed }
            previous?.pause()
            top = Robolectric.buildActivity(cls, intent).setup()
            previous?.stop()
            if (previous?.get()?.isFinishing == true) previous.destroy()
            idle()
            intent = nextStart(app)
        }
        intent?.let { println("not followed (after $maxLaunches starts): $it") }
        val activity = top!!.get()
        println("top activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        val decor = activity.window.decorView
        val roots = (listOf(decor) + WindowManagerGlobal.getInstance().windowViews.filter { it !== decor && ownerOf(it) === activity })
            .filter { it.isShown }
        for (root in roots) {
            println("window: ${(root.layoutParams as? WindowManager.LayoutParams)?.title}")
            dump(root, 1)
        }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: \"$it\"") }
        save(roots, decor, File("target/start-screen.png"))
    }

    /** Runs the main looper in small steps of app time, giving background threads real time too. */
    private fun idle() = repeat(idleRounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /** The next activity the app started, when it is one of the app's own; else null. */
    private fun nextStart(app: Application): Intent? {
        val next = shadowOf(app).nextStartedActivity ?: return null
        val component = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) }
        if (component?.packageName != app.packageName) {
            println("started outside the app (not followed): $next")
            return null
        }
        return Intent(next).setComponent(component)
    }

    /** The activity whose window (dialog, popup) this root view is. */
    private fun ownerOf(root: View) =
        generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }

    private fun dump(v: View, depth: Int) {
        if (!v.isShown || v.width == 0 || v.height == 0) return
        val parts = mutableListOf(v.javaClass.simpleName)
        if (v.id != View.NO_ID) runCatching { parts += "#" + v.resources.getResourceEntryName(v.id) }
        if (v is TextView) {
            if (!v.text.isNullOrEmpty()) parts += quote(v.text)
            if (!v.hint.isNullOrEmpty()) parts += "hint=" + quote(v.hint)
        }
        if (!v.contentDescription.isNullOrEmpty()) parts += "desc=" + quote(v.contentDescription)
        if (v is CompoundButton) parts += if (v.isChecked) "[checked]" else "[unchecked]"
        if (v.isClickable) parts += "(clickable)"
        if (!v.isEnabled) parts += "(disabled)"
        println("  ".repeat(depth) + parts.joinToString(" "))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun quote(s: CharSequence) = "\"" + s.toString().replace("\n", "\\n") + "\""

    /** Draws the windows, bottom first, each at its place on the screen, into one PNG. */
    private fun save(roots: List<View>, decor: View, file: File) {
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val screen = Rect(0, 0, bitmap.width, bitmap.height)
        canvas.drawColor(Color.BLACK)
        for (root in roots) {
            val lp = root.layoutParams as? WindowManager.LayoutParams
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = Rect() // Robolectric places no window: put it where its gravity says
            Gravity.apply(lp?.gravity ?: 0, root.width, root.height, screen, lp?.x ?: 0, lp?.y ?: 0, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved: ${file.path} (${bitmap.width}x${bitmap.height})")
    }
}
