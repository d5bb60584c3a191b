/*
 * Zero-argument block chosen by kind: 1 builds the image loader's memory cache, 5 runs the remote
 * control's HTTP listen loop and 6 its LAN discovery loop (both on the threads the application
 * starts).
 */
package functions;

import app.report.RemoteServer;
import coil3.memory.MemoryCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Producer implements Function0 {
    public final int kind;

    public Producer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                // An eighth of the heap the VM may grow to.
                return new MemoryCache.Builder().maxSizeBytes(Runtime.getRuntime().maxMemory() / 8).build();
            case 5:
                RemoteServer.runHttpServer();
                return Unit.INSTANCE;
            default:
                RemoteServer.runDiscovery();
                return Unit.INSTANCE;
        }
    }
}
