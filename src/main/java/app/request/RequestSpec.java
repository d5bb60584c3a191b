/* What a feed request asks for; FeedRequest subclasses supply it. */
package app.request;

public interface RequestSpec {}
