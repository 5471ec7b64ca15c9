/*
 * Saves depth frames from the reader built by DepthController to numbered files, at most one per
 * half second of sensor time. Each callback acquires one image and closes it on both branches, so
 * the one-image reader can deliver the next frame.
 */
package camera2;

import android.media.Image;
import android.media.ImageReader;

import com.kwai.camerasdk.log.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

public class DepthImageListener implements ImageReader.OnImageAvailableListener  {
  public final DepthController controller;

  public DepthImageListener(DepthController controller) {
    this.controller = controller;
  }

  @Override
  public void onImageAvailable(ImageReader imageReader) {
    Image image = imageReader.acquireNextImage();
    long timeStamp = image.getTimestamp();
    Log.e("wwf2", "timeStamp - lastDumpTimeStamp = " + (timeStamp - controller.lastDumpTimestamp));
    // Image timestamps are in nanoseconds, so 500000000 is 0.5 s; frames closer than that to the
    // last saved one are dropped.
    if (timeStamp - controller.lastDumpTimestamp < 500000000) {
      image.close();
    } else {
      controller.lastDumpTimestamp = timeStamp;
      controller.dumpCount++;
      ByteBuffer pdata = image.getPlanes()[0].getBuffer();
      // Copies the whole first plane, sized by its buffer capacity, then rewinds the buffer.
      byte[] data = new byte[pdata.capacity()];
      pdata.get(data);
      pdata.rewind();
      String path = "/sdcard/demoCameraDepth/depth" + controller.dumpCount;
      try {
        File file = new File(path);
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
          parentFile.mkdirs();
        }
        // An existing file with the same counter number is replaced.
        if (file.exists()) {
          file.delete();
        }
        if (!file.exists() && file.createNewFile()) {
          BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
          try {
            outputStream.write(data);
            outputStream.flush();
          } finally {
            outputStream.close();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      Log.i("Camera2DepthController", "depth: save data : " + path);
      image.close();
    }
  }
}
