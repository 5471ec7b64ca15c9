/*
 * Callback given a MessageChannel and a typed protobuf nano response.
 */
package app.rpc;

import com.google.protobuf.nano.MessageNano;

import transport.MessageChannel;

public interface MessageCallback<T extends MessageNano> {

    void onResult(MessageChannel channel, T response);
}
