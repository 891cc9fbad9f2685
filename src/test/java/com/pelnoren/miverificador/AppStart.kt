/*
 * The README's start command: launches the real LauncherActivity under Robolectric, follows the
 * screens it opens and prints what each one shows. Not part of the test run (see pom.xml).
 */
package com.pelnoren.miverificador

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        println("== LauncherActivity started")
        var next: Intent? = shadowOf(activity).nextStartedActivity
        while (next != null) {
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
            // let the screen's background work (e.g. the licence refresh) finish
            repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
            println("== ${cls.simpleName}")
            show(activity.window.decorView)
            next = shadowOf(activity).nextStartedActivity
        }
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text.toString().replace("\n", "\n  "))
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
