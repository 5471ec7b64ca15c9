/*
 * Replaces ConnectivityManager's internal mService binder object with a dynamic proxy implementing
 * IConnectivityManager. Calls then go through NetworkInfoProxyHandler, which is handed the
 * original service.
 */
package init;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.lang.reflect.Proxy;

import app.core3.AppInfo;
import app.network4.NetworkInfoProxyHandler;
import reflection.FieldAccessor;
import utils.ReflectionUtils;

public final class ConnectivityProxyInstaller implements Runnable
{
  public static final ConnectivityProxyInstaller INSTANCE = new ConnectivityProxyInstaller();

  // On API 23-24 wraps ConnectivityManager's binder service in a dynamic proxy.
  @Override
public final void run() {
    // The field name and the interface are platform internals looked up by name. Any failure is
    // swallowed, and the manager keeps its original service.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
      try {
        Application context = AppInfo.getApplication();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Object service = FieldAccessor.getFieldValue(ConnectivityManager.class, connectivityManager, "mService", null);
        // Without an existing service there is nothing to delegate to, so no proxy is installed.
        if (service != null) {
          ReflectionUtils.setField(connectivityManager, "mService", Proxy.newProxyInstance(ConnectivityManager.class.getClassLoader(), new Class[]{Class.forName("android.net.IConnectivityManager")}, new NetworkInfoProxyHandler(context, service)));
        }
      } catch (Exception e) {
      }
    }
}
}
