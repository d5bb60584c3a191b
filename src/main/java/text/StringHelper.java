/*
 * Turns a paired remote into the text the management screen compares between refreshes: id, name,
 * revoked flag and whether it is active, so the rows are rebuilt when a phone connects, goes
 * offline or is disconnected, but not on every lastSeen update.
 */
package text;

import app.report.PairedDevice;

import kotlin.jvm.functions.Function1;

public final class StringHelper implements Function1 {
    public final int kind;

    public StringHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        PairedDevice device = (PairedDevice) input;
        return device.id + ":" + device.name + ":" + device.revoked + ":" + device.isActive();
    }
}
