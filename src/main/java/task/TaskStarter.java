package task;

import app.livestream.dispatch.EnterRoomTask;
import app.livestream.dispatch.LiveConnectTask;
import app.livestream.handler.EnterRoomAckHandler;
import channel.NettyChannelHolder;
import com.velbeno.livestream.longconnection.LiveConnection;
import kt.livestream.proto.livestream.nano.LiveStreamProto;
import transport.MessageChannel;

import java.util.concurrent.TimeUnit;

/**
 * Once the socket is open: enters the room (CSEnterRoom: the live and its push token) and waits for
 * the enter-room ack, which starts the heartbeat; EnterRoomTask reports a missing ack.
 */
public class TaskStarter implements Runnable {
    public final LiveConnectTask task;

    public TaskStarter(LiveConnectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LiveConnection connection = task.connection;
        NettyChannelHolder holder = connection.channelHolder;
        if (holder == null) {
            return;
        }
        holder.handler.registry.register(300, new EnterRoomAckHandler(connection));
        LiveStreamProto.CSEnterRoom enterRoom = new LiveStreamProto.CSEnterRoom();
        enterRoom.liveStreamId = connection.connectionHolder.mLiveStreamId;
        enterRoom.token = connection.connectionHolder.mToken;
        new MessageChannel(holder.channel).send(enterRoom);
        connection.worker.schedule(new EnterRoomTask(connection), EnterRoomTask.TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }
}
