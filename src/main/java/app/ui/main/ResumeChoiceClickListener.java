/*
 * Starts playback of a video list after the play-from choice dialog: option 0 uses the stored
 * resume position and any other option starts at zero. It sets returningFromPlayback, clears
 * pendingRestore on MainActivity, then passes the list's VideoItems and the stored index to
 * openBrowserPlayback.
 */
package app.ui.main;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ResumableVideo;

import vn.galvator.youtubetv.ui.MainActivity;

public final class ResumeChoiceClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    /**
     * In seconds, already moved to 30 seconds before the end by ResumeDialogClickListener when
     * fewer than 35 seconds remained.
     */
    public final double resumePosition;

    public final List videos;

    public ResumeChoiceClickListener(MainActivity mainActivity, List videos, int index, double resumePosition) {
        this.activity = mainActivity;
        this.videos = videos;
        this.index = index;
        this.resumePosition = resumePosition;
    }

    /**
     * Position of the chosen video within videos, carried over from the first dialog; it is not
     * the option index that onClick receives.
     */
    public final int index;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        mainActivity.returningFromPlayback = true;
        mainActivity.pendingRestore = false;
        List videos = this.videos;
        ArrayList items = new ArrayList(videos.size());
        Iterator iterator = videos.iterator();
        while (iterator.hasNext()) {
            items.add(((ResumableVideo) iterator.next()).video);
        }
        mainActivity.openBrowserPlayback(items, this.index, which == 0 ? this.resumePosition : 0.0d);
    }
}
