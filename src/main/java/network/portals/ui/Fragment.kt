/*
 * Small helpers the fragments share for back handling, leaving the app, hiding the keyboard and
 * moving between screens.
 */
package network.portals.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import network.portals.vpn.R

/**
 * Back runs onBack instead of the default while the fragment is started.
 */
fun onBackPress(fragment: Fragment, onBack: () -> Unit) {
    // Passing the fragment as owner removes the callback when the fragment is destroyed.
    fragment.requireActivity().onBackPressedDispatcher.addCallback(
        fragment,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
    )
}

/**
 * Both functions take a Fragment and a function, so without a different JVM name they would share
 * one JVM signature.
 */
@JvmName("onBackPressOfThis")
fun Fragment.onBackPress(onBack: () -> Unit) = onBackPress(this, onBack)

/**
 * Leaves the app for the home screen, as the Home button does.
 */
fun emulateHomePress(fragment: Fragment) {
    fragment.startActivity(
        Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun hideKeyboard(view: View) {
    val inputMethodManager =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Opens the screen, dropping an earlier copy of it from the back stack.
 */
fun navigateTo(view: View, screen: Screen) {
    val destination = when (screen) {
        // MAIN and PROPOSALS both open the main fragment.
        Screen.MAIN, Screen.PROPOSALS -> R.id.main_fragment
        Screen.PREFERENCES -> R.id.preferences_fragment
    }
    // Popping up to the destination inclusively removes any earlier copy, and everything above it,
    // before the new copy is pushed. Back therefore never returns to an older copy of the screen.
    view.findNavController().navigate(
        destination,
        null,
        NavOptions.Builder().setPopUpTo(destination, true).build()
    )
}
