/*
 * Collects battery temperature, level and charging state from a battery broadcast into volatile
 * fields, then passes work to a single named background thread through DispatchRunnable. It also
 * builds switch authorization status packages and checks runtime permissions against the held
 * context.
 */
package app.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import talvenix.chrome.net.DispatchRunnable;
import app.evmero.config.EvmeroConfig;
import executor.NamedThreadFactory;

public class BatteryStatCollector {
  public final Executor executor;

  public volatile boolean charging;
  public volatile int level;
  public volatile int temperature;

  public final Context context;
  public final EvmeroConfig statProvider;

  public volatile boolean receiverRegistered;


  public BatteryStatCollector(Context context, EvmeroConfig provider) {
    super();
    // A single-thread executor runs dispatched tasks one at a time, in submission order.
    this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("device-stat-collector"));
    this.context = context;
    this.statProvider = provider;
  }

  public BroadcastReceiver batteryReceiver = new BatteryReceiver();

  /** One-shot receiver of the battery broadcast; outer is the collector it fills. */
  public final class BatteryReceiver extends BroadcastReceiver {
    private static final int DEFAULT_STATE = 0 ;
    public final BatteryStatCollector outer = BatteryStatCollector.this;

    @Override
    public void onReceive(Context context, Intent intent) {
      final Bundle args = intent.getExtras();
      // Broadcasts without extras are ignored and leave the receiver registered.
      if (args == null) {
        return ;
      }
      if (receiverRegistered) {
        // Unregisters through the application context; a failure is printed, and the flag is still
        // cleared so unregistering is not tried again.
        try {
          BatteryStatCollector.this.context.getApplicationContext().unregisterReceiver(batteryReceiver);
        } catch (Exception e){
          e.printStackTrace();
        }
        receiverRegistered = false ;
      }
      int currentTemp = args.getInt("temperature", DEFAULT_STATE) ;
      int levelTemp = args.getInt("level", DEFAULT_STATE);
      // A missing status reads as -1, which counts as not charging; only the charging and full
      // states set the flag.
      int state = args.getInt("status", -1);
      boolean localCharging =
        state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL;

      temperature = currentTemp ;
      level = levelTemp ;
      charging = localCharging;

      // The fields are written before execute, so the queued task sees the new values.
      executor.execute(new DispatchRunnable(this));
    }
  }

  public final ClientStat.SwitchAuthorizationStatusPackage buildSwitchAuthorizationStatus(String name, boolean open) {
    ClientStat.SwitchAuthorizationStatusPackage switchAuthorizationStatusPackage
      = new ClientStat.SwitchAuthorizationStatusPackage();
    switchAuthorizationStatusPackage.name = name;
    // An open switch maps to status 3 and a closed one to 2.
    switchAuthorizationStatusPackage.status = open ? 3 : 2;
    return switchAuthorizationStatusPackage;
  }

  public final boolean hasPermission(String permission) {
    // Below API 23 this returns false without checking.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
      && PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(permission);
  }
}
