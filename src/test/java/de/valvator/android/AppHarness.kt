package de.valvator.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * For tests that run the app as it starts (`@Config(application = StartMain.StartApplication::class)`): the main screen
 * opened as the splash opens it, the screen reached through the app's navigation, the stand-in servers the app talks to.
 */
object AppHarness {

    /** The running app's stand-in server of the given type (StartMain.StartApplication starts one of each). */
    inline fun <reified T> server(): T = StartMain.servers.filterIsInstance<T>().first()

    /** Opens MainActivity (with [intent]'s extras or deep link) and lets the home screen load. */
    fun launchMain(
        intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java),
        settleMillis: Long = 3_000,
    ): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { runFor(settleMillis) }

    val MainActivity.navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The fragment the nav host shows now. */
    val MainActivity.currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.navHostFragment)?.childFragmentManager?.primaryNavigationFragment

    /** The page fragment home shows now (in its container `nav_host_home`), or null off home. */
    val MainActivity.homePage: Fragment?
        get() = (currentFragment as? de.valvator.android.screens.home.HomeFragment)
            ?.childFragmentManager?.findFragmentById(R.id.nav_host_home)

    /**
     * Taps the bottom-navigation item [itemId] (e.g. R.id.navigation_schedule) as a user does and runs the looper
     * until home shows that tab's page; returns the page fragment.
     */
    fun openTab(activity: MainActivity, itemId: Int, millis: Long = 5_000): Fragment? {
        val navigation = activity.window.decorView
            .findViewsOf(com.google.android.material.bottomnavigation.BottomNavigationView::class.java).single()
        val before = activity.homePage.takeIf { navigation.selectedItemId != itemId }
        navigation.findViewById<View>(itemId).performClick()
        return runUntil(millis) { activity.homePage?.takeIf { it !== before && it.isResumed } }
    }

    /** Runs the main looper, its clock a second a step and this machine's time with it, until [result] is there. */
    fun <T> runUntil(millis: Long, result: () -> T?): T? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
            result()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** Runs the main looper for [millis] of this machine's time (background calls to the servers answer meanwhile). */
    fun runFor(millis: Long) {
        runUntil<Unit>(millis) { null }
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T : View> View.findViewsOf(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this))
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsOf(type) }
        else -> emptyList()
    }

    /** A finger's tap in the middle of [view] (for views that react to touches, not clicks). */
    fun touch(view: View) {
        val time = android.os.SystemClock.uptimeMillis()
        val (x, y) = view.width / 2f to view.height / 2f
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * The contrast (1 to 21, as WCAG counts it) of [button]'s label colour against the colour that most of the button
     * shows when its window [root] is drawn (under `@GraphicsMode(NATIVE)`).
     */
    fun labelContrast(root: View, button: TextView): Double {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val pixels = IntArray(button.width * button.height)
        bitmap.getPixels(pixels, 0, button.width, at[0], at[1], button.width, button.height)
        val ground = pixels.groupBy { it }.maxBy { it.value.size }.key
        fun luminance(color: Int) = listOf(Color.red(color), Color.green(color), Color.blue(color))
            .map { (it / 255.0).let { c -> if (c <= 0.03928) c / 12.92 else Math.pow((c + 0.055) / 1.055, 2.4) } }
            .let { (r, g, b) -> 0.2126 * r + 0.7152 * g + 0.0722 * b }
        val (light, dark) = listOf(luminance(button.currentTextColor), luminance(ground)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }

    /** Stops the servers the app started (call in @After). */
    fun closeServers() {
        StartMain.servers.forEach { it.close() }
        StartMain.servers.clear()
    }
}
