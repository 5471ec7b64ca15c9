package com.kwai.middleware.leia.degrade;

import androidx.annotation.Keep;

@Keep
public enum ApiRequestTiming {

  /**
   * 默认 timing
   */
  DEFAULT,

  /**
   * 冷启动
   */
  COLD_START,

  /**
   * 首页 create
   */
  ON_HOME_PAGE_CREATED,

  /**
   * 进入前台
   */
  ON_FOREGROUND,

  /**
   * 进入后台
   */
  ON_BACKGROUND,

  /**
   * 登录成功
   */
  LOGIN,
  /**
   * 退出登录
   */
  LOGOUT,

  /**
   * 应用启动之后
   */
  AFTER_STARTUP,

  /**
   * 应用启动 AB 请求完成之后
   */
  AFTER_ABTEST,

  /**
   * 网络切换
   */
  NETWORK_CHANGED,

  /**
   * 闲时请求
   */
  BUSY_TIME,
  /**
   * 闲时非默认请求
   */
  BUSY_TIME_NON_DEFAULT;

}
