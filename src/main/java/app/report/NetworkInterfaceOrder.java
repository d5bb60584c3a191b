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
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                // second is passed first, which reverses the result of comparing first to second by
                // lastSeen.
                return ComparisonsKt.compareValues(((PairedDevice) second).lastSeen, ((PairedDevice) first).lastSeen);
            default:
                // Wi-Fi and Ethernet interfaces sort before all others.
                NetworkInterface firstInterface = (NetworkInterface) first;
                String firstName = firstInterface.getName();
                Intrinsics.checkNotNullExpressionValue(firstName, "getName(...)");
                // Each interface gets rank 0 if its name passes the wlan or eth test and rank 1
                // otherwise. Only the ranks are compared, so two interfaces of the same rank
                // compare as equal.
                int secondRank = 0;
                int firstRank;
                if (!StringsKt.startsWith(firstName, "wlan", false)) {
                    String firstNameForEth = firstInterface.getName();
                    Intrinsics.checkNotNullExpressionValue(firstNameForEth, "getName(...)");
                    if (!StringsKt.startsWith(firstNameForEth, "eth", false)) {
                        firstRank = 1;
                    } else {
                        firstRank = 0;
                    }
                } else {
                    firstRank = 0;
                }
                Integer firstRankBoxed = Integer.valueOf(firstRank);
                NetworkInterface secondInterface = (NetworkInterface) second;
                String secondName = secondInterface.getName();
                Intrinsics.checkNotNullExpressionValue(secondName, "getName(...)");
                if (!StringsKt.startsWith(secondName, "wlan", false)) {
                    String secondNameForEth = secondInterface.getName();
                    Intrinsics.checkNotNullExpressionValue(secondNameForEth, "getName(...)");
                    if (!StringsKt.startsWith(secondNameForEth, "eth", false)) {
                        secondRank = 1;
                    }
                }
                return ComparisonsKt.compareValues(firstRankBoxed, Integer.valueOf(secondRank));
        }
    }
}
