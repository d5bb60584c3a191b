/*
 * Process-wide values the application publishes on every onCreate: the HTTP downloader, the
 * content localization and the content country.
 */
package core;

import app.dispatch.MultiHandler;
import app.model.CountryCode;
import app.model.Localization;

public final class AppGlobals {
    public static volatile MultiHandler downloader;
    public static volatile Localization localization;
    public static volatile CountryCode country;

    private AppGlobals() {
    }
}
