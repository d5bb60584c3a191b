/* Stand-in for the NewPipe Extractor library (not on Maven Central): only the members the app calls. */
package org.schabi.newpipe.extractor;

public abstract class InfoItem {
}
