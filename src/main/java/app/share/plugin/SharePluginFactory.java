/*
 * Supplies a new ShareFeaturePluginImpl on every getValue call, never a shared one.
 */
package app.share.plugin;

import com.velbeno.gifshow.share.ShareFeaturePluginImpl;

import value.ValueHolder;

public final class SharePluginFactory extends ValueHolder {
  @Override
  public Object getValue() {
    return new ShareFeaturePluginImpl();
  }
}
