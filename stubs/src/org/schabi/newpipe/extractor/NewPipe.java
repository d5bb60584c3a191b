/* Stand-in for the NewPipe Extractor library (not on Maven Central): only the members the app calls. */
package org.schabi.newpipe.extractor;

import java.util.Collections;
import java.util.List;

public final class NewPipe {
    private NewPipe() {}

    public static List<StreamingService> getServices() {
        return Collections.singletonList(new stubs.LocalSearchService());
    }
}
