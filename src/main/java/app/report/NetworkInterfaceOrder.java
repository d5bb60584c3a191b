/*
 * Comparator with two modes. Mode 0 orders PairedDevice values by lastSeen and is used by
 * listPairedDevices. Any other mode orders NetworkInterface values for getLocalIpAddress.
 */
package app.report;

import java.net.NetworkInterface;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NetworkInterfaceOrder implements Comparator {
    public final int mode;

    public NetworkInterfaceOrder(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // obj2 is passed first, which reverses the result of comparing obj to obj2 by
                // lastSeen.
                return ComparisonsKt.compareValues(((PairedDevice) obj2).lastSeen, ((PairedDevice) obj).lastSeen);
            default:
                // Wi-Fi and Ethernet interfaces sort before all others.
                NetworkInterface networkInterface = (NetworkInterface) obj;
                String name = networkInterface.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // Each interface gets rank 0 if its name passes the wlan or eth test and rank 1
                // otherwise. Only the ranks are compared, so two interfaces of the same rank
                // compare as equal.
                int i = 0;
                int i1;
                if (!StringsKt.startsWith(name, "wlan", false)) {
                    String name2 = networkInterface.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                    if (!StringsKt.startsWith(name2, "eth", false)) {
                        i1 = 1;
                    } else {
                        i1 = 0;
                    }
                } else {
                    i1 = 0;
                }
                Integer numValueOf = Integer.valueOf(i1);
                NetworkInterface networkInterface2 = (NetworkInterface) obj2;
                String name3 = networkInterface2.getName();
                Intrinsics.checkNotNullExpressionValue(name3, "getName(...)");
                if (!StringsKt.startsWith(name3, "wlan", false)) {
                    String name4 = networkInterface2.getName();
                    Intrinsics.checkNotNullExpressionValue(name4, "getName(...)");
                    if (!StringsKt.startsWith(name4, "eth", false)) {
                        i = 1;
                    }
                }
                return ComparisonsKt.compareValues(numValueOf, Integer.valueOf(i));
        }
    }
}
