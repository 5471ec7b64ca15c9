/*
 * Resolves hostnames for OkHttp. A host pinned through addHostMap resolves to exactly its one
 * stored address, and every other host goes to the system resolver.
 */
package com.velbeno.download;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * System DNS, except for hosts given a fixed IP with addHostMap.
 */
public class DownloadDns implements Dns {
    private final Map<String, String> mHostMap = new ConcurrentHashMap<>();

    public void addHostMap(String host, String ip) {
        // A null ip removes the pin, because ConcurrentHashMap rejects null values.
        if (ip == null) {
            mHostMap.remove(host);
        } else {
            mHostMap.put(host, ip);
        }
    }

    public String getHostIP(String host) {
        return mHostMap.get(host);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = mHostMap.get(hostname);
        if (ip != null) {
            // The stored value goes through InetAddress.getByName, so a literal IP is only parsed,
            // not looked up.
            return Collections.singletonList(InetAddress.getByName(ip));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
