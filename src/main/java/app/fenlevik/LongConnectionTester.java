/*
 * Probes each known host by opening a Netty TCP connection, sending a hello message and timing the
 * reply, and stores the outcome in serverStatus for HostRouter to rank. A single instance holds
 * the results, the network observer and the last test time. Probes run on a static pool of three
 * daemon threads fed by an unbounded queue. Each ServerTestTask blocks on its lock after sending;
 * ProbeHandler, running on the Netty event loop, writes the status and notifies that lock. If the
 * status is still WAIT after five seconds, the task marks it FAIL.
 */
package app.fenlevik;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import app.concurrent.ThreadPoolWithLogging;
import app.core3.AppInfo;
import app.network2.NetworkMonitor;
import app.proto.MessageRegistry;
import app.wire2.ConfigMessage;
import app.wire2.HelloMessage;
import com.kuaishou.common.netty.client.ClientInitializer;
import com.velbeno.utility.AppConstants;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

@Deprecated
public class LongConnectionTester {

    //最大连接时长 5s
    public static final int NET_WORK_CONNECT_MAX_TIME = 5 * 1000;
    //最小测试间隔 5min
    static final int NET_TEST_MIN_INTERVAL = 5 * 60 * 1000;
    private static final int THREAD_SIZE = 3;
    public static LongConnectionTester instance;
    /**
     * Shared with NetworkChangeObserver, which clears it before queueing a new batch so that
     * probes not yet started are dropped.
     */
    public static final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    public static final ThreadPoolExecutor executor;
    /**
     * Host to latest result; readers on other threads get a result object whose fields probe
     * threads fill in later.
     */
    public Map<String, TestResult> serverStatus = new ConcurrentHashMap<>();
    /**
     * Tasks return at once, writing nothing, while this is false.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * The registered observer, or null; HostRouter.stop unregisters and clears it.
     */
    public Observer observer;

    static {
        int size = THREAD_SIZE;
        // Three core and three maximum threads; allowCoreThreadTimeOut lets even core threads exit
        // after 10 idle seconds, so the pool holds no threads between batches.
        executor = new ThreadPoolWithLogging(THREAD_SIZE, size, 10, TimeUnit.SECONDS, queue, new ThreadFactory() {
            public Thread newThread(@NonNull Runnable r) {
                Thread thread = new Thread(r, "fenlevik-test-thread");
                thread.setDaemon(true);
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    public void uncaughtException(Thread t, Throwable e) {
                    }
                });
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Synchronized so that concurrent first calls still create one instance.
     */
    public synchronized static LongConnectionTester getInstance() {
        if (instance == null) {
            instance = new LongConnectionTester();
        }
        return instance;
    }

    /**
     * elapsedRealtime of the last retest batch; 0 means none has run yet, so the first valid
     * network event always tests.
     */
    public long lastTestTime;


    /**
     * 开始观察网络状态
     */
    public void startObserving() {

        // Registers only when none is held, so the repeated calls from connect and
        // scheduleReconnect add a single observer.
        if (observer == null) {
            this.observer = new NetworkChangeObserver(this);
            String message = "addObserver from " + observer;
            int debug = AppConstants.DEBUG;
            NetworkMonitor.INSTANCE.getState().addObserver(observer);
        }


    }

    public static class ClientBootstrap {
        public EventLoopGroup group;
        public Bootstrap bootstrap;


        /**
         * Each call makes a fresh NIO event loop group and Bootstrap and wires the handler factory
         * into a ClientInitializer; the caller owns group and must shut it down, as
         * ServerTestTask.run does in finally.
         */
        public void configure(@NonNull Supplier<SimpleChannelInboundHandler<ConfigMessage>> handlerFactory) {
            group = new NioEventLoopGroup();
            bootstrap = new Bootstrap();
            ClientInitializer clientInitializer = new ClientInitializer(handlerFactory);
            Bootstrap base = bootstrap;
            EventLoopGroup eventGroup = group;
            Objects.requireNonNull(eventGroup, "group");
            if (base.config().group() != null) {
                throw new IllegalStateException("group set already");
            }
            base.group(eventGroup);
            base.channel(NioSocketChannel.class);
            base.handler(clientInitializer);
        }


    }


    public static class TestResult {
        /**
         * Starts as WAIT with time 0; time is set from elapsedRealtime when a probe records a
         * result.
         */
        public TestStatus status = TestStatus.WAIT;
        public long time;
    }

    /**
     * FAST means a valid reply under 500 ms and SLOW one under 5000 ms; FAIL covers errors, wrong
     * replies and slower replies, and a timeout also ends in FAIL.
     */
    public enum TestStatus {WAIT, FAST, SLOW, FAIL}


    public class ServerTestTask implements Runnable {
        public TestResult status;
        public String host;
        /**
         * Handoff point with ProbeHandler, which notifies it after writing the status.
         */
        public final Object lock = new Object();

        public ServerTestTask(String host, TestResult status) {
            this.status = status;
            this.host = host;
        }

        public void run() {


            if (!running.get()) {
                return;
            }
            ClientBootstrap client = null;
            Channel channel = null;
            try {
                SystemClock.sleep(50);
                // Start of the timed span; it is taken after the 50 ms pause, so the pause is not
                // counted.
                long connectTime = SystemClock.elapsedRealtime();
                long currentTime = System.currentTimeMillis();
                client = new ClientBootstrap();

                int debug = AppConstants.DEBUG;

                Supplier<SimpleChannelInboundHandler<ConfigMessage>> probeFactory = () -> new ProbeHandler(new ServerTestTask.Probe(connectTime));
                client.configure(probeFactory);
                URL url;
                try {
                    url = new URL("http://" + host);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    status.time = SystemClock.elapsedRealtime();
                    status.status = TestStatus.FAIL;
                    currentTime = System.currentTimeMillis();
                    return;
                }

                String.format("connect %s", host);
                url.getHost();
                url.getPort();
                String hostName = url.getHost();
                int port = url.getPort();

                // Blocks this pool thread until the TCP connect completes; a failed connect throws
                // into the catch below.
                channel = client.bootstrap.connect(hostName, port).sync().channel();

                HelloMessage hello = new HelloMessage();
                hello.type = 2;
                hello.platform = AppInfo.platform;
                hello.channel = AppInfo.channel;
                channel.writeAndFlush(MessageRegistry.toPayload(hello));
                synchronized (this.lock) {
                    // Waits up to five seconds for ProbeHandler's notify. If the reply arrives
                    // before this wait starts, the notify is missed and the full five seconds
                    // pass, but the status is already written, so the outcome holds.
                    this.lock.wait(NET_WORK_CONNECT_MAX_TIME);
                }

                // Timeout path: status becomes FAIL but time stays 0, and HostRouter's staleness
                // check never counts a time of 0 as stale.
                if (this.status.status == TestStatus.WAIT) {
                    this.status.status = TestStatus.FAIL;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                status.time = SystemClock.elapsedRealtime();
                status.status = TestStatus.FAIL;
                System.currentTimeMillis();
            } finally {
                // ProbeHandler may already have closed the channel, hence the isOpen check.
                if (channel != null && channel.isOpen()) {
                    int debug = AppConstants.DEBUG;
                    try {
                        channel.close().sync();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (client != null) {
                    // Ends the event loop threads that configure made for this probe alone.
                    client.group.shutdownGracefully();
                }
            }
        }

        class Probe {
            /**
             * Gives ProbeHandler the task whose status and lock it must update, together with the
             * start time used for the cost.
             */
            final ServerTestTask outer = ServerTestTask.this;
            final long startElapsed;

            Probe(long start) {
                this.startElapsed = start;
            }
        }
    }
}
