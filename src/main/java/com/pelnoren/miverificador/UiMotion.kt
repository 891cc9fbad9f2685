/*
 * Fades a view in while it slides up 8 dp over 180 ms, or shows it in place at once when system
 * animations are disabled.
 */
package com.pelnoren.miverificador

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object UiMotion {
    fun enter(view: View) {
        // Cancelling first stops a running animation from overwriting the values set below.
        view.animate().cancel()
        if (!ValueAnimator.areAnimatorsEnabled()) {
            view.alpha = 1f
            view.translationY = 0f
            return
        }
        val offset = 8f * view.resources.displayMetrics.density
        view.alpha = 0f
        view.translationY = offset
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(180L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}
