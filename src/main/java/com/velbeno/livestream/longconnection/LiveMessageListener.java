/*
 * Declares callbacks for the lifecycle of a live long connection (start, establish, interrupt,
 * pause, reconnect, resume) and one callback per room message type the server pushes, each
 * carrying that message's protobuf object. LiveConnection keeps several fields of this one type,
 * for general messages, the enter-room ack and action signals, so the same interface serves each
 * role. SimpleLiveMessageListener implements every callback as a no-op, so a listener can extend
 * it and override only what it needs. onFeedReceived is overloaded, and its parameter type selects
 * between feed pushes and watching lists.
 */
package com.velbeno.livestream.longconnection;

import com.velbeno.livestream.longconnection.model.EstablishParam;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

/**
 * Hears the life of a live long connection and the room messages the server pushes over it.
 * Callbacks arrive on the main thread.
 */
public interface LiveMessageListener {
    void onConnectionStart(boolean needRace);

    void onConnectionEstablished(EstablishParam establishParam);

    void onConnectionInterrupt();

    void onConnectionPause(int pauseType);

    void onConnectionReconnect(int reconnectCount, Throwable throwable);

    void onConnectionResume();

    void onEnterRoomAckReceived(LiveStreamProto.SCEnterRoomAck enterRoomAck);

    void onFeedReceived(LiveStreamProto.SCFeedPush feedPush);

    /**
     * Overload of onFeedReceived: the caller's static argument type picks this or the feed-push
     * variant, so passing a bare null needs a cast to compile.
     */
    void onFeedReceived(LiveStreamProto.SCLiveWatchingList watchingList);

    void onAuthorNetworkBad(LiveStreamProto.SCAuthorPushTrafficZero trafficZero);

    void onAuthorPause(LiveStreamProto.SCAuthorPause pause);

    void onAuthorResume(LiveStreamProto.SCAuthorResume resume);

    void onAuthorStreamStatusChange(LiveStreamProto.SCAuthorStreamStatus status);

    void onLiveChatCall(LiveStreamProto.SCLiveChatCall call);

    void onLiveChatCallAccepted(LiveStreamProto.SCLiveChatCallAccepted accepted);

    void onLiveChatCallRejected(LiveStreamProto.SCLiveChatCallRejected rejected);

    void onLiveChatEnded();

    void onLiveChatGuestEndCall(LiveStreamProto.SCLiveChatGuestEndCall endCall);

    void onLiveChatReady(LiveStreamProto.SCLiveChatReady ready);

    void onLiveChatUserApplyClosed(LiveStreamProto.SCLiveChatUserApplyClosed closed);

    void onLiveChatUserApplyOpened(LiveStreamProto.SCLiveChatUserApplyOpened opened);

    void onLiveRoomStickerDelete(LiveStreamProto.LiveRoomStickerDelete delete);

    void onLiveRoomStickerUpdate(LiveStreamProto.LiveRoomStickerUpdate update);

    void onVoipSignal(LiveStreamProto.SCVoipSignal signal);

    void onKtLiveScStateSignal(LiveStreamProto.KtLiveScStateSignal signal);

    void onKtLiveScActionSignal(LiveStreamProto.KtLiveScActionSignal signal);

    /** Ignores everything; subclasses override what they need. */
    class SimpleLiveMessageListener implements LiveMessageListener {
        /**
         * Each method in this adapter has an empty body, so any callback a subclass does not
         * override, lifecycle ones included, is silently dropped.
         */
        @Override public void onConnectionStart(boolean needRace) {}
        @Override public void onConnectionEstablished(EstablishParam establishParam) {}
        @Override public void onConnectionInterrupt() {}
        @Override public void onConnectionPause(int pauseType) {}
        @Override public void onConnectionReconnect(int reconnectCount, Throwable throwable) {}
        @Override public void onConnectionResume() {}
        @Override public void onEnterRoomAckReceived(LiveStreamProto.SCEnterRoomAck enterRoomAck) {}
        /**
         * The two onFeedReceived overloads are separate methods: overriding one does not override
         * the other, so a subclass must override both to hear feed pushes and watching lists.
         */
        @Override public void onFeedReceived(LiveStreamProto.SCFeedPush feedPush) {}
        @Override public void onFeedReceived(LiveStreamProto.SCLiveWatchingList watchingList) {}
        @Override public void onAuthorNetworkBad(LiveStreamProto.SCAuthorPushTrafficZero trafficZero) {}
        @Override public void onAuthorPause(LiveStreamProto.SCAuthorPause pause) {}
        @Override public void onAuthorResume(LiveStreamProto.SCAuthorResume resume) {}
        @Override public void onAuthorStreamStatusChange(LiveStreamProto.SCAuthorStreamStatus status) {}
        @Override public void onLiveChatCall(LiveStreamProto.SCLiveChatCall call) {}
        @Override public void onLiveChatCallAccepted(LiveStreamProto.SCLiveChatCallAccepted accepted) {}
        @Override public void onLiveChatCallRejected(LiveStreamProto.SCLiveChatCallRejected rejected) {}
        @Override public void onLiveChatEnded() {}
        @Override public void onLiveChatGuestEndCall(LiveStreamProto.SCLiveChatGuestEndCall endCall) {}
        @Override public void onLiveChatReady(LiveStreamProto.SCLiveChatReady ready) {}
        @Override public void onLiveChatUserApplyClosed(LiveStreamProto.SCLiveChatUserApplyClosed closed) {}
        @Override public void onLiveChatUserApplyOpened(LiveStreamProto.SCLiveChatUserApplyOpened opened) {}
        @Override public void onLiveRoomStickerDelete(LiveStreamProto.LiveRoomStickerDelete delete) {}
        @Override public void onLiveRoomStickerUpdate(LiveStreamProto.LiveRoomStickerUpdate update) {}
        @Override public void onVoipSignal(LiveStreamProto.SCVoipSignal signal) {}
        @Override public void onKtLiveScStateSignal(LiveStreamProto.KtLiveScStateSignal signal) {}
        /**
         * This class is not abstract, so any callback added to the interface needs a matching
         * empty method here or this class stops compiling.
         */
        @Override public void onKtLiveScActionSignal(LiveStreamProto.KtLiveScActionSignal signal) {}
    }
}
