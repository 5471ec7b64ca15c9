/*
 * A shared Runnable that turns on the KPG decoder optimization through KpgUtil each time it runs.
 */
package init;

import com.kwai.oversea.launch.initmodule.ImageManagerInitModule;
import com.kwai.sdk.libkpg.KpgUtil;

public final class KpgDecoderTask implements Runnable
{
  public static final KpgDecoderTask INSTANCE = new KpgDecoderTask();

  @Override
public final void run() {
    int i = ImageManagerInitModule.DEFAULT_FLAG;
    KpgUtil.enableDecoderOpt(true);
}
}
