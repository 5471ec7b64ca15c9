/*
 * Runnable that dispatches on a type tag: 0 runs the stored init callback's task and any other
 * value runs the stored context's task. Each constructor pairs its tag with the matching target,
 * so the cast in run holds.
 */
package talvenix.chrome.net.impl;

public final class ContextRunnable
  implements Runnable
{
  public final int type;
  public final Object target;
  
  public ContextRunnable(CronetUrlRequestContext.InitCallback callback)
  {
    this.type = 0;
    this.target = callback;
  }
  
  public ContextRunnable(CronetUrlRequestContext context)
  {
    this.type = 1;
    this.target = context;
  }
  
  @Override
  public final void run()
  {
    switch (this.type)
    {
    case 0:
      CronetUrlRequestContext.InitCallback.runCallbackTask((CronetUrlRequestContext.InitCallback)this.target);
      return;
    default: 
      CronetUrlRequestContext.runContextTask((CronetUrlRequestContext)this.target);
      return;
    }
  }
}
