/*
 * Immutable value for one stored remote, built by listPairedDevices from its JSON entry, with an
 * activity check and field-wise equality.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;

public final class PairedDevice {
    public final String id;
    public final String name;
    public final boolean revoked;
    public final String token;
    public final long lastSeen;

    public PairedDevice(String id, String name, String token, long lastSeen, boolean revoked) {
        this.id = id;
        this.name = name;
        this.token = token;
        this.lastSeen = lastSeen;
        this.revoked = revoked;
    }

    // Not revoked and seen within the last 8 seconds.
    public final boolean isActive() {
        // The bound is strict, so a device last seen exactly 8000 ms ago is already inactive; a
        // revoked device is never active, whatever its lastSeen.
        return !this.revoked && System.currentTimeMillis() - this.lastSeen < 8000;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairedDevice)) {
            return false;
        }
        PairedDevice other = (PairedDevice) obj;
        // All five fields take part, so two snapshots of the same remote stop being equal once
        // lastSeen changes.
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.token, other.token) && this.lastSeen == other.lastSeen && this.revoked == other.revoked;
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields as equals with multiplier 31, so equal objects always get
        // equal hashes.
        return Boolean.hashCode(this.revoked) + ((Long.hashCode(this.lastSeen) + ((this.token.hashCode() + ((this.name.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Device(id=" + this.id + ", name=" + this.name + ", token=" + this.token + ", lastSeen=" + this.lastSeen + ", revoked=" + this.revoked + ")";
    }
}
