/*
 * Runs one of several UI, scrolling, polling and queue jobs through a single Runnable, choosing
 * the branch from taskId and casting target to the type that branch expects, so a taskId paired
 * with the wrong target fails with ClassCastException at the cast. Several branches reschedule
 * themselves by posting this same instance again: the autoscroll on every animation frame, the
 * playback snapshot every 500 ms, the remote list every 1500 ms, and the queue runner when a task
 * throws. The update branch reads download state from the updater's preferences. It then
 * reschedules the updater's own pollTask, reports a failure, or verifies and installs the
 * downloaded APK.
 */
package app.tasks

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import anim.AnimatorHolder

import app.player.listeners.PlayerMessageCallback
import app.update.AppUpdater

import concurrent.TaskQueue

import holder.ValueHolder

import logging.TaskLogger

import refresh.Refreshable

import scroll.SmoothScrollState

import androidx.activity.ComponentActivity

import widget.TouchableView

import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import vn.galvator.youtubetv.player.BrowserPlaybackActivity
import vn.galvator.youtubetv.remote.RemoteManagementActivity
import vn.galvator.youtubetv.ui.MainActivity

/**
 * taskId selects the branch in run, and target is the object that branch acts on; both are fixed
 * when the instance is built.
 */
class TaskRunnable(@JvmField val taskId: Int, @JvmField val target: Any) : Runnable {

        /**
         * Always builds a task with id 12, which matches no numbered branch and so runs the else
         * branch on the holder.
         */
        constructor(valueHolder: ValueHolder, marker: Int) : this(12, valueHolder)

        override fun run() {
            when (taskId) {
                0 -> {
                    try {
                        // Fragment transactions can fail once the host has saved its state or lost
                        // its fragment host. Only these two exact messages are swallowed; any
                        // other IllegalStateException or NullPointerException is rethrown.
                        (target as ComponentActivity).onBackPressed()
                    } catch (e: IllegalStateException) {
                        if (e.message != "Can not perform this action after onSaveInstanceState") {
                            throw e
                        }
                    } catch (e: NullPointerException) {
                        if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                            throw e
                        }
                    }
                }
                1 -> {
                    val smoothScrollState = target as SmoothScrollState
                    val targetView = smoothScrollState.targetView
                    val scroller = smoothScrollState.scroller

                    // While animating is false the runnable does nothing and does not repost
                    // itself, so the autoscroll loop ends until something posts it again.
                    if (smoothScrollState.animating) {
                        if (smoothScrollState.needsReset) {
                            // A reset restarts the scroller clock. stopTime -1 means no stop has
                            // been requested, and deltaTime starts at now so the first frame's
                            // elapsed time is near zero.
                            smoothScrollState.needsReset = false
                            val startTime = AnimationUtils.currentAnimationTimeMillis()
                            scroller.startTime = startTime
                            scroller.stopTime = -1L
                            scroller.deltaTime = startTime
                            scroller.stopValue = 0.5f
                        }

                        // && binds tighter than ||, so scrolling stops either once a requested
                        // stop plus its ramp-down time has passed, or as soon as shouldAnimate
                        // returns false.
                        if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !smoothScrollState.shouldAnimate()) {
                            smoothScrollState.animating = false
                            return
                        }

                        // The cancel event is sent once per request so the target stops treating
                        // the ongoing gesture as its own touch stream while the list scrolls.
                        if (smoothScrollState.needsCancel) {
                            smoothScrollState.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // Action 3 is ACTION_CANCEL: ends the target's current touch stream
                            val cancelEvent = MotionEvent.obtain(
                                uptimeMillis,
                                uptimeMillis,
                                3,
                                0.0f,
                                0.0f,
                                0
                            )
                            targetView.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }

                        // deltaTime is 0 only if the scroller was never started; a reset sets it
                        // to the current time.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }

                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.valueAt(currentAnimationTimeMillis)

                        // The factor is 4v(1 − v): v = 0.5 gives 1.0, v = 0.25 gives 0.75, and v =
                        // 0 or 1 gives 0, so speed peaks midway through the ramp.
                        val interpolation = (value * 4.0f + -4.0f * value * value).toFloat()

                        // deltaTime is advanced to now so the next frame measures only its own
                        // elapsed time.
                        val elapsed = currentAnimationTimeMillis - scroller.deltaTime
                        scroller.deltaTime = currentAnimationTimeMillis

                        // For example, 16 ms × 0.75 × a targetVelocity of 2 gives 24 px. toInt
                        // truncates toward zero, so very small products scroll nothing on that
                        // frame.
                        val delta = (elapsed.toFloat() * interpolation * scroller.targetVelocity).toInt()

                        smoothScrollState.listView.scrollListBy(delta)
                        // Reposting on the animation clock repeats this branch once per frame
                        // until one of the stop checks above returns.
                        targetView.postOnAnimation(this)
                    }
                }
                2 -> {
                    val touchableView = target as TouchableView
                    // The pending hover reference is cleared before the drawable state is
                    // recomputed.
                    touchableView.hoverRunnable = null
                    touchableView.drawableStateChanged()
                }
                3 -> {
                    val searchView = target as SearchAutoComplete
                    // The keyboard is requested only when hasPendingShowSoftInputRequest is true, and the
                    // flag is then cleared, so each time it is set yields one showSoftInput call.
                    if (searchView.hasPendingShowSoftInputRequest) {
                        (searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                            searchView,
                            0
                        )
                        searchView.hasPendingShowSoftInputRequest = false
                    }
                }
                4 -> {
                    (target as Toolbar).let {
                        val menuPresenter = it
                        menuPresenter?.showOverflowMenu()
                    }
                }
                5 -> {
                    val activity = target as BrowserPlaybackActivity
                    val webView = activity.webView
                    // A missing WebView skips only the snapshot; the polling below still
                    // continues.
                    if (webView != null) {
                        webView.evaluateJavascript("window.tvSnapshot ? window.tvSnapshot() : null", PlayerMessageCallback(activity) as android.webkit.ValueCallback<String>)
                    }

                    // The poll repeats every 500 ms and ends once the activity is stopped or
                    // finishing.
                    if (!activity.stopped && !activity.isFinishing) {
                        activity.handler.postDelayed(this, 500L)
                    }
                }
                6 -> {
                    // Runs ready tasks until none is left; a failing task reschedules this runner before rethrowing
                    val queue = target as TaskQueue
                    while (true) {
                        // Only fetching the next task holds the queue's lock, so tasks run without
                        // it. A null result ends the loop and this runner.
                        val task = synchronized(queue) {
                            queue.nextTask()
                        } ?: return

                        val tag = task.tag!!

                        // The log level is checked once per task, so both the start and the end
                        // log use the same decision and startNanos is read only when it was set.
                        val loggable = TaskQueue.logger.isLoggable(Level.FINE)
                        var startNanos: Long = -1L
                        if (loggable) {
                            startNanos = System.nanoTime()
                            TaskLogger.log(task, tag, "starting")
                        }

                        try {
                            TaskQueue.runTask(queue, task)
                        } catch (e: Throwable) {
                            // This runner is handed back to the executor before the exception
                            // propagates, so the remaining tasks keep running on another thread.
                            // The finally block logs the failure even while rethrowing.
                            try {
                                (queue.backend.executor as ThreadPoolExecutor).execute(this)
                                throw e
                            } finally {
                                if (loggable) {
                                    TaskLogger.log(task, tag, "failed a run in ${TaskLogger.formatDuration(System.nanoTime() - startNanos)}")
                                }
                            }
                        }

                        if (loggable) {
                            TaskLogger.log(task, tag, "finished run in ${TaskLogger.formatDuration(System.nanoTime() - startNanos)}")
                        }
                    }
                }
                7 -> {
                    val activity = target as RemoteManagementActivity
                    activity.refreshList()
                    // The remote list refreshes every 1500 ms until the activity is finishing.
                    if (!activity.isFinishing) {
                        activity.handler.postDelayed(this, 1500L)
                    }
                }
                // Passes true to refresh.
                8 -> (target as Refreshable).refresh(true)
                9 -> {
                    val updater = target as AppUpdater
                    val context: MainActivity = updater.activity
                    val prefs = updater.prefs
                    // A download_id of -1 or 0 means no download is being tracked, and nothing
                    // happens.
                    val downloadId = prefs.getLong("download_id", -1L)

                    if (downloadId > 0L && !context.isFinishing && !context.isDestroyed) {
                        // If the query returns null or no row, status stays -1 and falls into the
                        // reschedule branch below.
                        var status = -1
                        var reason = 0
                        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                                reason = cursor.getInt(cursor.getColumnIndexOrThrow("reason"))
                            }
                        }

                        // 8 and 16 are DownloadManager's successful and failed statuses. Any other
                        // status, such as pending or running, polls again after 1200 ms.
                        if (status != 8) {
                            if (status == 16) {
                                // On failure all three download keys are cleared so later polls
                                // stop, and the toast shows the reason code.
                                prefs.edit().remove("download_id").remove("download_file").remove("download_version").apply()
                                Toast.makeText(context, "APK download failed (code $reason).", Toast.LENGTH_LONG).show()
                            } else {
                                updater.handler.postDelayed(updater.pollTask, 1200L)
                            }
                        } else {
                            // The keys are removed before verification, so each completed download
                            // is checked only once, whatever the outcome.
                            val name = prefs.getString("download_file", "tv-update.apk") ?: ""
                            val expectedVersion = prefs.getString("download_version", "") ?: ""
                            prefs.edit().remove("download_id").remove("download_file").remove("download_version").apply()

                            // If external storage is unavailable, the app's internal files
                            // directory is used.
                            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
                            val file = File(dir, name)
                            if (file.isFile && file.length() > 0L) {
                                val archiveInfo = context.packageManager.getPackageArchiveInfo(file.absolutePath, 0)
                                // The APK must parse and carry this app's package name.
                                if (archiveInfo != null && archiveInfo.packageName == context.packageName) {
                                    val versionName = archiveInfo.versionName
                                    // A null versionName gives null, which never equals
                                    // expectedVersion, so that case cancels the update.
                                    val verifyVersion = versionName?.let { it.substringBefore('-') }

                                    // Only an exact match with the stored version installs; the
                                    // early return skips the delete below.
                                    if (verifyVersion == expectedVersion) {
                                        Toast.makeText(context, "Update downloaded and verified.", Toast.LENGTH_SHORT).show()
                                        updater.installApk(file)
                                        return
                                    }
                                }
                            }

                            // Any failed check ends here: a missing or empty file, a different
                            // package, or a version mismatch.
                            file.delete()
                            Toast.makeText(context, "Downloaded APK did not match this app/version. Update cancelled.", Toast.LENGTH_LONG).show()
                        }
                    }
                }
                10 -> {
                    val animatorHolder = target as AnimatorHolder
                    val animator = animatorHolder.animator

                    val state = animatorHolder.animationState
                    // State 1 cancels the running animator first; state 2 continues without
                    // cancelling; any other state returns unchanged.
                    if (state != 1) {
                        if (state != 2) {
                            return
                        }
                    } else {
                        animator.cancel()
                    }

                    // The animator then runs from its current value down to 0 over 500 ms, and the
                    // state is set to 3. animatedValue must be a Float, or the cast throws.
                    animatorHolder.animationState = 3
                    animator.setFloatValues(animator.animatedValue as Float, 0.0f)
                    animator.setDuration(500L)
                    animator.start()
                }
                // Only calls checkForGaps on the layout manager.
                11 -> {
                    (target as StaggeredGridLayoutManager).checkForGaps()
                }
                else -> {
                    // Only reads the holder's value
                    val value = (target as ValueHolder).value
                }
            }
        }
}
