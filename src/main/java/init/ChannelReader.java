/*
 * Provides a stateless Runnable singleton that fills the shared AppInfo.channel field.
 * AppInfo.getApplication is called outside the try, so a failure there propagates to the caller
 * instead of falling back.
 */
package init;

import android.content.res.AssetManager;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.core3.AppInfo;
import app.util5.StringUtils;

public final class ChannelReader implements Runnable
{
  public static final ChannelReader INSTANCE = new ChannelReader();

  // Reads the channel name from the first line of the bundled asset, "UNKNOWN" if missing or empty.
  @Override
public final void run() {
    AssetManager assets = AppInfo.getApplication().getAssets();
    BufferedReader bufferedReader = null;
    try {
      bufferedReader = new BufferedReader(new InputStreamReader(assets.open("channel.mf")));
      String readLine = bufferedReader.readLine();
      if (StringUtils.isEmpty(readLine)) {
        AppInfo.channel = "UNKNOWN";
      } else {
        AppInfo.channel = readLine;
      }
    } catch (Exception e2) {
      e2.printStackTrace();
      AppInfo.channel = "UNKNOWN";
    } finally {
      // The reader is null only if opening the asset failed. Close errors are logged and do not
      // alter the channel already set.
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
