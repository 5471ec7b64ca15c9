/*
 * One Runnable class that holds two tasks, chosen by mode: loading the "kwsgmain" native library,
 * or showing the out-of-space error toast.
 */
package init;

import com.kuaishou.android.security.base.exception.KSException;
import com.kuaishou.android.toast.Toasts;
import com.kwai.kibt.livepartner.game.R;

import resource.ResourceUtils;
import security.SecurityErrors;

import java.util.List;

public final class NativeLoadTask implements Runnable
{
  public static final NativeLoadTask loadSoTask = new NativeLoadTask(0);
  public static final NativeLoadTask noSpaceToastTask = new NativeLoadTask(1);
  public final int mode;

  @Override
public final void run() {
    // Mode 0 loads the library and returns. Every other mode, including 1, falls through to the
    // toast below.
    switch (mode) {
      case 0:
        try {
          System.loadLibrary("kwsgmain");
          return;
        } catch (Throwable th) {
          List<Exception> errors = SecurityErrors.errors;
          SecurityErrors.report(new KSException(String.format("acme app load securityso error [%s]", th.getMessage()), -777));
          return;
        }
    }
    Toasts.error(ResourceUtils.getString(R.string.no_space));
}

  public NativeLoadTask(int i) {
    mode = i;
  }
}
