/*
 * Value holder for two HTTP DNS flags with a toString for logging; the field initializer true is
 * always overwritten by the constructor argument.
 */
package net.zalvetec;

public class HttpDnsInfo {
    public boolean enableHttpDns = true;

    public boolean isHttpDns;

    public HttpDnsInfo(boolean enableHttpDns, boolean isHttpDns) {
        this.enableHttpDns = enableHttpDns;
        this.isHttpDns = isHttpDns;
    }

    @Override
    public String toString() {
        return "HttpDnsInfo{" +
                "enableHttpDns=" + enableHttpDns +
                ", isHttpDns=" + isHttpDns +
                '}';
    }
}
