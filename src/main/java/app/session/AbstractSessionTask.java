/*
 * Adds no behaviour of its own: an abstract base that passes a feed request and a read timeout
 * straight to ExtractTask.
 */
package app.session;

import app.media.extract.ExtractTask;
import app.media.extract.FeedRequest;

import okio.Timeout;

public abstract class AbstractSessionTask extends ExtractTask {

    public AbstractSessionTask(FeedRequest request, Timeout readTimeout) {
        super(request, readTimeout);
    }
}
