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

    public ResumeDialogClickListener(List list, MainActivity mainActivity, boolean z) {
        this.videos = list;
        this.resume = z;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        List list = this.videos;
        // The dialog item index i also indexes videos, so this list must be the one the dialog
        // rows were built from.
        ResumableVideo resumableVideo = (ResumableVideo) list.get(i);
        boolean z = this.resume;
        MainActivity mainActivity = this.activity;
        double d = 0.0d;
        if (z) {
            mainActivity.returningFromPlayback = true;
            mainActivity.pendingRestore = true;
            // Only the VideoItem of each entry is passed on, in list order, so index i still
            // points at the picked video.
            ArrayList arrayList = new ArrayList(list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((ResumableVideo) it.next()).videoId);
            }
            mainActivity.openBrowserPlayback(arrayList, i, 0.0d);
            return;
        }
        double d2 = resumableVideo.durationSeconds;
        double d3 = resumableVideo.positionSeconds;
        // Near the end, resume 30 seconds before the end instead.
        if (d2 > 0.0d && d2 - d3 < 35.0d) {
            // Example: a duration of 600 and a position of 580 leave 20 seconds, so the start
            // becomes 570; a duration of 20 gives -10, which is held at 0.
            double d4 = d2 - 30.0d;
            if (d4 >= 0.0d) {
                d = d4;
            }
            d3 = d;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        String str = resumableVideo.videoId.title;
        builder.setTitle(str);
        CharSequence[] items = (CharSequence[]) new String[]{"Play from where I left off", "Play from beginning"};
        // The adjusted offset is used only if the first option is chosen; the second option starts
        // from zero.
        ResumeChoiceClickListener listener = new ResumeChoiceClickListener(mainActivity, list, i, d3);
        builder.setItems(items, listener);
        builder.show();
    }
}
