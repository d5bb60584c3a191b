/* Base of the tasks that run one feed request with a read timeout. */
package app.media.extract;

import okio.Timeout;

public abstract class ExtractTask {
  public final FeedRequest request;
  public final Timeout readTimeout;

  public ExtractTask(FeedRequest request, Timeout readTimeout) {
    this.request = request;
    this.readTimeout = readTimeout;
  }
}
