/*
 * A fade animator with its state: TaskRunnable's branch 10 cancels or continues it by state
 * (1 = running in, 2 = shown, 3 = running out) and runs it down to 0.
 */
package anim

import android.animation.ValueAnimator

class AnimatorHolder {
    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)

    @JvmField
    var animationState = 0
}
