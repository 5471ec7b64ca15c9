// Stand-in for the live message server (the long connection of a live): a plain TCP server on
// 127.0.0.1 speaking the app's frame format (a version byte 1, the magic 26 43 60, 8 reserved bytes,
// the body length as a big-endian int, then the body, a ConfigMessage: payload type, priority and the
// encoded protobuf-nano payload). It reads enter-room (200): a live that the REST stand-in naming it
// started, with that live's push token, gets an enter-room ack (300), anything else an error (103,
// ROOM_REFUSED, a code the app ends its live on). It answers each heartbeat (1) with a heartbeat
// ack (101), and pushes to every open connection the feeds a test
// hands it (310: comments, gifts, likes, enter-room lines, notices and the popularity count), a
// watching list (340) or an error (103); it can also send a bare frame header and drop its connections.
package stubs.server;

import com.google.protobuf.nano.MessageNano;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.wire2.ConfigMessage;
import app.wire2.ErrorMessage;
import app.wire2.HeartbeatAck;
import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class MessageStandIn {
    public static final int HEARTBEAT = 1, ENTER_ROOM = 200;
    public static final int HEARTBEAT_ACK = 101, ERROR = 103, ENTER_ROOM_ACK = 300, FEED = 310, WATCHING_LIST = 340;
    /** The error an enter-room for a live that is unknown, ended or asked for with another token gets. */
    public static final int ROOM_REFUSED = 1016022002;
    static final byte[] MAGIC = {26, 43, 60};

    final ServerSocket server;
    final List<Socket> open = new CopyOnWriteArrayList<>();
    /** Connections accepted, rooms entered and heartbeats answered so far. */
    public final AtomicInteger connections = new AtomicInteger(), enterRooms = new AtomicInteger(), heartbeats = new AtomicInteger();
    /** The rooms entered, as "liveStreamId token", one for each enter-room let in. */
    public final List<String> entered = Collections.synchronizedList(new ArrayList<>());
    /** The REST stand-in whose lives may enter (set by RestStandIn.messageServer). */
    volatile RestStandIn lives;
    /** Payload types received, in order. */
    public final List<Integer> received = Collections.synchronizedList(new ArrayList<>());
    /** The heartbeat interval the enter-room ack tells the app, in ms. */
    public volatile long heartbeatIntervalMs = 20000L;
    int nextFeedId;

    MessageStandIn(ServerSocket server) {
        this.server = server;
    }

    public static MessageStandIn start(int port) throws IOException {
        MessageStandIn s = new MessageStandIn(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
        Thread accept = new Thread(s::acceptLoop, "message-stand-in");
        accept.setDaemon(true);
        accept.start();
        return s;
    }

    public String hostAndPort() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        drop();
    }

    /** Closes every open connection, as a server going away would. */
    public void drop() {
        for (Socket socket : open) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        open.clear();
    }

    public int openConnections() {
        return open.size();
    }

    void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                open.add(socket);
                connections.incrementAndGet();
                Thread reader = new Thread(() -> readLoop(socket), "message-stand-in-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    void readLoop(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] head = new byte[16];
                in.readFully(head);
                if (head[0] != 1 || head[1] != MAGIC[0] || head[2] != MAGIC[1] || head[3] != MAGIC[2]) {
                    throw new IOException("not a frame");
                }
                byte[] body = new byte[((head[12] & 0xff) << 24) | ((head[13] & 0xff) << 16) | ((head[14] & 0xff) << 8) | (head[15] & 0xff)];
                in.readFully(body);
                ConfigMessage message = MessageNano.mergeFrom(new ConfigMessage(), body);
                received.add(message.mode);
                if (message.mode == ENTER_ROOM) {
                    LiveStreamProto.CSEnterRoom enter = LiveStreamProto.CSEnterRoom.parseFrom(message.payload);
                    RestStandIn rest = lives;
                    if (rest == null || !rest.admits(enter.liveStreamId, enter.token)) {
                        ErrorMessage error = new ErrorMessage();
                        error.code = ROOM_REFUSED;
                        error.message = "No such live, or not its token";
                        send(socket, ERROR, error);
                        continue;
                    }
                    entered.add(enter.liveStreamId + " " + enter.token);
                    enterRooms.incrementAndGet();
                    LiveStreamProto.SCEnterRoomAck ack = new LiveStreamProto.SCEnterRoomAck();
                    ack.minReconnectMs = 1000L;
                    ack.maxReconnectMs = 30000L;
                    ack.heartbeatIntervalMs = heartbeatIntervalMs;
                    send(socket, ENTER_ROOM_ACK, ack);
                } else if (message.mode == HEARTBEAT) {
                    heartbeats.incrementAndGet();
                    HeartbeatAck ack = new HeartbeatAck();
                    ack.serverTimestamp = System.currentTimeMillis();
                    send(socket, HEARTBEAT_ACK, ack);
                }
            }
        } catch (IOException e) {
            open.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    static void send(Socket socket, int type, MessageNano payload) throws IOException {
        ConfigMessage message = new ConfigMessage();
        message.mode = type;
        message.priority = 1;
        message.payload = MessageNano.toByteArray(payload);
        byte[] body = MessageNano.toByteArray(message);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        synchronized (socket) {
            out.writeByte(1);
            out.write(MAGIC);
            out.write(new byte[8]);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
    }

    /** Sends payload of the given type to every open connection. */
    public void push(int type, MessageNano payload) {
        for (Socket socket : open) {
            try {
                send(socket, type, payload);
            } catch (IOException e) {
                open.remove(socket);
            }
        }
    }

    /** Sends every open connection a frame header that claims a body of the given length, and no body. */
    public void header(int length) {
        for (Socket socket : open) {
            try {
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                synchronized (socket) {
                    out.writeByte(1);
                    out.write(MAGIC);
                    out.write(new byte[8]);
                    out.writeInt(length);
                    out.flush();
                }
            } catch (IOException e) {
                open.remove(socket);
            }
        }
    }

    /** Pushes one feed push carrying the given lines and popularity. */
    public void feed(long popularity, LiveStreamProto.Feed... feeds) {
        LiveStreamProto.SCFeedPush push = new LiveStreamProto.SCFeedPush();
        push.popularity = popularity;
        push.feeds = feeds;
        push(FEED, push);
    }

    /** A line from a viewer: type is one of LiveStreamProto.Feed's kinds. */
    public synchronized LiveStreamProto.Feed line(int type, String userId, String userName, int liveLevel, String content) {
        LiveStreamProto.Feed feed = new LiveStreamProto.Feed();
        feed.type = type;
        feed.id = "feed" + (++nextFeedId);
        feed.userId = userId;
        feed.userName = userName;
        feed.liveLevel = liveLevel;
        feed.content = content;
        feed.time = System.currentTimeMillis();
        return feed;
    }

    public LiveStreamProto.Feed comment(String userId, String userName, int liveLevel, String text) {
        return line(LiveStreamProto.Feed.COMMENT, userId, userName, liveLevel, text);
    }

    public LiveStreamProto.Feed gift(String userId, String userName, int giftId, int count) {
        LiveStreamProto.Feed feed = line(LiveStreamProto.Feed.GIFT, userId, userName, 0, "");
        feed.giftId = giftId;
        feed.count = count;
        return feed;
    }

    public LiveStreamProto.Feed like(String userId, String userName) {
        return line(LiveStreamProto.Feed.LIKE, userId, userName, 0, "");
    }

    public LiveStreamProto.Feed enterRoom(String userId, String userName) {
        return line(LiveStreamProto.Feed.ENTER_ROOM, userId, userName, 0, "");
    }

    /** A notice of the platform shown as displayType says (1 for a while, 2 a dialog, 3 a toast). */
    public LiveStreamProto.Feed notice(int displayType, long displayDurationMs, String text) {
        LiveStreamProto.Feed feed = line(LiveStreamProto.Feed.NOTICE, "", "", 0, text);
        feed.displayType = displayType;
        feed.displayDuration = displayDurationMs;
        return feed;
    }

    /** Sends a server error (code, sub-code, message) to every open connection. */
    public void error(int code, String message) {
        ErrorMessage error = new ErrorMessage();
        error.code = code;
        error.message = message;
        push(ERROR, error);
    }
}
