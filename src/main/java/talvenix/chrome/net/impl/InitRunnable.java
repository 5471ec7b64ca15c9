/*
 * Runnable whose type picks the work: 0 runs the Cronet loader's init task and any other value
 * marks the native side initialized. ZERO is a shared type 0 instance.
 */
package talvenix.chrome.net.impl;

import com.kuaishou.aegon.Aegon;

public final class InitRunnable
  implements Runnable
{
  public static final InitRunnable ZERO = new InitRunnable(0);
  public final int type;
  
  @Override
  public final void run()
  {
    switch (this.type)
    {
    case 0:
      CronetLibraryLoader.runInitTask();
      return;
    default: 
      Aegon.nativeSetInitialized(true);
      return;
    }
  }
  
  public InitRunnable(int type)
  {
    this.type = type;
  }
}
