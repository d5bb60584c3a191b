/*
 * Supplies rows for a list of ResumableVideo entries. Each row is a vertical LinearLayout holding
 * the title and, when hideProgress is false and the duration is positive, a thin bar showing how
 * far the saved position is into the video. Only the container is reused between calls; its
 * children are rebuilt each time.
 */
package app.ui.main;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import app.model.ResumableVideo;
import app.tv.flow.VideoItem;

import vn.galvator.youtubetv.ui.MainActivity;

public final class VideoListAdapter extends BaseAdapter {

    public final MainActivity activity;
    /**
     * True leaves the progress bar out of every row.
     */
    public final boolean hideProgress;

    public final List videos;

    public VideoListAdapter(List videos, MainActivity mainActivity, boolean hideProgress) {
        this.videos = videos;
        this.activity = mainActivity;
        this.hideProgress = hideProgress;
    }

    @Override
    public final int getCount() {
        return this.videos.size();
    }

    @Override
    public final Object getItem(int position) {
        return (ResumableVideo) this.videos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to a video when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ResumableVideo resumableVideo = (ResumableVideo) this.videos.get(position);
        // A recycled view that is not a LinearLayout is ignored and a new container is built;
        // orientation and padding are set only on new containers.
        LinearLayout linearLayout = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        MainActivity mainActivity = this.activity;
        if (linearLayout == null) {
            linearLayout = new LinearLayout(mainActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(20, 12, 20, 12);
        }
        // Children are cleared first, so a reused row never keeps the title or bar of another
        // video.
        linearLayout.removeAllViews();
        TextView textView = new TextView(mainActivity);
        VideoItem videoItem = resumableVideo.video;
        double duration = resumableVideo.durationSeconds;
        textView.setText(videoItem.title);
        textView.setTextSize(15.0f);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout.addView(textView);
        if (!this.hideProgress && duration > 0.0d) {
            ProgressBar progressBar = new ProgressBar(mainActivity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(1000);
            // Progress is in thousandths: position 90 of a duration of 600 gives 150, which is
            // passed through coerceAtMost with 1000 before being set.
            progressBar.setProgress(kotlin.ranges.RangesKt.coerceAtMost((int) ((resumableVideo.positionSeconds / duration) * 1000), 1000));
            progressBar.setProgressTintList(ColorStateList.valueOf(-47803));
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(1720223880));
            // Full width and 5 pixels tall, with an 8-pixel gap above the title.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
            layoutParams.topMargin = 8;
            linearLayout.addView(progressBar, layoutParams);
        }
        return linearLayout;
    }
}
