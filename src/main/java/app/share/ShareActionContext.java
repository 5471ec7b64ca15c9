/*
 * Holds the share helper, upload parameters, target platform and callback for one share-panel
 * action. The targetId argument is accepted but not stored.
 */
package app.share;

import app.upload2.UploadParams;

import com.kwai.oversea.live.share.LiveShareHelper;

import sharepanel.SharePanel;

import shareplatform.SharePlatform;

public class ShareActionContext implements SharePanel.Listener {
  public final LiveShareHelper shareHelper;
  public final UploadParams shareInfo;
  public final SharePlatform shareTarget;
  public final SharePlatform.ShareCallback shareCallback;

  public ShareActionContext(LiveShareHelper helper, UploadParams info, long targetId, SharePlatform platform, SharePlatform.ShareCallback callback) {
    this.shareHelper = helper;
    this.shareInfo = info;
    this.shareTarget = platform;
    this.shareCallback = callback;
  }
}
