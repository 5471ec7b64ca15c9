/*
 * Pool factory for frame buffers that records the byte size each buffer should have and a released
 * flag.
 */
package camera.capture;

import com.kwai.camerasdk.videoCapture.FrameBuffer;

import pool.BufferPool;

public class FrameBufferFactory implements BufferPool.Factory<FrameBuffer> {

	public boolean released = false;

	public int size;

	public FrameBufferFactory (int size) {
		this.size = size;
	}

}
