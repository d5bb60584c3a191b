/*
 * Holds a fixed set of seven integer codes, shared as one static set.
 */
package app.network;

import java.util.Set;

import core.HttpPlugin;
import kotlin.collections.SetsKt;

public final class RetryableStatusCodes implements HttpPlugin {

    public static final Set<Integer> retryableCodes = SetsKt.setOf(new Integer[]{300, 301, 404, 405, 410, 414, 501});
}
