/*
 * Small functions the remote server passes around, chosen by kind: 2 and 6 stamp a stored remote
 * entry as seen now (status and command requests), 7 marks it revoked (disconnect), 3 keeps
 * network interfaces that are up and not loopback, 4 lists an interface's addresses, and 5
 * creates the empty attempt list for a new client address.
 */
package app.function;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringHelper implements Function1 {
    public final int kind;

    public StringHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.kind) {
                case 2:
                case 6:
                    return ((JSONObject) input).put("lastSeen", System.currentTimeMillis());
                case 3: {
                    NetworkInterface networkInterface = (NetworkInterface) input;
                    try {
                        return Boolean.valueOf(networkInterface.isUp() && !networkInterface.isLoopback());
                    } catch (SocketException e) {
                        // An interface whose state cannot be read is skipped, not fatal.
                        return Boolean.FALSE;
                    }
                }
                case 4:
                    return Collections.list(((NetworkInterface) input).getInetAddresses());
                case 5:
                    return new ArrayList();
                default:
                    // A revoked entry keeps its place in the list but its token no longer
                    // authenticates, so the phone has to pair again.
                    return ((JSONObject) input).put("revoked", true);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
