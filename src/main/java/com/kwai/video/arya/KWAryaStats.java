/*
 * Turns JSON strings of call statistics into plain objects with public fields, one nested class
 * per kind of report: network, local and remote video, local and remote audio, and overall call
 * usage. Each constructor passes its string to a private parser that reads keys named by the outer
 * class's shared constants, so one key such as transKbps feeds a differently named field in each
 * class. Parsing stops at the first missing key, wrong type or malformed input, and the exception
 * is printed. Fields read before the failure keep their parsed values and later ones keep their
 * defaults. Each print method writes the current field values to the Android log.
 */
package com.kwai.video.arya;

import android.util.Log;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class KWAryaStats {
  /**
   * JSON keys shared by the nested classes; every stats string is expected to carry callId, and
   * only the two remote classes read userId.
   */
  private static final String kCallId = "callId";
  private static final String kSessionId = "sessionId";
  private static final String kUserId = "userId";

  /////////////////////////////////////////////////////////////////////////////
  ///// properties of KWAryaNetworkStats
  private static final String kRtt = "rtt";
  private static final String kUpLinkLostRate = "upLinkLostRate";
  private static final String kDownLinkLostRate = "downLinkLostRate";
  private static final String kUpLinkBandwidth = "upLinkBandwidth";
  private static final String kDownLinkBandwidth = "downLinkBandwidth";
  private static final String kUpLinkIsGood = "upLinkIsGood";
  private static final String kDownLinkIsGood = "downLinkIsGood";
  private static final String kHasConnected = "hasConnected";
  private static final String kViaProxy = "viaProxy";

  /**
   * The field initializers are what a caller sees for any value whose key was not reached, so a
   * parse that fails early reports both links as good and the call as never connected.
   */
  public static class KWAryaNetworkStats {
    private static final String TAG = "KWAryaNetworkStats";
    public String callId;
    public int rtt = 0;
    public int uplinkLostRate = 0;
    public int downlinkLostRate = 0;
    public int uplinkBandwidth = 0;
    public int downlinkBandwidth = 0;
    public boolean uplinkIsGood = true;
    public boolean downlinkIsGood = true;
    public boolean hasConnected = false;
    public boolean viaProxy = false;

    public KWAryaNetworkStats(String jsonStats) {
      getNetworkStatsFromJson(jsonStats);
    }

    /**
     * Reads keys in declaration order with strict getters, so each key must be present. org.json's
     * getInt also accepts a numeric string and truncates a fractional number, so 12.7 becomes 12.
     * A failure at upLinkBandwidth, for example, leaves callId, rtt and both loss rates set and
     * the rest at their initial values.
     */
    private void getNetworkStatsFromJson(String jsonStr) {
      try {
        JSONObject json = new JSONObject(jsonStr);

        callId = json.getString(kCallId);
        rtt = json.getInt(kRtt);
        uplinkLostRate = json.getInt(kUpLinkLostRate);
        downlinkLostRate = json.getInt(kDownLinkLostRate);
        uplinkBandwidth = json.getInt(kUpLinkBandwidth);
        downlinkBandwidth = json.getInt(kDownLinkBandwidth);
        uplinkIsGood = json.getBoolean(kUpLinkIsGood);
        downlinkIsGood = json.getBoolean(kDownLinkIsGood);
        hasConnected = json.getBoolean(kHasConnected);
        viaProxy = json.getBoolean(kViaProxy);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Formats with the device's default locale, so numbers may appear in that locale's digits;
     * each value goes on its own line of a single log entry.
     */
    public void print() {
      Log.i(TAG, String.format(Locale.getDefault(), "onNetworkStats, call_id:%s\n rtt:%d\n uplinkLostRate:%d\n downlinkLostRate:%d\n uplinkBandwidth:%d\n downlinkBandwidth:%d\n uplinkIsGood:%b\n downlinkIsGood:%b\n hasConnected:%b\n viaProxy:%b\n",
          callId,
          rtt,
          uplinkLostRate,
          downlinkLostRate,
          uplinkBandwidth,
          downlinkBandwidth,
          uplinkIsGood,
          downlinkIsGood,
          hasConnected,
          viaProxy));
    }
  }

  ///////////////////////////////////////////////////////////////////////////////////////
  //// properties of KWAryaLocalVideoStats
  private static final String kCapFps = "capFps";
  private static final String kEncFps = "encFps";
  private static final String kEncKbps = "encKbps";
  private static final String kTransKbps = "transKbps";
  private static final String kWidth = "width";
  private static final String kHeight = "height";

  /**
   * Unlike the network class these fields have no initializers, so after a failed parse any unread
   * int stays 0 and callId stays null.
   */
  public static class KWAryaLocalVideoStats {
    private static final String TAG = "KWAryaLocalVideoStats";
    public String callId;
    public int captureFrameRate;
    public int encoderOutputFrameRate;
    public int encodedBitrate;
    public int sentBitrate;
    public int encodedFrameWidth;
    public int encodedFrameHeight;

    public KWAryaLocalVideoStats(String jsonStats) {
      getLocalVideoStatsFromJson(jsonStats);
    }

    /**
     * sentBitrate comes from transKbps, the same key the remote video and both audio classes read
     * as their bitrate, while encodedBitrate has its own encKbps key.
     */
    private void getLocalVideoStatsFromJson(String jsonStr) {
      try {
        JSONObject json = new JSONObject(jsonStr);

        callId = json.getString(kCallId);
        captureFrameRate = json.getInt(kCapFps);
        encoderOutputFrameRate = json.getInt(kEncFps);
        encodedBitrate = json.getInt(kEncKbps);
        sentBitrate = json.getInt(kTransKbps);
        encodedFrameWidth = json.getInt(kWidth);
        encodedFrameHeight = json.getInt(kHeight);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void print() {
      Log.i(TAG, String.format(Locale.getDefault(), "onLocalVideoStats, call_id:%s\n captureFrameRate:%d\n encoderOutputFrameRate:%d\n encodedBitrate:%d\n sentBitrate:%d\n encodedFrameWidth:%d\n encodedFrameHeight:%d\n",
                               callId,
                               captureFrameRate,
                               encoderOutputFrameRate,
                               encodedBitrate,
                               sentBitrate,
                               encodedFrameWidth,
                               encodedFrameHeight));
    }
  }
  /////////////////////////////////////////////////////////////////////////////
  ///// properties of KWAryaRemoteVideoStats
  private static final String kRendFps = "rendFps";
  private static final String kDelay = "delay";
  private static final String kPktLossRate = "pktLossRate";
  private static final String kDecFps = "decFps";
  private static final String kDecKbps = "decKbps";

  /**
   * Receiver-side figures for one remote user, whose id is read from the userId key into uid.
   */
  public static class KWAryaRemoteVideoStats {
    private static final String TAG = "KWAryaRemoteVideoStats";
    public String callId;
    public String uid;
    public int decoderOutputFrameRate;
    public int rendererOutputFrameRate;
    public int receivedBitrate;
    public int width;
    public int height;
    public int packetLossRate;
    public int delay;

    public KWAryaRemoteVideoStats(String jsonStats) {
      getRemoteVideoStatsFromJson(jsonStats);
    }

    /**
     * receivedBitrate is read from transKbps and packetLossRate from pktLossRate, keys the remote
     * audio class also uses. Width and height are read after the loss rate, so a missing
     * pktLossRate also leaves the frame size at 0.
     */
    private void getRemoteVideoStatsFromJson(String jsonStr) {
      try {
        JSONObject json = new JSONObject(jsonStr);

        callId = json.getString(kCallId);
        uid = json.getString(kUserId);
        decoderOutputFrameRate = json.getInt(kDecFps);
        rendererOutputFrameRate = json.getInt(kRendFps);
        receivedBitrate = json.getInt(kTransKbps);
        packetLossRate = json.getInt(kPktLossRate);
        width = json.getInt(kWidth);
        height = json.getInt(kHeight);
        delay = json.getInt(kDelay);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void print() {
      Log.i(TAG, String.format(Locale.getDefault(), "onRemoteVideoStats, call_id:%s\n user_id:%s\n width:%d\n height:%d\n packetLossRate:%d\n decoderOutputFrameRate:%d\n rendererOutputFrameRate:%d\n receivedBitrate:%d\n delay:%d\n",
                               callId,
                               uid,
                               width,
                               height,
                               packetLossRate,
                               decoderOutputFrameRate,
                               rendererOutputFrameRate,
                               receivedBitrate,
                               delay));
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  ///// properties of KWAryaLocalAudioStats
  private static final String kAudioChannelNum = "audioChannelNum";
  private static final String kAudioSampleRate = "audioSampleRate";

  /**
   * Sender-side audio figures; sentBitrate shares the transKbps key with the video classes.
   */
  public static class KWAryaLocalAudioStats {
    private static final String TAG = "KWAryaLocalAudioStats";
    public String callId;
    public int numChannels;
    public int sentSampleRate;
    public int sentBitrate;

    public KWAryaLocalAudioStats(String jsonStats) {
      getLocalAudioStatsFromJson(jsonStats);
    }

    /**
     * Channel count and sample rate come from audioChannelNum and audioSampleRate, which the
     * remote audio class reads too.
     */
    private void getLocalAudioStatsFromJson(String jsonStr) {
      try {
        JSONObject json = new JSONObject(jsonStr);

        callId = json.getString(kCallId);
        numChannels = json.getInt(kAudioChannelNum);
        sentSampleRate = json.getInt(kAudioSampleRate);
        sentBitrate = json.getInt(kTransKbps);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void print() {
      Log.i(TAG, String.format(Locale.getDefault(), "onLocalAudioStats, call_id:%s\n numChannels:%d\n sentSampleRate:%d\n sentBitrate:%d",
                               callId,
                               numChannels,
                               sentSampleRate,
                               sentBitrate));
    }
  }

  /**
   * Receiver-side audio for one remote user, built only from keys declared for the other classes:
   * audioLossRate is taken from pktLossRate and networkTransportDelay from delay.
   */
  public static class KWAryaRemoteAudioStats {
    private static final String TAG = "KWAryaRemoteAudioStats";
    public String callId;
    public String uid;
    public int numChannels;
    public int receivedSampleRate;
    public int receivedBitrate;
    public int audioLossRate;
    public int networkTransportDelay;

    public KWAryaRemoteAudioStats(String jsonStats) {
      getRemoteAudioStatsFromJson(jsonStats);
    }

    private void getRemoteAudioStatsFromJson(String jsonStr) {
      try {
        JSONObject json = new JSONObject(jsonStr);

        callId = json.getString(kCallId);
        uid = json.getString(kUserId);
        numChannels = json.getInt(kAudioChannelNum);
        receivedSampleRate = json.getInt(kAudioSampleRate);
        receivedBitrate = json.getInt(kTransKbps);
        audioLossRate = json.getInt(kPktLossRate);
        networkTransportDelay = json.getInt(kDelay);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void print() {
      Log.i(TAG, String.format(Locale.getDefault(), "onRemoteAudioStats, call_id:%s\n user_id:%s\n networkTransportDelay:%d\n audioLossRate:%d\n receivedBitrate:%d\n numChannels:%d\n receivedSampleRate:%d",
                               callId,
                               uid,
                               networkTransportDelay,
                               audioLossRate,
                               receivedBitrate,
                               numChannels,
                               receivedSampleRate));
    }
  }

  /**
   * Keys inside the nested systemInfo object, which the call-usage class reads for its CPU and
   * memory figures.
   */
  private static final String kSystemInfo = "systemInfo";
  private static final String kSystemCpuUsage = "systemCpuUsage";
  private static final String kProcessCpuUsage = "processCpuUsage";
  private static final String kProcessMemory = "processMemory";

  /**
   * mediaInfo holds audio and video arrays with one entry per stream, and each entry's isUpLink
   * flag decides whether its transKbps counts as sent or received.
   */
  private static final String kMediaInfo = "mediaInfo";
  private static final String kAudio = "audio";
  private static final String kVideo = "video";
  private static final String kIsUpLink = "isUpLink";

  private static final String kIsContent = "isContent";

  private static final String kAvGap = "avGap";
  private static final String kNetworkInfo = "networkInfo";

  /////////////////////////////////////////////////////////////////////////////
  ///// properties of KWAryaRtcStats
  public static class KWAryaRtcStats {
    private static final String TAG = "KWAryaRtcStats";
    public String callId;
    public int cpuAppUsage;           // processCpuUsage, app cpu usage
    public int cpuTotalUsage;         // systemCpuUsage, system cpu usage
    public int memoryAppUsageInKbytes;// processMemory, app process memory

    /**
     * Totals summed over all streams in mediaInfo: tx fields add entries whose isUpLink is true,
     * rx fields add the rest, and each total equals its audio part plus its video part.
     */
    public int txKBitrate;
    public int txAudioKBitrate;
    public int txVideoKBitrate;

    public int rxKBitrate;
    public int rxAudioKBitrate;
    public int rxVideoKBitrate;

    public KWAryaRtcStats(String jsonStats) {
      getRtcStatsFromJson(jsonStats);
    }

    /**
     * Reads systemInfo first, then adds every audio entry and then every video entry of mediaInfo
     * to the totals. The sums start from the ints' default 0 and are only added to, so each object
     * is filled once by its constructor. Example: audio uplink 32 and downlink 48 with video
     * uplink 500 and downlink 800 give txKBitrate 532, txAudioKBitrate 32, txVideoKBitrate 500,
     * rxKBitrate 848, rxAudioKBitrate 48 and rxVideoKBitrate 800.
     */
    private void getRtcStatsFromJson(String jsonStr) {
      try {
        JSONObject json = new JSONObject(jsonStr);

        callId = json.getString(kCallId);

        JSONObject systemInfo = json.getJSONObject(kSystemInfo);
        if (systemInfo != null) {
          cpuAppUsage = systemInfo.getInt(kProcessCpuUsage);
          cpuTotalUsage = systemInfo.getInt(kSystemCpuUsage);
          memoryAppUsageInKbytes = systemInfo.getInt(kProcessMemory);
        }

        JSONObject mediaInfo = json.getJSONObject(kMediaInfo);
        if (mediaInfo != null) {
          JSONArray audioInfo = mediaInfo.getJSONArray(kAudio);
          if (audioInfo != null) {
            int audioNum = audioInfo.length();

            // An empty array adds nothing and leaves the matching totals at 0.
            for (int i = 0; i < audioNum; i++) {
              JSONObject audio = audioInfo.getJSONObject(i);
              boolean isUpLink = audio.getBoolean(kIsUpLink);
              int sentBitrate = audio.getInt(kTransKbps);

              if (isUpLink) {
                // uplink
                txKBitrate += sentBitrate;
                txAudioKBitrate += sentBitrate;
              } else {
                //downlink
                rxKBitrate += sentBitrate;
                rxAudioKBitrate += sentBitrate;
              }
            }
          }

          // Reached only after every audio entry has parsed; a bad audio entry ends parsing before
          // this point, leaving all video totals at 0 and the audio totals holding only the
          // entries already added.
          JSONArray videoInfo = mediaInfo.getJSONArray(kVideo);
          if (videoInfo != null) {
            int videoNum = videoInfo.length();

            for (int i = 0; i < videoNum; i++) {
              JSONObject video = videoInfo.getJSONObject(i);
              boolean isUpLink = video.getBoolean(kIsUpLink);
              int sentBitrate = video.getInt(kTransKbps);

              if (isUpLink) {
                // uplink
                txKBitrate += sentBitrate;
                txVideoKBitrate += sentBitrate;
              } else {
                //downlink
                rxKBitrate += sentBitrate;
                rxVideoKBitrate += sentBitrate;
              }
            }
          }
        }
      } catch (Exception e) {
        // Any failure keeps whatever was added so far, so the totals may cover only some streams.
        e.printStackTrace();
      }
    }

    /**
     * Logs the usage figures first and then the tx and rx totals, formatted with the default
     * locale.
     */
    public void print() {
      Log.i(TAG, String.format(Locale.getDefault(), "onRtcStats, call_id:%s\n cpuAppUsage:%d\n cpuTotalUsage:%d\n memoryAppUsageInKbytes:%d\n txKBitrate:%d\n txAudioKBitrate:%d\n txVideoKBitrate:%d\n rxKBitrate:%d\n rxAudioKBitrate:%d\n rxVideoKBitrate:%d",
                               callId,
                               cpuAppUsage, cpuTotalUsage, memoryAppUsageInKbytes,
                               txKBitrate, txAudioKBitrate, txVideoKBitrate,
                               rxKBitrate, rxAudioKBitrate, rxVideoKBitrate));
    }
  }
}
