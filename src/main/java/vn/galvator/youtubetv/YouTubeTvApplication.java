/*
 * Sets up process-wide state when the app starts. It supplies an image pipeline with its own
 * downloader and decoder factories, and once per process starts the remote-control side: it
 * creates the pairing PIN, tries to hold a Wi-Fi multicast lock kept in a static field, and starts
 * two named background threads. Every onCreate then builds a downloader, an en-GB locale and a VN
 * country code, may emit a trace, and publishes the three values into AppGlobals.
 */
package vn.galvator.youtubetv;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.concurrent.ThreadsKt;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.image.ComputationTask;
import app.image.ImageConfigProvider;
import coil3.ImageLoader;

import app.model.CountryCode;
import app.model.Localization;

import app.dispatch.MultiHandler;

import app.report.RemoteServer;

import functions.Producer;

import guard.GuardState;

import java.util.Objects;

import core.AppGlobals;

import diagnostics.Tracer;

public final class YouTubeTvApplication extends Application implements ImageConfigProvider {
    // Kept for the whole app lifetime; a collected MulticastLock releases itself.
    private static WifiManager.MulticastLock multicastLock;

    @Override
    public ImageLoader createLoader(Context context) {
        // The builder gets separate factories for downloading and decoding; the decoder factory
        // also captures the context passed in.
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.memoryCache(new Producer(1));
        builder.diskCache(new ComputationTask(3, context));
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RemoteServer server = RemoteServer.INSTANCE;
        RemoteServer.appContext = getApplicationContext();
        // The outer check skips the lock once set up; the inner check under the RemoteServer
        // monitor lets only one caller run the block.
        if (!RemoteServer.initialized) {
            synchronized (server) {
                if (!RemoteServer.initialized) {
                    // The flag is set before any work, so a failure below still leaves the server
                    // marked as initialized and it is not retried.
                    RemoteServer.initialized = true;
                    RemoteServer.getOrCreatePin();
                    Object result;
                    try {
                        Context appContext = RemoteServer.appContext;
                        result = null;
                        Object systemService;
                        Context applicationContext;
                        // A missing context at either level leaves systemService null, so no lock
                        // is taken and result stays null.
                        if (appContext != null && (applicationContext = appContext.getApplicationContext()) != null) {
                            systemService = applicationContext.getSystemService(Context.WIFI_SERVICE);
                        } else {
                            systemService = null;
                        }
                        WifiManager manager;
                        if (systemService instanceof WifiManager) {
                            manager = (WifiManager) systemService;
                        } else {
                            manager = null;
                        }
                        if (manager != null) {
                            WifiManager.MulticastLock lock = manager.createMulticastLock("YTVLite:LAN-discovery");
                            if (lock != null) {
                                // With reference counting off, one release frees the lock however
                                // many times acquire was called.
                                lock.setReferenceCounted(false);
                                lock.acquire();
                                multicastLock = lock;
                                result = lock;
                            }
                        }
                    } catch (Throwable e) {
                        // The throwable is wrapped into a failure value so it can be reported
                        // below without stopping startup.
                        result = ResultKt.createFailure(e);
                    }
                    Throwable error = result instanceof Result.Failure failure ? failure.exception : null;
                    if (error != null) {
                        // Only a failure is logged; a null result or the lock itself passes
                        // silently, and the threads below start in every case.
                        Log.w("YTV-Discovery", "Unable to acquire Wi-Fi multicast lock", error);
                    }
                    ThreadsKt.thread(true, true, null, "YTL-Remote-HTTP", -1, new Producer(5));
                    ThreadsKt.thread(true, true, null, "YTL-Remote-Discovery", -1, new Producer(6));
                }
            }
        }
        String format = "Initializing with downloader={}, localization={}, country={}";
        MultiHandler downloader = new MultiHandler(0);
        Localization localization = new Localization("en", "GB");
        CountryCode country = new CountryCode("VN");
        Object[] args = {downloader, localization, country};
        // The message is only walked when the guard state differs from its expected value.
        if (GuardState.current != GuardState.expected) {
            // The message is assembled but never emitted; only the trace call follows.
            StringBuilder sb = new StringBuilder(Math.min(32, 48) + format.length());
            int index = 0;
            int argIndex = 0;
            while (index < format.length()) {
                char ch = format.charAt(index);
                // A doubled brace is skipped as an escape and never counts as a placeholder.
                if (ch == '{' && index + 1 < format.length() && format.charAt(index + 1) == '{') {
                    index += 2;
                    continue;
                }
                if (ch == '}' && index + 1 < format.length() && format.charAt(index + 1) == '}') {
                    index += 2;
                    continue;
                }
                if (ch != '{') {
                    index++;
                    continue;
                }
                // A brace with no closing partner copies the rest of the format and ends the walk.
                int close = format.indexOf('}', index + 1);
                if (close < 0) {
                    sb.append(format, index, format.length());
                    break;
                }
                // Placeholders consume arguments in order up to the three supplied; any further
                // ones are copied literally, braces included.
                if (argIndex < 3) {
                    Objects.toString(args[argIndex]);
                    argIndex++;
                } else {
                    sb.append(format, index, close + 1);
                }
                index = close + 1;
            }
            if (GuardState.current != GuardState.expected) {
                Tracer.trace(1);
            }
        }
        // These assignments run on every onCreate, even when the one-time server block was
        // skipped.
        AppGlobals.downloader = downloader;
        AppGlobals.localization = localization;
        AppGlobals.country = country;
    }
}
