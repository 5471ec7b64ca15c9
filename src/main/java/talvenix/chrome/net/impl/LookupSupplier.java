/*
 * Supplies loader and native version values by type, and resolves host names through the network
 * router. get returns the loader value for type 0 and the version string for any other type, so
 * ONE and TWO behave alike there; resolve ignores type entirely.
 */
package talvenix.chrome.net.impl;

import com.kuaishou.aegon.Aegon;
import com.kuaishou.aegon.httpdns.ResolvedIP;
import com.kwai.oversea.launch.initmodule.ImageManagerInitModule;

import app.network.NetworkModule;

import dnsresolver.DnsResolvers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class LookupSupplier
  implements SafeNativeFunctionCaller.Supplier, DnsResolvers.Resolver
{
  public static final LookupSupplier ZERO = new LookupSupplier(0);
  public static final LookupSupplier ONE = new LookupSupplier(1);
  public static final LookupSupplier TWO = new LookupSupplier(2);
  public final int type;
  
  public List resolve(String host)
  {
    int i = ImageManagerInitModule.DEFAULT_FLAG;
    // Each non-empty IP string is parsed to bytes and rewrapped with the requested host name, so
    // the returned addresses report that host. The list is empty, never null, when the router
    // fails or yields nothing usable.
    ArrayList addresses = new ArrayList<>();
    try
    {
      for (ResolvedIP resolvedIP : NetworkModule.INSTANCE.getRouter().resolve(host)) {
        String mIP = resolvedIP.mIP;
        if (mIP != null && mIP.length() > 0) {
          try
          {
            // keep the resolved address under the requested host name
            addresses.add(InetAddress.getByAddress(host, InetAddress.getByName(resolvedIP.mIP).getAddress()));
          }
          catch (Exception localException2)
          {
            // skip addresses that cannot be parsed
          }
        }
      }
    }
    catch (Exception localException1)
    {
      // resolver failures yield the addresses collected so far
    }
    return addresses;
  }
  
  public LookupSupplier(int type)
  {
    this.type = type;
  }
  
  @Override
  public Object get()
  {
    switch (this.type)
    {
    case 0:
      return CronetLibraryLoader.supplyLoaderValue();
    default: 
      return Aegon.nativeGetVersionString();
    }
  }
}
