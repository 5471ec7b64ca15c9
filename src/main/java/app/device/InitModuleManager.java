/*
 * Drives a fixed, ordered list of startup modules through the application's lifecycle. The
 * constructor builds the list once; onAttach and onCreate forward to every module in list order.
 * onCreate also registers the manager on the default EventBus, so later login and logout events
 * fan out to each module on the main thread. Because every callback walks the same list, a
 * module's position decides whether the modules it relies on have already run for that phase.
 */
package app.device;

import android.app.Application;
import android.content.Context;

import com.kwai.oversea.launch.initmodule.ActivityContextInitModule;
import com.kwai.oversea.launch.initmodule.AlbumInitModule;
import com.kwai.oversea.launch.initmodule.AppDirInitModule;
import com.kwai.oversea.launch.initmodule.VelvaraInitModule;
import com.kwai.oversea.launch.initmodule.CacheSizeCalculateInitModule;
import com.kwai.oversea.launch.initmodule.ChannelInitModule;
import com.kwai.oversea.launch.initmodule.DFPInitModule;
import com.kwai.oversea.launch.initmodule.DeviceInfoInitModule;
import com.kwai.oversea.launch.initmodule.DomainConfigInitModule;
import com.kwai.oversea.launch.initmodule.HookInitModule;
import com.kwai.oversea.launch.initmodule.ImageManagerInitModule;
import com.kwai.oversea.launch.initmodule.KNetInitModule;
import com.kwai.oversea.launch.initmodule.EvmeroInitModule;
import com.kwai.oversea.launch.initmodule.KwaiWebInitModule;
import com.kwai.oversea.launch.initmodule.LogManagerInitModule;
import com.kwai.oversea.launch.initmodule.NetworkInitModule;
import com.kwai.oversea.launch.initmodule.PerformMonitorFirstInitModule;
import com.kwai.oversea.launch.initmodule.PreferenceInitModule;
import com.kwai.oversea.launch.initmodule.ToastInitModule;
import com.kwai.oversea.launch.initmodule.WeaponSdkInitModule;
import com.velbeno.gifshow.apm.PerformanceMonitorInitModule;
import com.velbeno.gifshow.event.LoginEvent;
import com.velbeno.gifshow.event.LogoutEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.init.AppLifecycle;
import app.init.InitModule;
import app.live.LiveInitTask;

public class InitModuleManager implements AppLifecycle {

    public List<InitModule> modules = new ArrayList<>();

    /**
     * Insert new modules after the ones they depend on, since onAttach, onCreate, onLogin and
     * onLogout all iterate in this order.
     */
    public InitModuleManager() {
        modules.add(new PreferenceInitModule());
        modules.add(new HookInitModule());
        modules.add(new ActivityContextInitModule());
        modules.add(new VelvaraInitModule());
        modules.add(new EvmeroInitModule());
        modules.add(new PerformMonitorFirstInitModule());
        modules.add(new DFPInitModule());
        modules.add(new DeviceInfoInitModule());
        modules.add(new WeaponSdkInitModule());
        modules.add(new KNetInitModule());
        modules.add(new NetworkInitModule());

        modules.add(new ChannelInitModule());
        modules.add(new AppDirInitModule());
        modules.add(new LogManagerInitModule());
        modules.add(new CacheSizeCalculateInitModule());
        modules.add(new ImageManagerInitModule());
        modules.add(new ToastInitModule());
        modules.add(new LiveInitTask());
        modules.add(new PerformanceMonitorInitModule());
        modules.add(new KwaiWebInitModule());
        modules.add(new AlbumInitModule());
        modules.add(new DomainConfigInitModule());
    }


    @Override
    public void onCreate(Application application) {
        // The isRegistered check stops a second onCreate from registering again, which EventBus
        // would reject with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        for (InitModule module : modules) {
            // Modules run one at a time; an exception from one stops the loop, so later modules
            // never get onCreate.
            module.onCreate(application);
        }
    }

    @Override
    public void onAttach(Context base) {
        for (InitModule module : modules) {
            module.onAttach(base);
        }
    }

    /**
     * Delivered only once onCreate has registered this manager; ThreadMode.MAIN runs the handler
     * on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        for (InitModule module : modules) {
            module.onLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        for (InitModule module : modules) {
            module.onLogout();
        }
    }
}
