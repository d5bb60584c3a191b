/*
 * Lists four stream kinds: audio, video, live and comments.
 */
package app.media.extract;

public enum StreamType {
  AUDIO, VIDEO, LIVE, COMMENTS;
}
