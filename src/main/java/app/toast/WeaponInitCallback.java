/*
 * Acts as both a widget params configurator and a request callback through one shared instance
 * created with type 1. On a failed request it reads WeaponSdkInitModule's initialized flag.
 */
package app.toast;

import com.kuaishou.weapon.RequestCallback;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.oversea.launch.initmodule.WeaponSdkInitModule;

public final class WeaponInitCallback implements WidgetUtils.ParamsConfigurator, RequestCallback {

    public static final WeaponInitCallback INSTANCE = new WeaponInitCallback(1);

    public WeaponInitCallback(int type) {
    }

    @Override
    public void onRequestFail() {
        boolean initialized = WeaponSdkInitModule.initialized;
    }
}
