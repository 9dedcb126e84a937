/*
 * Pairs an array of local transport addresses with an array of remote ones; callers build it only
 * through the static factory, which always makes a new object and keeps the given array references
 * without copying them.
 */
package com.dalromex.jingle;

import java.util.HashMap;

import org.ice4j.TransportAddress;

public final class TransportAddressPair {

    private static HashMap<String, TransportAddressPair> cache = new HashMap<String, TransportAddressPair>();

    protected TransportAddress[] localAddresses;
    protected TransportAddress[] remoteAddresses;

    private final String[] tags = null;

    public static TransportAddressPair of(TransportAddress[] local, TransportAddress[] remote) {
        return new TransportAddressPair(local, remote);
    }

    private TransportAddressPair(TransportAddress[] local, TransportAddress[] remote) {
        this.localAddresses = local;
        this.remoteAddresses = remote;
    }
}
