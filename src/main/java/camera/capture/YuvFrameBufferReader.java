/*
 * Copies YUV_420_888 camera images into pooled frame buffers. readFrame builds the pool lazily
 * from the first frame size and rebuilds it when an acquired buffer's remaining bytes differ from
 * width*height*12/8. copyPlanes then writes Y followed by chroma data, records the chroma layout
 * in pixelLayout and closes the image. The pool flags take effect only when a pool is created, so
 * they must be set before the first frame.
 */
package camera.capture;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Build;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.utils.ByteBufferUtils;
import com.kwai.camerasdk.videoCapture.FrameBuffer;

import pool.BufferPool;
import pool.FrameSize;

@TargetApi (Build.VERSION_CODES.LOLLIPOP)
public class YuvFrameBufferReader {

	public BufferPool<FrameBuffer> bufferPool;
	public int lastRowStride = 0;

	public int pixelLayout = 0; //0 = multiPlanar, 1 = semiPlanar uvuv, 2 = semiPlanar vuvu

	// Passed to the pool constructor, so a change applies only from the next createPool.
	public boolean poolDynamic = false;
	public boolean poolZeroCopy = false;

	public final void createPool(int frameWidth, int frameHeight) {
		// YUV_420_888 is 12 bits per pixel. For example, 1280x720 gives 1280*720*12/8 = 1,382,400
		// bytes. The multiplication runs before the division, so int overflow begins near 179
		// million pixels.
		FrameBufferFactory groupFactory = new FrameBufferFactory(frameWidth * frameHeight * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8);
		bufferPool = new BufferPool<>(groupFactory, poolDynamic, poolZeroCopy);
	}

	public void releasePool() {
		// Does nothing before the first pool exists.
		if (bufferPool != null) {
			bufferPool.release();
		}
	}

	public FrameBuffer readFrame(Image frame, FrameSize frameSize) {

		// The first frame's size decides the initial pool, so the first call pays the allocation.
		if (bufferPool == null) {
			createPool(frameSize.width, frameSize.height);
		}

		FrameBuffer frameBuffer = bufferPool.acquire();
		// A size change between frames fails this check. For example, going from 1280x720
		// (1,382,400) to 640x480 (460,800) releases the old pool and builds a new one.
		int currentFrameBufferSize = frameBuffer.byteBuffer.remaining();
		int requiredSize = frameSize.width * frameSize.height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;
		if (currentFrameBufferSize != requiredSize) {
			Log.w("YUVFrameBufferReader", "frame buffer size is not equal to rowStride * height!!! Try to recreate frameBufferPool");
			releasePool();
			createPool(frameSize.width, frameSize.height);
			frameBuffer = bufferPool.acquire();
		}

		// copyPlanes closes the image, so callers must not touch frame after readFrame returns.
		copyPlanes(frame, frameSize, frameBuffer);

		return frameBuffer;
	}

	//拷贝plane到frameBuffer 这一步做了深拷贝
	public void copyPlanes(Image frame, FrameSize size, FrameBuffer frameBuffer) {
		// YUV_420_888 images expose three planes, in Y, U, V order.
		Image.Plane yPlane = frame.getPlanes()[0];//Y
		Image.Plane uPlane = frame.getPlanes()[1];//U
		Image.Plane vPlane = frame.getPlanes()[2];//V

		int rowStride = yPlane.getRowStride(); //Y rowstride

		//semiPlanar
		if (vPlane.getPixelStride() == 2) {//pixel because U&V interval
			pixelLayout = 2; //vuvu, 直接取V plane
			// Equal width and row stride means the Y rows carry no padding. Otherwise the width
			// and stride are passed along with the row count, which is height for Y and height/2
			// for the chroma rows.
			if (size.width == rowStride) {
				ByteBufferUtils.b(frameBuffer.byteBuffer, yPlane.getBuffer());
				ByteBufferUtils.b(frameBuffer.byteBuffer, vPlane.getBuffer());
			} else {
				ByteBufferUtils.a(frameBuffer.byteBuffer, size.width, yPlane.getBuffer(), rowStride, size.height);
				// Interleaved chroma at half horizontal resolution spans the full width in bytes,
				// over half as many rows as Y.
				ByteBufferUtils.a(frameBuffer.byteBuffer, size.width, vPlane.getBuffer(), rowStride, size.height / 2);
			}

		} else if (uPlane.getPixelStride() ==2) {
			pixelLayout = 1; //uvuv, 直接取U plane
			if (size.width == rowStride) {
				ByteBufferUtils.b(frameBuffer.byteBuffer, yPlane.getBuffer());
				ByteBufferUtils.b(frameBuffer.byteBuffer, uPlane.getBuffer());
				// y 是 一整行
			} else {
				ByteBufferUtils.a(frameBuffer.byteBuffer, size.width, yPlane.getBuffer(), rowStride, size.height);
				ByteBufferUtils.a(frameBuffer.byteBuffer, size.width, uPlane.getBuffer(), rowStride, size.height / 2);
			}
		} else {//planar
			pixelLayout = 0;
			if (size.width == rowStride) {
				ByteBufferUtils.b(frameBuffer.byteBuffer, yPlane.getBuffer());
				// y，uv都是一行一行的
				ByteBufferUtils.b(frameBuffer.byteBuffer, uPlane.getBuffer());
				ByteBufferUtils.b(frameBuffer.byteBuffer, vPlane.getBuffer());
			} else {
				ByteBufferUtils.a(frameBuffer.byteBuffer, size.width, yPlane.getBuffer(), rowStride, size.height);
				// Separate planar chroma is half width and half height, and uses each plane's own
				// row stride, which may differ from Y's.
				ByteBufferUtils.a(frameBuffer.byteBuffer, size.width / 2, uPlane.getBuffer(), uPlane.getRowStride(), size.height / 2);
				ByteBufferUtils.a(frameBuffer.byteBuffer, size.width / 2, vPlane.getBuffer(), vPlane.getRowStride(), size.height / 2);
			}

		}

		// Records the frame width, which is the packed row length written to the buffer, not the
		// source plane stride.
		lastRowStride = size.width;

		// Closing returns the image to its producer. Each layout branch reaches this line unless a
		// copy throws.
		frame.close();
	}

}
