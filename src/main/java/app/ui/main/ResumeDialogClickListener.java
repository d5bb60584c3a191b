/*
 * Handles a pick from the resumable-video list dialog. When resume is set, it sets
 * returningFromPlayback and pendingRestore and opens browser playback of the whole list at the picked
 * index, starting from zero. Otherwise it works out a start offset and shows a two-option dialog
 * whose answer goes to ResumeChoiceClickListener.
 */
package app.ui.main;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ResumableVideo;

import vn.galvator.youtubetv.ui.MainActivity;

public final class ResumeDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final boolean resume;

    public final List videos;

    public ResumeDialogClickListener(List videos, MainActivity mainActivity, boolean resume) {
        this.videos = videos;
        this.resume = resume;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        List videos = this.videos;
        // The dialog item index which also indexes videos, so this list must be the one the dialog
        // rows were built from.
        ResumableVideo resumableVideo = (ResumableVideo) videos.get(which);
        boolean resume = this.resume;
        MainActivity mainActivity = this.activity;
        double start = 0.0d;
        if (resume) {
            mainActivity.returningFromPlayback = true;
            mainActivity.pendingRestore = true;
            // Only the VideoItem of each entry is passed on, in list order, so index which still
            // points at the picked video.
            ArrayList items = new ArrayList(videos.size());
            Iterator iterator = videos.iterator();
            while (iterator.hasNext()) {
                items.add(((ResumableVideo) iterator.next()).video);
            }
            mainActivity.openBrowserPlayback(items, which, 0.0d);
            return;
        }
        double duration = resumableVideo.durationSeconds;
        double resumePosition = resumableVideo.positionSeconds;
        // Near the end, resume 30 seconds before the end instead.
        if (duration > 0.0d && duration - resumePosition < 35.0d) {
            // Example: a duration of 600 and a position of 580 leave 20 seconds, so the start
            // becomes 570; a duration of 20 gives -10, which is held at 0.
            double nearEnd = duration - 30.0d;
            if (nearEnd >= 0.0d) {
                start = nearEnd;
            }
            resumePosition = start;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        String title = resumableVideo.video.title;
        builder.setTitle(title);
        CharSequence[] items = (CharSequence[]) new String[]{"Play from where I left off", "Play from beginning"};
        // The adjusted offset is used only if the first option is chosen; the second option starts
        // from zero.
        ResumeChoiceClickListener listener = new ResumeChoiceClickListener(mainActivity, videos, which, resumePosition);
        builder.setItems(items, listener);
        builder.show();
    }
}
