/*
 * Wires one ConfigProvider into the network layer at attach time. The same instance goes to
 * NetworkSettings, to a new NetworkConfigHolder in NetworkRegistry, to a NetworkConfigProvider
 * stored as GsonHolder.INSTANCE and to a NetworkClientFactory stored as
 * HttpClientProviders.DEFAULT. The provider reports a 0.01 stat sample ratio for every service.
 * Its host interceptor can supply a debug domain in pre-online builds. The method also sets the
 * host-context delegate and the net checker, and in debug mode queues the connectivity proxy
 * installer.
 */
package com.kwai.oversea.launch.initmodule;

import android.content.Context;

import com.kuaishou.aegon.netcheck.NetCheck;

import javax.net.ssl.SSLSocketFactory;

import api.ConfigProvider;
import app.core3.AppInfo;
import app.loader.LibraryLoaderImpl;
import app.storage.DefaultPreferences;
import app.util5.StringUtils;
import app.router.Domain;
import app.util2.AppUtils;
import init.ConnectivityProxyInstaller;
import interceptor.HostInterceptor;
import app.network.GsonHolder;
import app.network.HostGroup;
import live.host.DelegatingHostContext;
import net.garrobex.HttpClientProviders;
import netconfig.NetworkClientFactory;
import netconfig.NetworkConfigHolder;
import netconfig.NetworkConfigProvider;
import netconfig.NetworkSettings;
import on.TalvenixManager;
import registry.NetworkRegistry;

import app.init.InitModule;

public class NetworkInitModule extends InitModule {
  @Override
  public void onAttach(Context context) {
    NetworkSettings networkSettings = NetworkSettings.INSTANCE;
    ConfigProvider configProvider = new ConfigProvider() {
      @Override
      public float getStatSampleRatio(String serviceId) {
        // The serviceId is ignored, so every service is sampled at 0.01, one call in a hundred.
        return 0.01f;
      }

      @Override
      public float getStatSuccessSampleRatio(String serviceId) {
        return 0.01f;
      }

      @Override
      public HostInterceptor getHostInterceptor() {
        return new HostInterceptor() {
          // 预发布环境下使用本地配置的调试域名
          @Override
          public Domain getDomain(HostGroup group) {
            if (!AppUtils.isPreOnline()) {
              return null;
            }
            // The DebugHost preference defaults to empty, which, like a missing value, yields no
            // Domain.
            String value = DefaultPreferences.prefs.getString("DebugHost", "");
            if (StringUtils.isEmpty(value)) {
              return null;
            }
            return new Domain(value, false);
          }

          @Override
          public boolean isEnabled() {
            return false;
          }

          @Override
          public SSLSocketFactory getSslSocketFactory(HostGroup group, String host) {
            return null;
          }
        };
      }
    };
    // These static ratios match what configProvider returns, so both sources give 0.01.
    NetworkSettings.statSampleRatio = 0.01F;
    NetworkSettings.statSuccessSampleRatio = 0.01F;
    NetworkSettings.configProvider = configProvider;
    NetworkConfigHolder configHolder = new NetworkConfigHolder();
    configHolder.configProvider = configProvider;
    NetworkRegistry.configHolder = configHolder;
    NetworkConfigProvider networkConfigProvider = new NetworkConfigProvider(configProvider);
    GsonHolder.INSTANCE = networkConfigProvider;
    NetworkClientFactory clientFactory = new NetworkClientFactory(configProvider);
    HttpClientProviders.DEFAULT = clientFactory;

    // The installer is submitted to the init executor rather than run inline, so it may still be pending
    // when this method returns.
    if(AppInfo.debugMode){
      ConnectivityProxyInstaller installer = ConnectivityProxyInstaller.INSTANCE;
      executor.submit(installer);
    }
    DelegatingHostContext.InstanceHolder.INSTANCE.delegate = new LibraryLoaderImpl(1);
    TalvenixManager.Holder.INSTANCE.netChecker = NetCheck.DEFAULT_CHECKER;
  }
}
