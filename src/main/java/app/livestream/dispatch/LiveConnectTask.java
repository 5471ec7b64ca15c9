/*
 * Opens the long connection for a live stream on a Netty bootstrap and routes incoming server
 * messages to the connection's message listener. run tears down any earlier channel holder and
 * connects to the host and port from the ConnectionHolder's server URI. It then attaches a new
 * NettyChannelHolder and fills that holder's handler registry through registerMessageHandlers.
 * Each inner handler casts the decoded message to its proto type and posts a small dispatcher
 * Runnable to connection.handler; the dispatcher reaches back through the handler's outer field to
 * call the matching listener method. A failure anywhere in run is reported, the bootstrap is
 * closed, and a failure runnable is posted to the same handler.
 */
package app.livestream.dispatch;

import com.google.protobuf.nano.MessageNano;
import com.kwai.oversea.api.DebugPlugin;
import com.velbeno.gifshow.api.live.LiveDebugPlugin;

import java.net.URL;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

import app.livestream.handler.BaseMessageHandler;
import app.livestream.handler.ServerErrorHandler;
import app.livestream.handler.ServerInfoHandler;
import app.dispatch.TaskDispatcher;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import channel.NettyChannelHolder;
import channel.HandlerRegistry;
import channel.NettyBootstrap;
import connector.ChannelConnector;
import closer.ChannelCloser;
import task.TaskStarter;
import pk.PKMessageDispatcher;
import racing.HorseRaceState;
import app.util5.DebugFlags;
import com.velbeno.utility.AppConstants;
import com.velbeno.livestream.longconnection.LiveConnection;
import com.velbeno.livestream.longconnection.ConnectionHolder;
import plugin.ClassUtils;

// connection to live stream server
public class LiveConnectTask implements Runnable {
    /**
     * State shared by the whole task: run replaces this connection's channel holder and server URI
     * info, and every handler and dispatcher reads its message listener and handler from here.
     */
    public final LiveConnection connection;

    public LiveConnectTask(LiveConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // Declared outside the try so the catch block can close a bootstrap that was created
        // before the failure; it stays null if the failure came earlier.
        NettyBootstrap bootstrap = null;
        try {
            // A timing mark is recorded here at the start, and a second one only after a
            // successful connect, so a failed connect leaves just the start mark.
            HorseRaceState.getInstance().record("startConnect", System.currentTimeMillis());
            // Teardown of any previous connection: the old holder's registry is emptied before the
            // holder is detached, so the old channel no longer finds handlers bound to this
            // connection, and a repeat run starts from no holder.
            connection.disconnect();
            NettyChannelHolder channelHolder = connection.channelHolder;
            if (channelHolder != null) {
                channelHolder.handler.registry.handlers.clear();
                connection.setChannelHolder(null);
            }

            // Debug-only step that passes the stream id and author flag to the debug plugin. If
            // that plugin is not a LiveDebugPlugin, the cast throws and the catch below treats it
            // as a connect failure.
            if (DebugFlags.enabled) {
                ((LiveDebugPlugin) ClassUtils.getPlugin(DebugPlugin.class)).initLiveInfo(connection.connectionHolder.mLiveStreamId, connection.connectionHolder.mIsAuthor);
            }

            bootstrap = new NettyBootstrap();
            ConnectionHolder connectionHolder = connection.connectionHolder;
            ConnectionHolder.ServerUriInfo serverUri = connectionHolder.mServerUriInfo;
            // The server URI in use is copied onto the connection before connecting, so it is
            // recorded even if the connect then fails.
            connection.serverUriInfo = serverUri;
            bootstrap.start();
            String host = serverUri.getHost();
            URL url = serverUri.mURL;
            // With no URL the port is -1, and URL.getPort also returns -1 when the URL has no
            // explicit port. Example: a URL with port 8080 gives 8080, and one without a port
            // gives -1.
            int port = url != null ? url.getPort() : -1;
            Channel channel = null;
            try {
                ChannelConnector connector = bootstrap.connector;

                if (connector != null) {
                    ChannelFuture future = connector.connect(host, port);
                    // sync blocks this thread until the connect attempt finishes and, as Netty
                    // does, rethrows the failure cause if it failed, which lands in the outer
                    // catch.
                    if (future != null && (future = future.sync()) != null)
                        channel = future.channel();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException cleared, then
                // rethrows unchecked so the outer catch runs the failure path.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
            channelHolder = new NettyChannelHolder(bootstrap, channel);
            connection.setChannelHolder(channelHolder);
            // Handlers go into the new holder's registry; each is built with this connection and
            // posts its work to connection.handler.
            registerMessageHandlers(channelHolder);
            channelHolder.handler.adapter = new talvenix.chrome.net.impl.CallbackAdapter(this);
            channelHolder.handler.dispatcher = new TaskDispatcher(this);
            // TaskStarter is posted only when a message listener is already set; with none,
            // nothing is scheduled here.
            if (connection.messageListener != null) {
                connection.handler.post(new TaskStarter(this));
            }
            HorseRaceState.getInstance().record("afterConnect", System.currentTimeMillis());
        } catch (Throwable t) {
            AppConstants.reportError(t);
            t.printStackTrace();
            if (bootstrap != null) {
                // Close errors are printed and swallowed so that the failure runnable below is
                // still posted.
                try {
                    ChannelCloser closer = bootstrap.closer;
                    if (closer != null) {
                        closer.close();
                    }
                } catch (Throwable closeError) {
                    closeError.printStackTrace();
                }
            }
            // The failure is posted with this task to the connection's handler, so it is handled
            // there rather than on the connecting thread.
            connection.handler.post(new talvenix.chrome.base.DispatchRunnable(this, t));
        }
    }

    // register socket message handler
    public final void registerMessageHandlers(NettyChannelHolder channelHolder) {
        // Each handler goes into the given holder's registry under a numeric id, and the same
        // connection object is passed to every handler.
        HandlerRegistry registry = channelHolder.handler.registry;
        registry.register(103, new ServerErrorHandler(connection));
        registry.register(105, new ServerInfoHandler(connection));
        registry.register(310, new FeedPushHandler(connection));
        registry.register(301, new AuthorPauseHandler(connection));
        registry.register(303, new NetworkBadHandler(connection));
        registry.register(302, new AuthorResumeHandler(connection));
        registry.register(340, new WatchingListHandler(connection));
        registry.register(320, new ChatCallHandler(connection));
        registry.register(321, new ChatCallAcceptedHandler(connection));
        registry.register(322, new CallRejectedHandler(connection));
        registry.register(323, new ChatReadyHandler(connection));
        registry.register(324, new GuestEndCallHandler(connection));
        registry.register(325, new ChatEndedHandler(connection));
        registry.register(308, new VoipSignalHandler(connection));
        registry.register(328, new UserApplyOpenedHandler(connection));
        registry.register(329, new UserApplyClosedHandler(connection));
        registry.register(106, new StreamStatusHandler(connection));
        // PKMessageDispatcher is given the registry and connection directly instead of being
        // registered under an id here.
        new PKMessageDispatcher(registry, connection);
        registry.register(113, new StickerUpdateHandler(connection));
        registry.register(114, new StickerDeleteHandler(connection));
        // LiveStreamListener is built with this task rather than with the connection.
        registry.register(420, new LiveStreamListener(this));
        // Anonymous handler for id 421: it casts to KtLiveScActionSignal and posts a
        // DispatchRunnable carrying this task and the signal, the same runnable type that run
        // posts for connect failures.
        registry.register(421, new BaseMessageHandler(connection) {
            @Override
            public void handleMessage(MessageNano message) {
                final LiveStreamProto.KtLiveScActionSignal signal = (LiveStreamProto.KtLiveScActionSignal) message;
                LiveConnectTask.this.connection.handler.post(new talvenix.chrome.base.DispatchRunnable(LiveConnectTask.this, signal));
            }
        });
    }

    /**
     * Each inner handler follows this shape: it casts the decoded message to its proto type, which
     * throws ClassCastException on any other type, then posts a dispatcher to connection.handler
     * so the listener call runs there.
     */
    class FeedPushHandler extends BaseMessageHandler {
        /**
         * Gives the posted dispatcher access to the enclosing task, and through it to
         * connection.messageListener as it stands when the dispatcher runs.
         */
        final LiveConnectTask outer = LiveConnectTask.this;

        /**
         * Despite its name, this LiveConnection argument goes only to the base handler; it is not
         * the outer field.
         */
        public FeedPushHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCFeedPush push = (LiveStreamProto.SCFeedPush) message;
            LiveConnectTask.this.connection.handler.post(new FeedPushDispatcher(this, push));
        }
    }

    class AuthorPauseHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public AuthorPauseHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCAuthorPause pause = (LiveStreamProto.SCAuthorPause) message;
            LiveConnectTask.this.connection.handler.post(new AuthorPauseDispatcher(this, pause));
        }
    }

    /**
     * Takes the traffic-zero message and reports it through AuthorNetworkBadDispatcher, which
     * calls the listener's onAuthorNetworkBad.
     */
    class NetworkBadHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public NetworkBadHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCAuthorPushTrafficZero zero = (LiveStreamProto.SCAuthorPushTrafficZero) message;
            LiveConnectTask.this.connection.handler.post(new AuthorNetworkBadDispatcher(this, zero));
        }
    }

    class AuthorResumeHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public AuthorResumeHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCAuthorResume resume = (LiveStreamProto.SCAuthorResume) message;
            LiveConnectTask.this.connection.handler.post(new AuthorResumeDispatcher(this, resume));
        }
    }

    /**
     * Posts a WatchingListDispatcher, which delivers the watching list through the listener's
     * onFeedReceived callback.
     */
    class WatchingListHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public WatchingListHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCLiveWatchingList list = (LiveStreamProto.SCLiveWatchingList) message;
            LiveConnectTask.this.connection.handler.post(new WatchingListDispatcher(this, list));
        }
    }

    class ChatCallHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public ChatCallHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCLiveChatCall call = (LiveStreamProto.SCLiveChatCall) message;
            LiveConnectTask.this.connection.handler.post(new LiveChatCallDispatcher(this, call));
        }
    }

    class ChatCallAcceptedHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public ChatCallAcceptedHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCLiveChatCallAccepted accepted = (LiveStreamProto.SCLiveChatCallAccepted) message;
            LiveConnectTask.this.connection.handler.post(new LiveChatCallAcceptedDispatcher(this, accepted));
        }
    }

    class CallRejectedHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public CallRejectedHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCLiveChatCallRejected rejected = (LiveStreamProto.SCLiveChatCallRejected) message;
            LiveConnectTask.this.connection.handler.post(new LiveChatCallRejectedDispatcher(this, rejected));

        }
    }

    class ChatReadyHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public ChatReadyHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCLiveChatReady ready = (LiveStreamProto.SCLiveChatReady) message;
            LiveConnectTask.this.connection.handler.post(new LiveChatReadyDispatcher(this, ready));
        }
    }

    class GuestEndCallHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public GuestEndCallHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCLiveChatGuestEndCall call = (LiveStreamProto.SCLiveChatGuestEndCall) message;
            LiveConnectTask.this.connection.handler.post(new LiveChatGuestEndCallDispatcher(this, call));
        }
    }

    /**
     * Posts a LiveChatEndedDispatcher that carries no message, so the listener learns only that
     * the chat ended.
     */
    class ChatEndedHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public ChatEndedHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCAuthorChatEnd end = (LiveStreamProto.SCAuthorChatEnd) message;
            LiveConnectTask.this.connection.handler.post(new LiveChatEndedDispatcher(this));
        }
    }

    class VoipSignalHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public VoipSignalHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCVoipSignal voipSignal = (LiveStreamProto.SCVoipSignal) message;
            LiveConnectTask.this.connection.handler.post(new VoipSignalDispatcher(this, voipSignal));
        }
    }

    class UserApplyOpenedHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public UserApplyOpenedHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCLiveChatUserApplyOpened opened = (LiveStreamProto.SCLiveChatUserApplyOpened) message;
            LiveConnectTask.this.connection.handler.post(new LiveChatUserApplyOpenedDispatcher(this, opened));
        }
    }

    class UserApplyClosedHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public UserApplyClosedHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCLiveChatUserApplyClosed closed = (LiveStreamProto.SCLiveChatUserApplyClosed) message;
            LiveConnectTask.this.connection.handler.post(new LiveChatUserApplyClosedDispatcher(this, closed));
        }
    }

    class StreamStatusHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public StreamStatusHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.SCAuthorStreamStatus status = (LiveStreamProto.SCAuthorStreamStatus) message;
            LiveConnectTask.this.connection.handler.post(new AuthorStreamStatusDispatcher(this, status));
        }
    }

    /**
     * The sticker update and delete handlers each post their own dispatcher, which calls
     * onLiveRoomStickerUpdate or onLiveRoomStickerDelete.
     */
    class StickerUpdateHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public StickerUpdateHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.LiveRoomStickerUpdate update = (LiveStreamProto.LiveRoomStickerUpdate) message;
            LiveConnectTask.this.connection.handler.post(new LiveRoomStickerUpdateDispatcher(this, update));
        }
    }

    class StickerDeleteHandler extends BaseMessageHandler {
        final LiveConnectTask outer = LiveConnectTask.this;

        public StickerDeleteHandler(LiveConnection outer) {
            super(outer);
        }

        @Override
        public void handleMessage(MessageNano message) {
            final LiveStreamProto.LiveRoomStickerDelete delete = (LiveStreamProto.LiveRoomStickerDelete) message;
            LiveConnectTask.this.connection.handler.post(new LiveRoomStickerDeleteDispatcher(this, delete));
        }
    }
}
