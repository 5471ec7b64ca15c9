package com.kwai.oversea.plugin;

import java.util.Map;

import pluginapi.PluginApi;

public interface RegionPlugin extends PluginApi {

  /**
   * 当前国家是否为美国
   */
  boolean isUSACountry();

  /**
   * Check if in U.S. and has not consented.
   */
  boolean isUSComplianceNotConsent();

  // 執行參數清洗
  <V> Map<String, V> removeSensitiveParams(Map<String, V> params);

  /**
   * If current region plugin is available, if current plugin should take effect for current user.
   */
  boolean isAvailable();
}
