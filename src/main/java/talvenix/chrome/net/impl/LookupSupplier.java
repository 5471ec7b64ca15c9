package talvenix.chrome.net.impl;

import com.kuaishou.aegon.Aegon;
import com.kuaishou.aegon.httpdns.ResolvedIP;
import com.kwai.oversea.launch.initmodule.ImageManagerInitModule;

import app.network.NetworkModule;

import dnsresolver.DnsResolvers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * One class serves as both a native-value supplier and a DNS resolver; type chooses what get()
 * returns.
 */
public final class LookupSupplier
  implements SafeNativeFunctionCaller.Supplier, DnsResolvers.Resolver
{
  public static final LookupSupplier ZERO = new LookupSupplier(0);
  public static final LookupSupplier ONE = new LookupSupplier(1);
  public static final LookupSupplier TWO = new LookupSupplier(2);
  public final int type;
  
  /**
   * Never throws; yields an empty list if nothing resolves. Each address keeps the requested host
   * as its name.
   */
  public List resolve(String paramString)
  {
    int i = ImageManagerInitModule.DEFAULT_FLAG;
    ArrayList localArrayList = new ArrayList<>();
    try
    {
      for (ResolvedIP localResolvedIP : NetworkModule.INSTANCE.getRouter().resolve(paramString)) {
        String mIP = localResolvedIP.mIP;
        if (mIP != null && mIP.length() > 0) {
          try
          {
            // keep the resolved address under the requested host name
            localArrayList.add(InetAddress.getByAddress(paramString, InetAddress.getByName(localResolvedIP.mIP).getAddress()));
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
    return localArrayList;
  }
  
  public LookupSupplier(int paramInt)
  {
    this.type = paramInt;
  }
  
  @Override
  public Object get()
  {
    // Only type 0 differs: every other type, including ONE and TWO, returns the native version
    // string.
    switch (this.type)
    {
    case 0:
      return CronetLibraryLoader.supplyLoaderValue();
    default: 
      return Aegon.nativeGetVersionString();
    }
  }
}
