/*
 * Turns one JSON call-statistics report into a multi-line text report for display, and keeps the
 * last main-stream and last secondary-stream texts in static fields so that each call can return
 * both together. buildReport parses the JSON, then appends a device and CPU header, call and
 * connection details, and video-send, audio-send and transport sections. It then adds one receive
 * section per session through buildRecvReport. Because the two stored texts are shared static
 * state, the output of a call depends on which reports were built before it.
 */
package app.report2;

import android.os.Build;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public class CallReportBuilder {
    // Last built report text of the main stream and of the secondary stream
    public static String sMainReport = "";
    public static String sOtherReport = "";
    /**
     * Shared parser, created once when the class loads and reused by every buildReport call.
     */
    public static JsonParser sParser;

    static {
        sParser = new JsonParser();
    }

    /**
     * Returns the member's value as text, or an empty string when the key is absent, so a missing
     * field prints as nothing rather than failing.
     */
    public static String getString(JsonObject oItem, String strName) {
        JsonElement value = oItem.get(strName);
        if (value != null) {
            return value.getAsString();
        }
        return "";
    }

    /**
     * Returns the member's value as an int, or 0 when the key is absent; most numeric report
     * fields print 0 when missing.
     */
    public static int getInt(JsonObject oItem, String strName) {
        JsonElement defaultValue = oItem.get(strName);
        if (defaultValue != null) {
            return defaultValue.getAsInt();
        } else {
            return 0;
        }
    }
    /**
     * The cast is inside the try, so input that fails to parse, or parses to something other than
     * a JSON object, returns null instead of throwing.
     */
    public static String buildReport(String report_json){
        JsonObject defaultFields;
        try {
            defaultFields = (JsonObject) sParser.parse(report_json);
        } catch (Exception e) {
            return null;
        }
        StringBuilder infoSb = new StringBuilder();
        StringBuilder cpuSb = new StringBuilder();
        StringBuilder source = new StringBuilder();
        // Maps the encoder direction to a hint: for example 2 gives "should up", -1 gives "should
        // down", and 0 or -3 keep the default "should keep".
        int vtxEncDirect = getInt(defaultFields, "vtxEncDirect");
        String vtxEnc = "should keep";
        if (vtxEncDirect >= 1) {
            vtxEnc = "should up";
        } else if (vtxEncDirect == -1) {
            vtxEnc = "should down";
        }
        boolean isMainReport = "main".equals(getString(defaultFields, "reportName"));
        // A missing biz2nd key reads as "", which is not "none", so such a report counts as having
        // a secondary stream.
        boolean hasBiz2nd = !"none".equals(getString(defaultFields, "biz2nd"));
        boolean isAnchor = "anchor".equals(getString(defaultFields, "role"));
        infoSb.append("\nApp Name:").append(getString(defaultFields,"appName"));
        infoSb.append("\nApp Version:").append(getString(defaultFields,"appVersion"));
        infoSb.append("\nSever Mode:").append(getString(defaultFields,"serverMode"));
        // Each frequency and scale line below is printed only when its value is above 0, so
        // missing or zero fields leave no line.
        infoSb.append("\nCPU info: ");
        infoSb.append("\n\tCore number: ").append(getInt(defaultFields, "cpuCoreNum")).append("/").append(getInt(defaultFields, "cpuCoreMax"));
        if (getInt(defaultFields, "cpuMinFreq") > 0) {
            infoSb.append("\n\tMin frequency(MHz): ").append(getInt(defaultFields, "cpuMinFreq"));
        }
        if (getInt(defaultFields, "cpuMaxFreq") > 0) {
            infoSb.append("\n\tMax frequency(MHz): ").append(getInt(defaultFields, "cpuMaxFreq"));
        }
        if (getInt(defaultFields, "cpuCurrFreq") > 0) {
            infoSb.append("\n\tFrequency(MHz): ").append(getInt(defaultFields, "cpuCurrFreq"));
        }
        if (getInt(defaultFields, "cpuScalePercent") > 0) {
            infoSb.append("\n\tScale percent: ").append(getInt(defaultFields, "cpuScalePercent"));
            infoSb.append("%");
        }
        cpuSb.append("\nThreads CPU: ");
        // Adds every top-level member whose key starts with tidCpuTop, in the order Gson holds
        // them, and expects each such value to be an object with tidName and tidCpu.
        for (Map.Entry<String, JsonElement> item : defaultFields.entrySet()) {
            if (item.getKey().startsWith("tidCpuTop")) {
                JsonObject tidCpuItem = item.getValue().getAsJsonObject();
                cpuSb.append("\n\t").append(getString(tidCpuItem, "tidName")).append(": ").append(getString(tidCpuItem, "tidCpu"));
                cpuSb.append("%");
            }
        }
        if (getInt(defaultFields, "sysGpu") > 0) {
            cpuSb.append("\nGPU: ").append(getInt(defaultFields, "sysGpu"));
        }
        cpuSb.append("\nModel: \"");
        // Uses the Android device model of the phone running this code, not a value from the
        // report.
        cpuSb.append(Build.MODEL).append("\"\n");
        cpuSb.append("CPU: ");
        cpuSb.append(getInt(defaultFields, "procCpu")).append("% (").append(getInt(defaultFields,"sysCpu")).append("%)    ");
        cpuSb.append(" Memory: ").append(getInt(defaultFields, "mem")).append(" KB\n");
        // Anchors get the app, CPU and device header only on their main report; non-anchor reports
        // always get it.
        if (!isAnchor || (isAnchor && isMainReport)) {
            source.append(infoSb.toString());
            source.append(cpuSb.toString());
        }
        source.append("\nReport name: ").append(getString(defaultFields,"reportName"));
        // Derived duration: connectedTime 1500 and callingTime 1200 print as 300ms.
        source.append("\nCall connected spent:").append(getInt(defaultFields, "connectedTime") - getInt(defaultFields, "callingTime"));
        source.append("ms");
        source.append("\nKtp connected spent:").append(getInt(defaultFields, "ktpConnDur"));
        source.append("ms");
        source.append("\nEnable Natc:").append(getInt(defaultFields, "natc"));
        // Anchors show the primary stream id; all other roles show the secondary one.
        if (isAnchor) {
            source.append("\nCall Id(base64):").append(getString(defaultFields,"streamId"));
        } else {
            source.append("\nCall Id(base64):").append(getString(defaultFields,"streamId2nd"));
        }
        source.append("\nSession Id:").append(getString(defaultFields,"sessionId"));
        source.append("\nServer Ip:").append(getString(defaultFields,"serverIp")).append(":").append(getInt(defaultFields, "serverPort"));
        source.append("\n\nVTX:");
        source.append("\n\tEncoder Type: ").append(getInt(defaultFields, "venc"));
        source.append("\n\tStream Type: ").append(getInt(defaultFields, "vstrm"));
        source.append("\n\tAudio Only: ").append(getInt(defaultFields, "audioOnly"));
        source.append("\n\tResolution: ").append(getInt(defaultFields, "vtxCapW")).append("x").append(getInt(defaultFields, "vtxCapH"));
        source.append("\n\tCapture fps: ").append(getInt(defaultFields, "vtxCapFps"));
        source.append("\n\tCapture Diff Sqr: ").append(getInt(defaultFields, "vtxCapItrDifSqr"));
        source.append("\n\tCapture Alt fps: ").append(getInt(defaultFields, "vtxCapAltFps"));
        source.append("\n\tBackPressure dropped: ").append(getInt(defaultFields, "vtxBpd"));
        source.append("\n\tFrame rate ratio: ").append(getInt(defaultFields, "vtxFrr"));
        source.append("\n\tBlank screen: ").append(getInt(defaultFields, "vtxBlkScr"));
        source.append("\n\tEncode resolution: ").append(getInt(defaultFields, "vtxEncW")).append("x").append(getInt(defaultFields, "vtxEncH"));
        source.append("\n\tEncode resolution ").append(vtxEnc);
        source.append("\n\tEncode input fps: ").append(getInt(defaultFields, "vtxEncInputFps"));
        source.append("\n\tEncode fps: ").append(getInt(defaultFields, "vtxEncFps"));
        source.append("\n\tEncode ts: ").append(getInt(defaultFields, "vtxEncTs")).append(" ms");
        source.append("\n\tEncode bitrate: ").append(getInt(defaultFields, "vtxEncKbps")).append(" kbps");
        source.append("\n\tJitter dropped: ").append(getInt(defaultFields, "vtxJitDrop"));
        source.append("\n\tJitter in buffer: ").append(getInt(defaultFields, "vtxJitBuf"));
        source.append("\n\tSend packet cnt: ").append(getInt(defaultFields, "vtxPktCnt"));
        source.append("\n\tSend bitrate: ").append(getInt(defaultFields, "vtxProdKbps")).append(" kbps");
        source.append("\n\tEnable LTR: ").append(getInt(defaultFields, "vtxEnableLtr"));
        source.append("\n\tEnable Dynamic Resolution: ").append(getInt(defaultFields, "vtxDynRes"));
        source.append("\n\tIdr sent: ").append(getInt(defaultFields, "vtxIdrCnt"));
        source.append("\n\tLtr sent: ").append(getInt(defaultFields, "vtxLtrCnt"));
        source.append("\n\tIdr req received: ").append(getInt(defaultFields, "vtxIdrReqCnt"));
        source.append("\n\tLtr fb received: ").append(getInt(defaultFields, "vtxLtrFbCnt"));
        source.append("\n\nATX:");
        source.append("\n\tEncoder Type: ").append(getInt(defaultFields, "aenc"));
        source.append("\n\tRecord AltDuration: ").append(getInt(defaultFields, "atxRecAltDur")).append(" Ms");
        source.append("\n\tEncode: ").append(getInt(defaultFields, "atxEncSr")).append(" Hz, ").append(getInt(defaultFields, "atxEncCh")).append(" Chs");
        source.append("\n\tEncode bitrate: ").append(getInt(defaultFields, "atxEncKbps")).append(" kbps");
        source.append("\n\tSend bitrate: ").append(getInt(defaultFields, "atxProdKbps")).append(" kbps");
        source.append("\n\tRedundant number: ").append(getInt(defaultFields, "atxRedundantNum"));
        source.append("\n\tEnable CBR: ").append(getInt(defaultFields, "atxCbr"));
        source.append("\n\tEnable DTX: ").append(getInt(defaultFields, "atxDtx"));
        source.append("\n\nKTP:");
        source.append("\n\tExpected bitrate: ").append(getInt(defaultFields, "ktpEbr")).append(" kbps");
        source.append("\n\tExpected App bitrate: ").append(getInt(defaultFields, "ktpEabr")).append(" kbps");
        // The loss rate is stored in thousandths, so dividing by 10 gives percent: 25 prints as
        // 2.5%.
        source.append("\n\tTx lost rate: ").append(((float) getInt(defaultFields, "ktpTxPktLostRateThousand")) / 10.0f).append("%");
        // With rxDetail present, one receive section is built per member, looked up by key as
        // session0, session1 and so on up to the member count; otherwise the top-level report
        // itself is treated as the single receive session.
        JsonObject rxDetailItem = (JsonObject) defaultFields.get("rxDetail");
        if (rxDetailItem != null) {
            StringBuilder rx = new StringBuilder();
            int sid = 0;
            for (int length = rxDetailItem.size(); sid < length; sid++) {
                rx.append(buildRecvReport(rxDetailItem.getAsJsonObject("session" + sid)));
            }
            source.append(rx.toString());
        } else {
            source.append(buildRecvReport(defaultFields));
        }
        String ret = source.toString();
        // Stores this text as the latest report of its kind, replacing the previous one, so later
        // calls can combine it with the other stream's text.
        if (isMainReport) {
            sMainReport = ret;
        } else {
            sOtherReport = ret;
        }
        // The main report alone unless a secondary business stream is reported too
        if (isMainReport && !hasBiz2nd) {
            return sMainReport;
        } else if ("".equals(sMainReport)) {
            return sOtherReport;
        } else {
            return sMainReport + "\n\n" + sOtherReport;
        }
    }
    /**
     * Formats one receive session as a video block and then an audio block, each headed by the
     * session's sid.
     */
    public static String buildRecvReport(JsonObject oItem) {
        // An anchor's main report gets no receive section, so this returns an empty string and
        // adds nothing to the output.
        if ("anchor".equals(getString(oItem, "role")) && "main".equals(getString(oItem, "reportName"))) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Packet loss is given in thousandths and divided by 10 for percent; delay and RTP details
        // are taken as text and printed as they are.
        sb.append("\n\nVRX:").append(getInt(oItem, "sid")).append("\n\tRecv bitrate: ").append(getInt(oItem, "vrxRecvKbps")).append(" kbps").append("\n\tPkt loss rate: ").append(((float) getInt(oItem, "vrxRecvLoss")) / 10.0f).append("%").append("\n\tJitter dropped: ").append(getInt(oItem, "vrxJitDrop")).append("\n\tJitter in buffer: ").append(getInt(oItem, "vrxJitBuf")).append("\n\tDecode fps: ").append(getInt(oItem, "vrxDecFps")).append("\n\tResolution: ").append(getInt(oItem, "vrxDecW")).append("x").append(getInt(oItem, "vrxDecH")).append("\n\tDelay: ").append(getString(oItem, "vrxDlyInfo")).append("\n\tRender Delay: ").append(getInt(oItem, "vrxRendDly")).append(" ms").append("\n\tIdr received: ").append(getInt(oItem, "vrxIdrCnt")).append("\n\tLtr received: ").append(getInt(oItem, "vrxLtrCnt")).append("\n\tIdr req sent: ").append(getInt(oItem, "vrxIdrReqCnt")).append("\n\tLtr fb sent: ").append(getInt(oItem, "vrxLtrFbCnt")).append("\n\tRtp: ").append(getString(oItem, "vrxRtpInfo"));
        // Audio loss and Opus loss rates use the same thousandths-to-percent division, so a value
        // of 7 prints as 0.7%.
        sb.append("\n\nARX:").append(getInt(oItem, "sid")).append("\n\tRecv bitrate: ").append(getInt(oItem, "arxRecvKbps")).append(" kbps").append("\n\tPkt loss rate: ").append(((float) getInt(oItem, "arxRecvLoss")) / 10.0f).append("%").append("\n\tJitter: ").append(getString(oItem, "arxJitInfo")).append("\n\tJitter target level: ").append(getInt(oItem, "arxJitTargetLevel")).append("\n\tJitter queue size: ").append(getInt(oItem, "arxJitQueueSize")).append("\n\tDecode bitrate: ").append(getInt(oItem, "arxDecKbps")).append(" kbps").append("\n\tDecode: ").append(getInt(oItem, "arxDecSr")).append(" Hz, ").append(getInt(oItem, "arxDecCh")).append(" Chs").append("\n\t1st Frame Delay: ").append(getInt(oItem, "arx1stDly")).append(" ms").append("\n\tDelay: ").append(getString(oItem, "arxDlyInfo")).append("\n\tRender Delay: ").append(getInt(oItem, "arxRendDly")).append(" ms").append("\n\tOpus Frame Recv: ").append(getInt(oItem, "arxOpusRecvCnt")).append("\n\tOpus Frame loss rate: ").append(((float) getInt(oItem, "arxOpusRecvLoss")) / 10.0f).append("%").append("\n\tJitter Frame Fetch: ").append(getInt(oItem, "arxJitFetchCnt")).append("\n\tOpus Fec Used Cnt: ").append(getInt(oItem, "arxOpusFecUsage")).append("\n\tJOpus Fec Unused Cnt: ").append(getInt(oItem, "arxOpusUnusedRdCnt")).append("\n\tOpus Fec usage: ").append(((float) getInt(oItem, "arxOpusFecUsage")) / 10.0f).append("%").append("\n\tOpus Rd1 Used Cnt: ").append(getInt(oItem, "arxRd1Use")).append("\n\tOpus Rd2 Used Cnt: ").append(getInt(oItem, "arxRd2Use")).append("\n\tOpus Rd3 Used Cnt: ").append(getInt(oItem, "arxRd3Use"));
        return sb.toString();
    }
}
