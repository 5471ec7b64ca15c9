/*
 * One class fills three roles through shared instances: a host resolver backed by the app's API
 * service, a native-library loader for the Arya engine, and a switch listener that saves the
 * mock-address preference. The constructor argument is discarded, so the three instances behave
 * the same and differ only by name.
 */
package init;

import com.kuaishou.aegon.httpdns.ResolvedIP;
import com.kwai.oversea.launch.initmodule.ImageManagerInitModule;
import com.kwai.video.arya.AryaInitConfig;
import com.kwai.video.ksmedialivekit.LiveKitSoLoader;
import com.velbeno.gifshow.widget.SlipSwitchButton;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import app.core3.AppInfo;
import app.util6.PreferenceUtil;
import app.storage.LivePreferences;

public final class NetworkInitHelper implements SlipSwitchButton.OnSwitchChangeListener, AryaInitConfig.AryaSoLoader
{
  public static final NetworkInitHelper hostResolver = new NetworkInitHelper(0);
  public static final NetworkInitHelper soLoader = new NetworkInitHelper(1);
  public static final NetworkInitHelper switchListener = new NetworkInitHelper(2);

  // Resolves a host through the app's DNS service; entries that cannot be parsed are skipped.
  public List<InetAddress> resolveAddresses(String host) {
    int i = ImageManagerInitModule.DEFAULT_FLAG;
    ArrayList<InetAddress> resolvedAddress = new ArrayList();
    try
    {
      // A failure in the resolve call itself ends the loop, and the addresses gathered so far are
      // returned rather than an exception.
      for (ResolvedIP ip : AppInfo.getApiService().resolve(host)) {
        if ((ip.mIP != null) && (ip.mIP.length() > 0)) {
          try {
            resolvedAddress.add(InetAddress.getByAddress(host, InetAddress.getByName(ip.mIP).getAddress()));
          } catch (Exception localException1) {
          }
        }
      }
    } catch (Exception localException2) {
    }
    return resolvedAddress;
  }

  @Override
  public void loadLibrary(String libraryName) {
    // Arya libraries are loaded through LiveKitSoLoader rather than directly.
    LiveKitSoLoader.loadLibrary(libraryName);
  }

  @Override
  public void onSwitchChanged(SlipSwitchButton switchButton, boolean checked)
  {
    // Stores the new switch state under "enableMockAddress" in LivePreferences.prefs each time it
    // changes.
    PreferenceUtil.saveBoolean(LivePreferences.prefs, "enableMockAddress", checked);
  }

  public NetworkInitHelper(int i) {}
}
