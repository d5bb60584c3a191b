/*
 * Stateless predicate that is true only for Inet4Address values; getLocalIpAddress uses it to skip
 * IPv6 addresses.
 */
package app.report;

import java.net.Inet4Address;

import kotlin.jvm.functions.Function1;

public final class Ipv4Filter implements Function1 {
    public static final Ipv4Filter INSTANCE = new Ipv4Filter();

    @Override
    public final Object invoke(Object address) {
        return Boolean.valueOf(address instanceof Inet4Address);
    }
}
