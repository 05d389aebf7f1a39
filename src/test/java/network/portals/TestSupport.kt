/*
 * Drives the app under Robolectric from tests. The helpers run the main looper again and again
 * while the app's background work goes on, so coroutines on Dispatchers.Main advance. launchApp
 * follows the real start path through InitActivity.
 */
package network.portals

import android.app.Activity
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import network.portals.db.UserPubid
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.services.StandInServices
import java.util.Collections

val app: MainApplication
    get() = RuntimeEnvironment.getApplication() as MainApplication

/**
 * Runs the main looper, while the app's work on other threads goes on, until condition holds.
 */
fun waitUntil(timeoutMillis: Long = 20000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // Work posted to the main looper runs only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting")
        // With the default of 20000 ms and 20 ms sleeps, a condition that is never met fails after
        // at least 20 seconds.
        Thread.sleep(20)
    }
}

/**
 * What the app lets escape uncaught on any thread from now on, where Android would end the app.
 */
fun recordCrashes(): List<Throwable> {
    val crashes = Collections.synchronizedList(mutableListOf<Throwable>())
    // This handler applies to the whole process and stays set for later tests. The list is
    // synchronized because it is filled on the crashing thread.
    Thread.setDefaultUncaughtExceptionHandler { _, e ->
        e.printStackTrace()
        crashes.add(e)
    }
    return crashes
}

/**
 * Waits while the app's work goes on for millis.
 */
fun waitFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    waitUntil { System.currentTimeMillis() > end }
}

/**
 * Runs block on the main dispatcher, as the app does, and returns its result.
 */
fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
    // The block runs on the main dispatcher only as waitUntil idles the looper. runBlocking then
    // returns its value or rethrows its exception.
    val result = CoroutineScope(Dispatchers.Main).async(block = block)
    waitUntil { result.isCompleted }
    return runBlocking { result.await() }
}

/**
 * A code the test paid for, stored as the app's activation; returns its pubid.
 */
fun storePaidActivation(code: String): String {
    val pubid = StandInServices.markPaid(code)
    onMain { app.appContainer.appDatabase.userPubidDao().insert(UserPubid(pubid)) }
    return pubid
}

/**
 * Starts the app from the launcher as Android does, following InitActivity to the activity it
 * opens.
 */
fun launchApp(): Activity {
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val init = Robolectric.buildActivity(InitActivity::class.java, launch).setup().get()
    var next = shadowOf(app).nextStartedActivity
    waitUntil {
        // Each read of nextStartedActivity takes the intent off the queue, so the first one found
        // is kept.
        next = next ?: shadowOf(app).nextStartedActivity
        next != null || init.findViewById<android.view.View>(network.portals.vpn.R.id.welcome_sign_in) != null
    }
    // Anything other than MainActivity, including no activity at all, means InitActivity is still
    // the screen.
    if (next?.component?.className != MainActivity::class.java.name) return init
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}

/**
 * The app's main screen behind an activation that the test paid for, once its countries are loaded.
 */
fun launchActivatedApp(code: String): MainActivity {
    storePaidActivation(code)
    val main = launchApp() as MainActivity
    // Returns only once initialCountriesLoaded holds true.
    waitUntil { app.appContainer.countriesViewModel.initialCountriesLoaded.value == true }
    return main
}
