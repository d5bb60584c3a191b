/*
 * One saved list entry as the Likes/History dialogs and the resume listeners read it: the video,
 * how far it was watched and how long it is (both in seconds), and when the entry was saved
 * (epoch milliseconds). SavedVideos builds these when it loads a list.
 */
package app.model;

import app.tv.flow.VideoItem;

public class ResumableVideo {

    public final VideoItem video;
    public final double positionSeconds;
    public final double durationSeconds;
    public final long savedAt;

    public ResumableVideo(VideoItem video, double positionSeconds, double durationSeconds, long savedAt) {
        this.video = video;
        this.positionSeconds = positionSeconds;
        this.durationSeconds = durationSeconds;
        this.savedAt = savedAt;
    }
}
