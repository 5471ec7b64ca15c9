// Stand-in for the app's REST API server: a plain in-memory server on 127.0.0.1 (JDK HttpServer
// only) that answers the /rest/ paths the app's Retrofit interfaces and log uploader call, keeps
// users, lives, watchers, announcements, log tasks and uploaded files as the requests change
// them, answers the NTP client's time request on /ntp, and has /stand-in/ paths for tests (sign in,
// watchers, likes, settings, fail next call, HTTP errors by path).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RestStandIn {
    /** The app's "sign in again" code (ErrorHandler.handleRelogin). */
    public static final int SIGN_IN_AGAIN = 109;
    /** The code ErrorHandler shows as "live ended". */
    public static final int LIVE_ENDED = 1016013001;
    /** Any other refusal; the log uploader treats results above 1 as errors. */
    public static final int BAD_REQUEST = 2;
    /** Request fields and cookies that may carry the sign-in token. */
    static final String[] TOKEN_KEYS = {"token", "kwaipro.api_st", "kuaishou.open.live_st"};

    static final class User {
        String id, name, token, passToken, apiSt, announcement = "";
        boolean announcementOn;
        int authStatus = 4;
        long fans, coin;
        /** The earn-money (sell-cart) components the user may offer, as JSON. */
        String sellCartComponents = "[]";
    }

    static final class Watcher {
        String id, name;
        long likes;
    }

    static final class Live {
        String id, name, pushUrl, pushKey, caption, attach;
        User owner;
        long startTime, endTime;
        boolean started, notifyFans, landscape;
        int provider, lastEvent = -1, events;
        byte[] cover;
        long viewers;
        /** The start request's fields (the token ones left out). */
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, Watcher> watchers = new LinkedHashMap<>();

        long duration() {
            return (endTime > 0 ? endTime : System.currentTimeMillis()) - startTime;
        }

        long likers() {
            return watchers.values().stream().filter(w -> w.likes > 0).count() + gone;
        }

        long gone;
    }

    static final class LogTask {
        String id, kpn, state, logToken, extra;
        int progress;
        final List<String> files = new ArrayList<>();
    }

    /** One parsed request: query, form or multipart fields, uploaded files and cookies. */
    static final class Req {
        String method, path;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        HttpExchange exchange;
        byte[] body;

        String get(String key, String def) {
            String v = fields.get(key);
            return v == null ? def : v;
        }
    }

    HttpServer server;
    ExecutorService executor;
    File uploadDir;
    final Map<String, User> usersByToken = new LinkedHashMap<>();
    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, Live> lives = new LinkedHashMap<>();
    final Map<String, LogTask> tasks = new LinkedHashMap<>();
    final Map<String, String> uploadTokens = new LinkedHashMap<>();
    final List<Map<String, Object>> uploads = new ArrayList<>();
    final List<Map<String, String>> shareBacks = new ArrayList<>();
    final Map<String, String> shortLinks = new LinkedHashMap<>();
    final Map<String, Object> liveConfig = new LinkedHashMap<>();
    final Map<String, Object> appConfigs = new LinkedHashMap<>();
    final Map<String, Object> logConfig = new LinkedHashMap<>();
    final List<Map<String, Object>> gifts = new ArrayList<>();
    long nextId = 1000, collectedBatches;
    Integer failNextCode;
    /** "host:port" of the message server a started push is told to connect to, or null. */
    String messageServer;
    boolean raceMessageServer;
    /** Every path asked for, in order (image loads included). */
    public final List<String> requested = java.util.Collections.synchronizedList(new ArrayList<>());
    String failNextMessage;
    /** The batches the collector got (/rest/log/sdk/collect), unzipped: protobuf BatchReportEvent bytes. */
    public final List<byte[]> collected = java.util.Collections.synchronizedList(new ArrayList<>());
    /** HTTP failures to answer with, by path: {status, how many more times}. */
    final Map<String, int[]> httpFails = new LinkedHashMap<>();

    /** Started before the app's onCreate (start.BeforeStart); the next start(0) hands it over. */
    static RestStandIn startedBeforeApp;

    public static synchronized RestStandIn startBeforeApp() throws IOException {
        if (startedBeforeApp != null) {
            startedBeforeApp.stop(); // an earlier test's, never taken
        }
        startedBeforeApp = null;
        startedBeforeApp = start(0);
        return startedBeforeApp;
    }
    /** When set, only the next request whose path ends with it fails. */
    String failNextPath;

    public static RestStandIn start(int port) throws IOException {
        synchronized (RestStandIn.class) {
            if (port == 0 && startedBeforeApp != null) {
                RestStandIn s = startedBeforeApp;
                startedBeforeApp = null;
                return s;
            }
        }
        RestStandIn s = new RestStandIn();
        s.uploadDir = Files.createTempDirectory("rest-stand-in").toFile();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rest-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.seed();
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Names the message server in the answers to startPush (socket host list and race); it admits the lives started here. */
    public synchronized void messageServer(MessageStandIn messages) {
        messageServer(messages, true);
    }

    /** As messageServer(messages), with race false naming it in the socket host list only. */
    public synchronized void messageServer(MessageStandIn messages, boolean race) {
        messageServer = messages.hostAndPort();
        raceMessageServer = race;
        messages.lives = this;
    }

    /** Whether a live's room may be entered: startPush began it, it has not ended, and token is its push token. */
    public synchronized boolean admits(String liveStreamId, String token) {
        Live live = lives.get(liveStreamId);
        return live != null && live.endTime == 0 && live.pushKey.equals(token);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        RestStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    /** The settings the server starts with; tests change them through /stand-in/config. */
    void seed() {
        liveConfig.put("badgeConfig", Arrays.asList(obj("levelThreshold", 1, "iconUrl", baseUrl() + "static/badge1.png"),
                obj("levelThreshold", 10, "iconUrl", baseUrl() + "static/badge10.png")));
        for (String key : new String[]{"medalResources", "fansGroupResources", "identityResources", "shawlResources",
                "avatarBgResources", "maskResources", "commentResources", "liveAdminMedalResources", "liveVipResources"}) {
            liveConfig.put(key, new LinkedHashMap<>());
        }
        liveConfig.put("isHoldout", false);
        liveConfig.put("pushAgreement", obj("version", "1", "url", baseUrl() + "static/agreement.html"));
        liveConfig.put("announcementMaxLength", 60);
        logConfig.put("hostList", Arrays.asList("127.0.0.1:" + port()));
        logConfig.put("useHttps", false);
        logConfig.put("nextRequestPeriodInMs", 10000L);
        logConfig.put("enableHeartBeat", true);
        for (int i = 1; i <= 4; i++) {
            gifts.add(obj("id", i, "imageUrl", Arrays.asList(cdn(baseUrl() + "static/gift" + i + ".png")),
                    "animationPicUrl", Arrays.asList(cdn(baseUrl() + "static/gift" + i + ".zip"))));
        }
    }

    /** The gift archive paths served cut short (a damaged zip). */
    public final java.util.Set<String> damaged = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /** A gift's animation archive: a frame and its config. */
    static byte[] giftZip(String name) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("frames/0.png"));
            zip.write(png());
            zip.putNextEntry(new java.util.zip.ZipEntry("config.json"));
            zip.write(("{\"name\":\"" + name + "\",\"frames\":1}").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A small solid grey PNG for the image paths (avatars, badges, gifts). */
    static byte[] png() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0x808080);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, Object> body;
        int status = 200;
        try {
            Req r = parse(ex);
            requested.add(r.path);
            synchronized (this) {
                int[] fail = httpFails.get(r.path);
                if (fail != null && fail[1]-- > 0) {
                    send(ex, fail[0], "{}".getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
                    return;
                }
            }
            if ("GET".equals(r.method) && r.path.startsWith("/static/") && r.path.endsWith(".png")) {
                send(ex, 200, png(), "image/png");
                return;
            }
            if ("GET".equals(r.method) && (r.path.equals("/") || r.path.startsWith("/static/") && r.path.endsWith(".html"))) {
                // a page for the web view (and the debug logger's connection check on "/"), titled by its name
                String name = r.path.replaceAll(".*/|\\.html$", "");
                send(ex, 200, ("<html><head><title>" + name + "</title></head><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html");
                return;
            }
            if ("GET".equals(r.method) && r.path.startsWith("/static/") && r.path.endsWith(".zip")) {
                byte[] zip = giftZip(r.path.substring(8));
                send(ex, 200, damaged.contains(r.path) ? Arrays.copyOf(zip, zip.length / 2) : zip, "application/zip");
                return;
            }
            if ("GET".equals(r.method) && r.path.startsWith("/s/") && shortLinks.containsKey(r.path.substring(3))) {
                ex.getResponseHeaders().set("Location", shortLinks.get(r.path.substring(3)));
                ex.sendResponseHeaders(302, -1);
                return;
            }
            if (r.path.equals("/ntp")) {
                // The time request of the app's NtpClient: "seconds since the epoch,round trip in microseconds".
                send(ex, 200, String.format(Locale.US, "%.3f,0", System.currentTimeMillis() / 1000.0).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            if (r.path.startsWith("/stand-in/cover/")) {
                Live live;
                synchronized (this) {
                    live = lives.get(r.path.substring(16));
                }
                send(ex, live == null || live.cover == null ? 404 : 200, live == null || live.cover == null ? new byte[0] : live.cover, "image/jpeg");
                return;
            }
            synchronized (this) {
                body = route(r);
            }
            if (body == null) {
                status = 404;
                body = err(404, "no such path: " + r.path);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = err(500, String.valueOf(e));
        }
        send(ex, status, json(body).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    Map<String, Object> route(Req r) {
        String p = r.path;
        if (p.startsWith("/stand-in/")) {
            return admin(r);
        }
        if (failNextCode != null && (failNextPath == null || p.endsWith(failNextPath))) {
            failNextPath = null;
            Map<String, Object> failed = err(failNextCode, failNextMessage);
            failNextCode = null;
            return failed;
        }
        switch (p) {
            case "/rest/o/system/speed":
                return ok(obj(), false);
            case "/rest/zt/appsupport/configs":
                return ok(new LinkedHashMap<>(appConfigs), true);
            case "/rest/n/share/shareBack/report":
                shareBacks.add(new LinkedHashMap<>(r.fields));
                return ok(obj(), true);
            case "/rest/n/share/shortLink":
                String code = Long.toString(nextId++, 36);
                shortLinks.put(code, r.get("url", ""));
                return ok(obj("shortlink", baseUrl() + "s/" + code), true);
            case "/rest/log/sdk/startup":
                return ok(new LinkedHashMap<>(logConfig), false);
            case "/rest/log/sdk/collect":
                collectedBatches++;
                collected.add("gzip".equals(r.exchange.getRequestHeaders().getFirst("encoding")) ? gunzip(r.body) : r.body);
                // a debug logger's session goes on until a test sets the log config's debugLoggerConfigEnable false
                return ok(obj("nextRequestPeriodInMs", logConfig.get("nextRequestPeriodInMs"), "debugLoggerConfigEnable", logConfig.getOrDefault("debugLoggerConfigEnable", true)), false);
            case "/rest/zt/notifier/log/start":
            case "/rest/zt/notifier/log/end":
                return notifier(r, p.endsWith("/start"));
            case "/rest/log/sdk/file/token":
                return uploadToken(r);
            case "/rest/log/sdk/file/upload":
                return upload(r);
            default:
        }
        if (!p.startsWith("/rest/o/") && !p.startsWith("/rest/n/live/game/")) {
            return null;
        }
        User u = signedIn(r);
        // the live config is asked for at the app's start (LiveInitTask), before any sign-in
        if (u == null && !p.equals("/rest/o/live/livePartner/config")) {
            return err(SIGN_IN_AGAIN, "Please sign in again");
        }
        if (p.startsWith("/rest/n/live/game/")) {
            return gamePush(r, u, p.substring(18));
        }
        Live live = lives.get(r.get("liveStreamId", ""));
        switch (p) {
            case "/rest/o/live/livePartner/authStatus":
                return ok(obj("authStatus", u.authStatus, "unableApplyReason", obj("lowFansCount", false, "unsupportedBucket", false),
                        "sellCartComponents", new Raw(u.sellCartComponents)), true);
            case "/rest/o/live/livePartner/anchorInfo":
                Live last = lastLive(u.id);
                return ok(obj("data", obj("userId", u.id, "userName", u.name, "kwaiId", "id" + u.id, "caption", last == null ? "" : last.caption,
                        "fansCount", u.fans, "coin", u.coin, "coinBalance", String.valueOf(u.coin),
                        "headUrls", Arrays.asList(cdn(baseUrl() + "static/head/" + u.id + ".png")),
                        "lastAuditCover", last == null || last.cover == null ? new ArrayList<>() : Arrays.asList(cdn(baseUrl() + "stand-in/cover/" + last.id)))), true);
            case "/rest/o/live/livePartner/gift/liveGift":
                return ok(obj("gifts", gifts), true);
            case "/rest/o/live/livePartner/gift/specialGift":
                return ok(obj("freeGifts", gifts.subList(0, 1), "fansGifts", gifts.subList(1, 2), "specialGifts", gifts.subList(2, gifts.size())), true);
            case "/rest/o/live/livePartner/startPush":
                live = newLive(u, r);
                live.notifyFans = Boolean.parseBoolean(r.get("notifyFans", "false"));
                live.landscape = Boolean.parseBoolean(r.get("landscape", "false"));
                // a pre-living live: the app starts it (startLive) once its push is up, with the video the push is to capture
                return ok(obj("liveStreamId", live.id, "liveStreamName", live.name, "locale", "en", "host-name", "stand-in",
                        "needPreLiving", true, "bucket", 0, "videoPushRes", "", "token", live.pushKey, "aryaConfig", json(aryaConfig(live)),
                        "coverUrl", live.cover == null ? new ArrayList<>() : Arrays.asList(cdn(baseUrl() + "stand-in/cover/" + live.id)),
                        "videoConfig", "", "mLiveRoomStateInfo", roomState(live), "pushRtmpUrl", live.pushUrl,
                        "socketServer", messageServer == null ? new ArrayList<>() : Arrays.asList(messageServer),
                        "race", messageServer == null || !raceMessageServer ? null : obj("rounds", Arrays.asList(obj("timeout", 5000,
                                "horses", Arrays.asList(obj("hostAndPort", messageServer)))))), true);
            case "/rest/o/live/livePartner/startLive":
                if (live == null || live.endTime > 0) {
                    return err(LIVE_ENDED, "The live has ended");
                }
                live.started = true;
                live.notifyFans = Boolean.parseBoolean(r.get("notifyFans", "false"));
                return ok(obj(), true);
            case "/rest/o/live/livePartner/streamDelayV2":
                if (live == null || live.endTime > 0) {
                    return err(LIVE_ENDED, "The live has ended");
                }
                live.lastEvent = Integer.parseInt(r.get("event", "0"));
                live.events++;
                return ok(obj(), true);
            case "/rest/o/live/livePartner/users":
                if (live == null) {
                    return err(LIVE_ENDED, "No such live");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                live.watchers.values().stream().sorted((a, b) -> Long.compare(b.likes, a.likes)).forEach(w -> list.add(obj(
                        "mIndex", list.size(), "userId", w.id, "userName", w.name, "headUrl", baseUrl() + "static/head/" + w.id + ".png",
                        "likeCount", w.likes, "displayLikeCount", String.valueOf(w.likes))));
                return ok(obj("pendingDuration", 0, "watchingUsers", list, "watchingCount", list.size(), "host-name", "stand-in"), true);
            case "/rest/o/live/livePartner/stopPush":
                if (live == null) {
                    return err(LIVE_ENDED, "No such live");
                }
                end(live);
                return ok(obj("liveStreamEndReason", "stopped by anchor", "liveDuration", live.duration(),
                        "likeUserCount", live.likers(), "watchingUserCount", live.viewers), true);
            case "/rest/o/live/livePartner/endInfo":
                Live ended = lastLive(r.get("authorId", u.id));
                if (ended == null) {
                    return ok(obj(), true);
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return ok(obj("summary", obj("timeSerialFlag", format.format(new Date(ended.startTime)), "liveDuration", ended.duration(),
                        "watchingUserCount", ended.viewers, "likeUserCount", ended.likers(), "followCount", 0, "diamondCount", 0,
                        "koinCount", "0", "popularityCount", ended.viewers)), true);
            case "/rest/o/live/livePartner/config":
                return ok(new LinkedHashMap<>(liveConfig), true);
            case "/rest/o/live/stat":
                return live == null ? err(LIVE_ENDED, "No such live") : ok(roomState(live), true);
            case "/rest/o/live/saveAnnouncement":
                String content = r.get("content", "");
                if (content.length() > Integer.parseInt(json(liveConfig.get("announcementMaxLength")))) {
                    return err(BAD_REQUEST, "The announcement is too long");
                }
                User owner = live == null ? u : live.owner;
                owner.announcement = content;
                owner.announcementOn = Boolean.parseBoolean(r.get("on", "false"));
                return ok(obj(), true);
            default:
                return null;
        }
    }

    /** The push SDK's own paths (LivePushApi); bodies are flat BaseResponse models. */
    Map<String, Object> gamePush(Req r, User u, String name) {
        Live live = lives.get(r.get("liveStreamId", ""));
        switch (name) {
            case "prePush":
                live = newLive(u, r);
                live.attach = "attach-" + live.id;
                return ok(obj("isOrigin", false, "pushRtmpUrl", live.pushUrl, "liveStreamId", live.id, "allowFallbackInPush", true,
                        "changeProviderMaxDelayMills", 3000, "prePushAttach", live.attach, "pingAddr", Arrays.asList("127.0.0.1"),
                        "mcuIdc", "stand-in"), false);
            case "startPush":
            case "startPushOrigin":
                if (live == null || live.endTime > 0 || !r.get("prePushAttach", "").equals(live.attach)) {
                    live = newLive(u, r);
                }
                live.started = true;
                live.landscape = Boolean.parseBoolean(r.get("hasLandscape", "false"));
                return ok(pushConfig(live), false);
            case "getPushUrl":
                return live == null || live.endTime > 0 ? err(LIVE_ENDED, "The live has ended") : ok(pushConfig(live), false);
            case "changeProvider":
                if (live == null || live.endTime > 0) {
                    return err(LIVE_ENDED, "The live has ended");
                }
                live.provider++;
                live.pushUrl = pushUrl(live);
                return ok(obj("pushRtmpUrl", live.pushUrl), false);
            case "checkResolution":
                boolean hard = Boolean.parseBoolean(r.get("isHardCode", "false"));
                int quality = Math.max(0, Math.min(2, Integer.parseInt(r.get("videoQualityType", "0"))));
                String resolution = new String[]{"960x544", "1280x720", "1920x1080"}[quality];
                double max = new double[]{1200, 2000, 4000}[quality];
                return ok(obj("fps", hard ? 30 : 20, "videoMaxBitrate", max, "videoInitBitrate", max * 0.8, "videoMinBitrate", max * 0.4,
                        "resolution", resolution, "iFrameInterval", 4, "videoConfig", obj("captureResolution", resolution,
                                "previewResolution", resolution, "pushResolution", resolution, "isLrbEnabled", false)), false);
            case "stopPush":
                if (live == null) {
                    return err(LIVE_ENDED, "No such live");
                }
                end(live);
                return ok(obj(), false);
            default:
                return null;
        }
    }

    /** The media config of a startPush answer: its video section sized for the live's orientation (landscape wider than high). */
    static Map<String, Object> aryaConfig(Live live) {
        int longSide = 1280, shortSide = 720;
        Map<String, Object> video = obj("w", live.landscape ? longSide : shortSide, "h", live.landscape ? shortSide : longSide,
                "fps", 30, "gop", 4, "init_br", 1600, "min_br", 800, "max_br", 2000);
        return obj("mediaCfgMap", obj("livestream", obj("video", json(video)))); // the video section is itself JSON text, as the app reads it
    }

    Map<String, Object> pushConfig(Live live) {
        return obj("liveStreamId", live.id, "pushRtmpUrl", live.pushUrl, "quotaAvailable", 1, "quotaNextResetTime", 0,
                "hosts", Arrays.asList("127.0.0.1:" + port()), "socketHostPorts", new ArrayList<>(), "locale", "en",
                "notifyFansDuration", 3600000L, "enableRepushNotification", false);
    }

    /** Log task permission (start) and end notice; flat {"result", "allow"} as ResponseDeserializer reads. */
    Map<String, Object> notifier(Req r, boolean start) {
        String id = r.get("taskId", "");
        if (id.isEmpty()) {
            return err(BAD_REQUEST, "taskId is empty");
        }
        LogTask task = tasks.computeIfAbsent(id, k -> new LogTask());
        task.id = id;
        task.kpn = r.get("kpn", task.kpn);
        if (start) {
            boolean allow = !"ended".equals(task.state);
            if (allow) {
                task.state = "started";
            }
            return ok(obj("allow", allow), false);
        }
        task.state = "ended";
        task.progress = Integer.parseInt(r.get("progress", "0"));
        task.logToken = r.get("logToken", null);
        task.extra = r.get("extra", null);
        return ok(obj(), false);
    }

    Map<String, Object> uploadToken(Req r) {
        String sid = r.get("sid", "");
        if (sid.isEmpty()) {
            return err(BAD_REQUEST, "sid is empty");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        uploadTokens.put(token, sid);
        return ok(obj("uploadToken", token), false);
    }

    Map<String, Object> upload(Req r) {
        String token = r.get("uploadToken", "");
        byte[] data = r.files.get("file");
        if (!uploadTokens.containsKey(token) || data == null) {
            return err(BAD_REQUEST, "unknown upload token or no file");
        }
        String md5 = r.exchange.getRequestHeaders().getFirst("Content-MD5");
        try {
            if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data)))) {
                return err(BAD_REQUEST, "Content-MD5 does not match");
            }
            String sid = uploadTokens.remove(token);
            File file = new File(uploadDir, uploads.size() + "-" + new File(r.fileNames.get("file")).getName());
            Files.write(file.toPath(), data);
            String taskId = r.get("taskId", "");
            if (tasks.containsKey(taskId)) {
                tasks.get(taskId).files.add(file.getPath());
            }
            uploads.add(obj("taskId", taskId, "sid", sid, "name", r.fileNames.get("file"),
                    "path", file.getPath(), "size", data.length, "uid", r.get("uid", ""), "did", r.get("did", "")));
            return ok(obj(), false);
        } catch (IOException | NoSuchAlgorithmException e) {
            return err(500, String.valueOf(e));
        }
    }

    /** Test controls. */
    Map<String, Object> admin(Req r) {
        Live live = lives.get(r.get("liveStreamId", ""));
        switch (r.path) {
            case "/stand-in/sign-in":
                User u = new User();
                u.id = r.get("userId", String.valueOf(nextId++));
                u.name = r.get("userName", "user" + u.id);
                u.token = r.get("token", UUID.randomUUID().toString().replace("-", ""));
                u.passToken = "pass-" + u.token;
                u.apiSt = "st-" + u.token;
                User old = usersById.put(u.id, u);
                if (old != null) {
                    usersByToken.values().removeIf(x -> x == old);
                }
                for (String t : new String[]{u.token, u.passToken, u.apiSt}) {
                    usersByToken.put(t, u);
                }
                return ok(obj("token", u.token, "passToken", u.passToken, "kwaipro.api_st", u.apiSt,
                        "user", obj("user_id", u.id, "user_name", u.name)), false);
            case "/stand-in/sign-out":
                User gone = usersByToken.get(r.get("token", ""));
                usersByToken.values().removeIf(x -> x == gone);
                return ok(obj(), false);
            case "/stand-in/user":
                User user = usersByToken.get(r.get("token", ""));
                if (user == null) {
                    return err(SIGN_IN_AGAIN, "unknown token");
                }
                user.authStatus = Integer.parseInt(r.get("authStatus", String.valueOf(user.authStatus)));
                user.fans = Long.parseLong(r.get("fans", String.valueOf(user.fans)));
                user.coin = Long.parseLong(r.get("coin", String.valueOf(user.coin)));
                user.sellCartComponents = r.get("sellCartComponents", user.sellCartComponents);
                user.announcement = r.get("announcement", user.announcement);
                return ok(obj("userId", user.id, "authStatus", user.authStatus, "fans", user.fans, "coin", user.coin), false);
            case "/stand-in/http-fail":
                // the next `times` requests for `path` get HTTP `status`
                httpFails.put(r.get("path", ""), new int[]{Integer.parseInt(r.get("status", "429")), Integer.parseInt(r.get("times", "1"))});
                return ok(obj(), false);
            case "/stand-in/fail-next":
                failNextCode = Integer.parseInt(r.get("code", String.valueOf(SIGN_IN_AGAIN)));
                failNextMessage = r.get("message", "Request failed (" + failNextCode + ")");
                failNextPath = r.get("path", null);
                return ok(obj(), false);
            case "/stand-in/watch":
            case "/stand-in/like":
            case "/stand-in/leave":
                if (live == null || live.endTime > 0) {
                    return err(LIVE_ENDED, "The live has ended");
                }
                String id = r.get("userId", "");
                Watcher w = live.watchers.get(id);
                if (r.path.endsWith("/leave")) {
                    if (w != null && w.likes > 0) {
                        live.gone++;
                    }
                    live.watchers.remove(id);
                    return ok(obj("watchingCount", live.watchers.size()), false);
                }
                if (w == null) {
                    w = new Watcher();
                    w.id = id;
                    w.name = r.get("userName", "viewer" + id);
                    live.watchers.put(id, w);
                    live.viewers++;
                }
                if (r.path.endsWith("/like")) {
                    w.likes += Long.parseLong(r.get("count", "1"));
                }
                return ok(obj("watchingCount", live.watchers.size(), "likes", w.likes), false);
            case "/stand-in/config":
                Map<String, Object> scope = "app".equals(r.get("scope", "live")) ? appConfigs
                        : "log".equals(r.get("scope", "live")) ? logConfig : liveConfig;
                scope.put(r.get("key", ""), new Raw(r.get("value", "null")));
                return ok(new LinkedHashMap<>(scope), false);
            case "/stand-in/state":
                List<Object> liveList = new ArrayList<>();
                for (Live l : lives.values()) {
                    liveList.add(obj("liveStreamId", l.id, "userId", l.owner.id, "caption", l.caption, "pushRtmpUrl", l.pushUrl,
                            "startTime", l.startTime, "endTime", l.endTime, "started", l.started, "watching", l.watchers.size(),
                            "viewers", l.viewers, "likeUserCount", l.likers(), "lastEvent", l.lastEvent, "events", l.events,
                            "fields", l.fields, "coverSize", l.cover == null ? 0 : l.cover.length));
                }
                List<Object> taskList = new ArrayList<>();
                for (LogTask t : tasks.values()) {
                    taskList.add(obj("taskId", t.id, "kpn", t.kpn, "state", t.state, "progress", t.progress, "logToken", t.logToken,
                            "extra", t.extra, "files", t.files));
                }
                Map<String, Object> announcements = new LinkedHashMap<>();
                for (User each : usersById.values()) {
                    announcements.put(each.id, obj("on", each.announcementOn, "content", each.announcement));
                }
                return ok(obj("users", usersById.size(), "lives", liveList, "tasks", taskList, "uploads", uploads,
                        "announcements", announcements, "shareBacks", shareBacks, "shortLinks", shortLinks,
                        "collectedBatches", collectedBatches), false);
            default:
                return null;
        }
    }

    User signedIn(Req r) {
        for (String key : TOKEN_KEYS) {
            for (String value : new String[]{r.cookies.get(key), r.fields.get(key)}) {
                if (value != null && usersByToken.containsKey(value)) {
                    return usersByToken.get(value);
                }
            }
        }
        return null;
    }

    /** A new live for u; a live the user still has running ends first. */
    Live newLive(User u, Req r) {
        for (Live l : lives.values()) {
            if (l.owner == u && l.endTime == 0) {
                end(l);
            }
        }
        Live live = new Live();
        live.id = String.valueOf(nextId++);
        live.name = "stream" + live.id;
        live.owner = u;
        live.caption = r.get("caption", "");
        live.cover = r.files.isEmpty() ? null : r.files.values().iterator().next();
        live.fields.putAll(r.fields);
        live.fields.keySet().removeAll(Arrays.asList(TOKEN_KEYS));
        live.startTime = System.currentTimeMillis();
        live.pushKey = UUID.randomUUID().toString().replace("-", "");
        live.pushUrl = pushUrl(live);
        lives.put(live.id, live);
        return live;
    }

    String pushUrl(Live live) {
        return "rtmp://127.0.0.1:" + port() + "/live" + live.provider + "/" + live.name + "?key=" + live.pushKey;
    }

    static void end(Live live) {
        if (live.endTime == 0) {
            live.endTime = System.currentTimeMillis();
        }
    }

    Live lastLive(String userId) {
        Live last = null;
        for (Live l : lives.values()) {
            if (l.owner.id.equals(userId)) {
                last = l;
            }
        }
        return last;
    }

    Map<String, Object> roomState(Live live) {
        return obj("livePushConfig", obj("liveAnnouncementConfig", obj("guideContent", "Tell your viewers what this live is about",
                "content", live.owner.announcement, "contentMaxLength", liveConfig.get("announcementMaxLength"), "type", 0,
                "on", live.owner.announcementOn)));
    }

    static Map<String, Object> cdn(String url) {
        return obj("cdn", "127.0.0.1", "url", url);
    }

    /**
     * The model's fields sit at the top level next to "result" (as BaseResponse, AnchorInfoResponse
     * and LiveWatchersResponse read them); for ResponseHolder bodies they are also under "value",
     * the name the app's Gson gives ResponseHolder.value.
     */
    static Map<String, Object> ok(Map<String, Object> data, boolean holder) {
        Map<String, Object> body = obj("result", 1);
        body.putAll(data);
        if (holder) {
            body.put("value", data);
        }
        return body;
    }

    static Map<String, Object> err(int code, String message) {
        return obj("result", code, "error_msg", message, "error_message", message);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A setting given by a test: JSON text kept as is, or a plain string when it is not JSON-like. */
    static final class Raw {
        final String text;

        Raw(String text) {
            this.text = text;
        }
    }

    static String json(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Raw) {
            String t = ((Raw) value).text.trim();
            return t.matches("[\\[{\"].*|-?\\d+(\\.\\d+)?|true|false|null") ? t : json(t);
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        StringBuilder sb = new StringBuilder();
        if (value instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            sb.append('[');
            for (Object o : (List<?>) value) {
                sb.append(sb.length() > 1 ? "," : "").append(json(o));
            }
            return sb.append(']').toString();
        }
        sb.append('"');
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** Reads query, urlencoded or multipart fields and cookies; repeated slashes in the path count as one. */
    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.exchange = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        decodeForm(ex.getRequestURI().getRawQuery(), r.fields);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        r.body = body;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            // ISO-8859-1 maps bytes to chars one to one, so parts can be cut as text and turned back into bytes.
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=\"")) {
                    r.files.put(name, bytes);
                    r.fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else {
                    String text = new String(bytes, StandardCharsets.UTF_8);
                    // Retrofit's Gson converter sends String parts as JSON strings.
                    r.fields.put(name, head.contains("application/json") ? unquote(text) : text);
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.fields);
        }
        return r;
    }

    static byte[] gunzip(byte[] bytes) {
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(bytes))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalArgumentException("not gzip", e);
        }
    }

    /** The text of a JSON string literal; other JSON values are returned as they are. */
    static String unquote(String json) {
        if (json.length() < 2 || !json.startsWith("\"") || !json.endsWith("\"")) {
            return json;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < json.length() - 1; i++) {
            char c = json.charAt(i);
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            char n = json.charAt(++i);
            if (n == 'u') {
                sb.append((char) Integer.parseInt(json.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n == 'b' ? '\b' : n == 'f' ? '\f' : n);
            }
        }
        return sb.toString();
    }

    static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
