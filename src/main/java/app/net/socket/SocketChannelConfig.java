/*
 * Applies socket-level options directly to a wrapped java.net.Socket and keeps channel-level
 * settings in the inherited DefaultChannelSettings state. setOption and getOption compare the
 * option by identity against each known socket option, convert SocketException into
 * ChannelException and pass any other option to the superclass. Half-closure is the one option
 * kept only in this object. The remaining setters write inherited fields or call the superclass,
 * then return this so calls chain.
 */
package app.net.socket;

import io.netty.channel.ChannelException;
import io.netty.channel.x_2;
import io.netty.channel.z_2;

import java.net.Socket;
import java.net.SocketException;
import java.util.Objects;

import buffer.BufferAllocator;
import channel.ChannelSettings;
import channel.ConfigOption;
import channel.DefaultChannelSettings;
import channel.MaxMessagesAllocator;

import platform.PlatformInfo;

/**
 * socket的通道配置器
 */
public class SocketChannelConfig extends DefaultChannelSettings implements SocketConfig {

    /**
     * Every socket option read or write goes to this socket, which is fixed at construction.
     */
    public final Socket javaSocket;

    /**
     * 是否支持半关闭
     */
    public volatile boolean allowHalfClosure;

    public SocketChannelConfig(SocketChannelContext channel, Socket javaSocket) {
        super(channel);
        // A null socket throws NullPointerException with the message javaSocket.
        Objects.requireNonNull(javaSocket, "javaSocket");
        this.javaSocket = javaSocket;

        // The inner catch wraps SocketException in ChannelException, and the outer catch then
        // drops it, so a socket that refuses TCP_NODELAY never fails construction.
        if (PlatformInfo.canEnableTcpNoDelayByDefault) {
            try {
                try {
                    javaSocket.setTcpNoDelay(true); // 默认开启 TcpNoDelay
                } catch (SocketException e) {
                    throw new ChannelException(e);
                }
            } catch (Exception e) {
                // Ignore.
            }
        }
    }

    // 设置 SOCKET 的选项参数
    @Override
    public <T> boolean setOption(ConfigOption<T> option, T value) {
        // A null option or value throws NullPointerException. Each known option casts value to its
        // type, so a wrong type throws ClassCastException. Handled options return true; others
        // return whatever the superclass reports.
        Objects.requireNonNull(option, "option");
        Objects.requireNonNull(value, "value");

        if (option == ConfigOption.RECEIVE_BUFFER_SIZE) {
            // Java's Socket rejects zero or negative sizes with IllegalArgumentException, which is
            // not wrapped and reaches the caller.
            int recvSize = (Integer) value;
            try {
                javaSocket.setReceiveBufferSize(recvSize);
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        } else if (option == ConfigOption.SEND_BUFFER_SIZE) {
            // The receive buffer's size rule applies here too.
            int sendSize = (Integer) value;
            try {
                javaSocket.setSendBufferSize(sendSize);
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        } else if (option == ConfigOption.TCP_NO_DELAY) {
            boolean noDelay = (Boolean) value;
            try {
                javaSocket.setTcpNoDelay(noDelay); // Nagle算法，针对实时性敏感或发送小数据时使用
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        } else if (option == ConfigOption.KEEP_ALIVE) {
            boolean keepAlive = (Boolean) value;
            try {
                javaSocket.setKeepAlive(keepAlive);
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        } else if (option == ConfigOption.REUSE_ADDRESS) {
            boolean reuseAddress = (Boolean) value;
            try {
                javaSocket.setReuseAddress(reuseAddress);
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        } else if (option == ConfigOption.LINGER) {
            // For example, -1 turns linger off, 0 turns it on with a zero timeout, and 5 turns it
            // on with a five-second timeout.
            int soLinger = (Integer) value;
            try {
                if (soLinger < 0) {
                    javaSocket.setSoLinger(false, 0); // 负值表示关闭 linger
                } else {
                    javaSocket.setSoLinger(true, soLinger);// Specify a linger-on-close timeout
                }
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        } else if (option == ConfigOption.TRAFFIC_CLASS) {
            // Java's Socket rejects values outside 0 to 255 with IllegalArgumentException.
            int trafficClass = (Integer) value;
            try {
                javaSocket.setTrafficClass(trafficClass);
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        } else if (option == ConfigOption.ALLOW_HALF_CLOSURE) {
            // The value is stored only in the volatile field, never on the socket, so later reads
            // on any thread see the change.
            allowHalfClosure = (Boolean) value;
        } else {
            return super.setOption(option, value);
        }
        return true;
    }

    // 获取 SOCKET 的选项参数
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getOption(ConfigOption<T> option) {
        // An unhandled option, null included, fails every identity check and goes to the
        // superclass.
        if (option == ConfigOption.RECEIVE_BUFFER_SIZE) {
            try {
                return (T) Integer.valueOf(javaSocket.getReceiveBufferSize());
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        }
        if (option == ConfigOption.SEND_BUFFER_SIZE) {
            try {
                return (T) Integer.valueOf(javaSocket.getSendBufferSize());
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        }
        if (option == ConfigOption.TCP_NO_DELAY) {
            try {
                return (T) Boolean.valueOf(javaSocket.getTcpNoDelay());
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        }
        if (option == ConfigOption.KEEP_ALIVE) {
            try {
                return (T) Boolean.valueOf(javaSocket.getKeepAlive());
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        }
        if (option == ConfigOption.REUSE_ADDRESS) {
            try {
                return (T) Boolean.valueOf(javaSocket.getReuseAddress());
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        }
        if (option == ConfigOption.LINGER) {
            try {
                // A socket with linger off reports -1, so setting -5 and reading it back gives -1.
                return (T) Integer.valueOf(javaSocket.getSoLinger());
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        }
        if (option == ConfigOption.TRAFFIC_CLASS) {
            try {
                return (T) Integer.valueOf(javaSocket.getTrafficClass());
            } catch (SocketException e) {
                throw new ChannelException(e);
            }
        }
        if (option == ConfigOption.ALLOW_HALF_CLOSURE) {
            return (T) Boolean.valueOf(allowHalfClosure);
        }
        return super.getOption(option);
    }

    @Override
    public ChannelSettings setAllocator(BufferAllocator allocator) {
        // Assigns the inherited field directly instead of calling the superclass setter.
        this.allocator = allocator;
        return this;
    }

    @Override
    public ChannelSettings setAutoRead(boolean autoRead) {
        // Writes the field directly, like setAllocator.
        this.autoRead = autoRead;
        return this;
    }

    @Override
    public ChannelSettings setAutoClose(boolean autoClose) {
        // Delegates to the superclass, then returns this whatever the superclass returned.
        super.setAutoClose(autoClose);
        return this;
    }

    @Override
    public ChannelSettings setConnectTimeoutMillis(int connectTimeoutMillis) {
        // Delegates the same way setAutoClose does.
        super.setConnectTimeoutMillis(connectTimeoutMillis);
        return this;
    }


    /**
     * {@inheritDoc} 控制每次读事件处理程序的线程循环次数
     */
    @Deprecated
    @Override
    public ChannelSettings setMaxMessagesPerRead(int maxMessagesPerRead) {
        // Works only when recvAllocator is a MaxMessagesAllocator; any other type becomes
        // IllegalStateException, and a null recvAllocator throws NullPointerException uncaught.
        try {
            ((MaxMessagesAllocator) recvAllocator).maxMessagesPerRead(maxMessagesPerRead);
            return this;
        } catch (ClassCastException e) {
            throw new IllegalStateException("getRecvByteBufAllocator() must return an object of type MaxMessagesRecvByteBufAllocator", e);
        }
    }

    @Override
    public ChannelSettings setMessageSizeEstimator(x_2 estimator) {
        // Writes the field directly, like setAllocator.
        this.messageSizeEstimator = estimator;
        return this;
    }

    @Override
    public ChannelSettings setRecvAllocator(z_2 recvAllocator) {
        // setMaxMessagesPerRead casts whatever is stored here.
        this.recvAllocator = recvAllocator;
        return this;
    }

    @Override
    public ChannelSettings setWriteBufferHighWaterMark(int writeBufferHighWaterMark) {
        // Delegates the same way setAutoClose does.
        super.setWriteBufferHighWaterMark(writeBufferHighWaterMark);
        return this;
    }

    @Override
    public ChannelSettings setWriteBufferLowWaterMark(int writeBufferLowWaterMark) {
        // Delegates the same way the high water mark does.
        super.setWriteBufferLowWaterMark(writeBufferLowWaterMark);
        return this;
    }

    @Override
    public ChannelSettings setWriteSpinCount(int writeSpinCount) {
        // Zero and negatives are rejected: 0 throws IllegalArgumentException, and 1 is the
        // smallest count accepted.
        if (writeSpinCount <= 0) {
            throw new IllegalArgumentException("writeSpinCount must be a positive integer.");
        }
        this.writeSpinCount = writeSpinCount;
        return this;
    }
}
