/* Stand-in for the NewPipe Extractor library (not on Maven Central): one video of a result page. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.InfoItem;

public class StreamInfoItem extends InfoItem {
    private final String url;
    private final String name;
    private final String thumbnailUrl;
    private final long duration;
    private final String uploaderName;
    private final String textualUploadDate;
    private final long viewCount;

    /**
     * Unlike the library, whose items get most fields through setters after construction, this
     * stub takes every field here.
     */
    public StreamInfoItem(String url, String name, String thumbnailUrl, long duration, String uploaderName,
                          String textualUploadDate, long viewCount) {
        this.url = url;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
        this.uploaderName = uploaderName;
        this.textualUploadDate = textualUploadDate;
        this.viewCount = viewCount;
    }

    public String getUrl() { return url; }
    public String getName() { return name; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public long getDuration() { return duration; }
    public String getUploaderName() { return uploaderName; }
    public String getTextualUploadDate() { return textualUploadDate; }
    public long getViewCount() { return viewCount; }
}
