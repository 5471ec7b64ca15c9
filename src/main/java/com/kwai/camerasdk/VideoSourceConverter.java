/*
 * Turns serialized requests into typed callbacks. The private byte-array overload parses the data
 * as a ConfigMessage and passes it to the abstract overload that subclasses implement.
 */
package com.kwai.camerasdk;


import androidx.annotation.Keep;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ConfigMessage;

@Keep
public abstract class VideoSourceConverter {
	abstract public void setYUVVideoFrameRequest(ConfigMessage request);

	/**
	 * A malformed payload is logged with its parse error, and the subclass is not called.
	 */
	private void setYUVVideoFrameRequest(byte[] data) {
		try {
			Log.i("VideoSourceConverter", "SetYUVVideoFrameRequest");
			setYUVVideoFrameRequest(ConfigMessage.parseFrom(data));
		} catch (InvalidProtocolBufferException e) {
			Log.e("VideoSourceConverter", new StringBuilder("VideoSourceYuvRequest.parseFrom error : ").append(e.getMessage()).toString());
		}
	}
}
