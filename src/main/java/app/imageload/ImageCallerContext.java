/*
 * Carries four public values for an image load (decode profile, session id, last procedure and
 * downloader), prints them through toString, and implements the parameters-provider interface
 * through get.
 */
package app.imageload;

import java.util.Map;

import androidx.annotation.NonNull;
import decode.DecodeProfile;
import params.Parameter;
import params.ParametersProvider;

public class ImageCallerContext implements ParametersProvider {
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("KwaiImageCallerContext{");
    // Only decodeProfile, sessionId, lastProcedure and downloader are read from the object. Every
    // other entry is written as a literal null or false, so the output always has the same keys in
    // the same order.
    sb.append("mImageSource=").append((Object)null);
    sb.append(", mAnchorPath='").append((String)null).append('\'');
    sb.append(", mUrl='").append((String)null).append('\'');
    sb.append(", mPhotoId='").append((String)null).append('\'');
    sb.append(", mLlsid='").append((String)null).append('\'');
    sb.append(", mIsAdFeed=").append(false);
    sb.append(", mDecodeProfile=").append(decodeProfile);
    sb.append(", mSessionId='").append(sessionId).append('\'');
    sb.append(", mLastProcedure='").append(lastProcedure).append('\'');
    sb.append(", mFeedType='").append((String)null).append('\'');
    sb.append(", mPhotoType='").append((String)null).append('\'');
    sb.append(", mDownloader='").append(downloader).append('\'');
    sb.append(", mParameters=").append((Object)null);
    sb.append('}');
    return sb.toString();
  }

  public DecodeProfile decodeProfile;
  public String sessionId;
  public String lastProcedure;
  public String downloader;

  @Override
  @NonNull
  public Map<String, Parameter> get() {
    return null;
  }
}
