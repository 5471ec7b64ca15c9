/*
 * Each getValue call builds a new LoginPluginImpl rather than returning a shared one.
 */
package login.ui;

import com.kwai.oversea.login.LoginPluginImpl;

import value.ValueHolder;

public final class LoginPluginFactory extends ValueHolder {

  @Override
  public Object getValue() {
    return new LoginPluginImpl();
  }
}
