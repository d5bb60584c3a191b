/*
 * The player's name for a saved list entry: the same record as ResumableVideo (position and
 * duration in seconds, time saved in epoch milliseconds). SavedVideos loads entries as SavedVideo,
 * so they can be cast to either type.
 */
package app.tv.flow;

import app.model.ResumableVideo;

public final class SavedVideo extends ResumableVideo {

    public SavedVideo(VideoItem video, double positionSeconds, double durationSeconds, long savedAt) {
        super(video, positionSeconds, durationSeconds, savedAt);
    }
}
