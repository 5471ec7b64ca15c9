/*
 * Sets up the image stack at app start, only when debug mode is on. It builds an ImageConfig with
 * device and logging flags, installs KwaiImageSdk callbacks that include a file-to-Bitmap decoder,
 * and assembles a Fresco ImagePipelineConfig with disk caches, KPG and WebP decoders, an OkHttp
 * fetcher and request listeners. onCreate follows a fixed order: the config and log delegate are
 * published before Fresco.initialize, and the local-video producer chain is rewired only after it.
 * Kpg and Fresco init failures are logged and reported, not thrown. A KpgDecoderTask is queued on
 * the shared init executor as the last step.
 */
package com.kwai.oversea.launch.initmodule;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import talvenix.chrome.net.impl.CallbackAdapter;

import androidx.annotation.NonNull;

import app.core3.AppInfo;

import app.util2.AppUtils;


import com.facebook.imagepipeline.core.ProducerSequenceFactory;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheGetProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheKeyMultiplexProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheProducer;
import com.facebook.imagepipeline.producers.LocalVideoThumbnailProducer;
import com.facebook.imagepipeline.producers.ThreadHandoffProducer;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.kuaishou.aegon.netcheck.NetCheckDispatchers;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.kwai.framework.imagebase.KwaiImageDecodeProfileListener;
import com.kwai.framework.imagebase.KwaiImageLogRequestListener;
import com.kwai.framework.imagebase.KwaiImageRequestListener;
import com.kwai.framework.imagebase.ThumbnailProducer;
import com.kwai.oversea.utility.util.ErrorReporter;
import com.kwai.sdk.libkpg.KpgDecoder;
import com.kwai.sdk.libkpg.KpgUtil;
import com.velbeno.gifshow.image.ImageConfig;
import com.velbeno.gifshow.image.ImageGlobalConfig;
import com.velbeno.gifshow.image.profiler.InstrumentsRequestListener;
import com.velbeno.gifshow.image.webp.WebpNativeLoader;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.utility.AppConstants;
import com.velbeno.utility.DeviceUtils;

import app.core2.AppLog;
import app.core2.ImageLogger;
import app.core2.ReflectionUtils;



import com.facebook.cache.disk.DiskCacheConfig;


import android.media.ExifInterface;

import app.zoom.PipelineFactory;

import files.FileUtils;


import app.imagecache.BitmapCacheParamsSupplier;
import app.imagecache.CacheKeyFactory;


import app.image.ImageInitException;

import imagesdk.KwaiImageCallbacks;
import imagesdk.KwaiImageSdk;

import init.FalseSupplier;
import init.KpgDecoderTask;
import init.PassthroughInterceptor;


import kpg.KpgFormat;

import logevent.TaskEventWrapper;

import logsink.LogSink;
import logsink.LogSinkHolder;


import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;

import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;


import app.init.InitModule;


import app.toast.view.ToastEnterAnimation;
import app.toast.view.ToastExitAnimation;

import app.util5.Clock;
import app.util5.ImageInfo;
import app.util5.JsonParser;
import app.util5.StringUtils;

import webp.WebpDecoder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageManagerInitModule extends InitModule {

    /**
     * Blank final constant, given 0 by the static initializer at the bottom of the class.
     */
    public static final int DEFAULT_FLAG;

    @Override
    public void onCreate(Application application) {
        // Unless AppInfo.debugMode is set, onCreate returns at once and none of the image setup
        // below runs.
        if (!AppInfo.debugMode) {
            int flag = AppConstants.flag;
            return;
        }
        if (AppUtils.isPreOnline()) {
            int flag = AppConstants.flag;
        }
        ImageConfig imageConfig = new ImageConfig();
        imageConfig.lowMemory = false;
        imageConfig.logDelegate = ToastEnterAnimation.VARIANT_2;
        ILogManager iLogManager = LogManagerHolder.logManager;
        // requireNonNull throws NullPointerException if LogManagerHolder has not been filled yet,
        // before any callbacks are installed.
        Objects.requireNonNull(iLogManager);
        // The error handlers further down cast this callback back to CallbackAdapter and read its
        // target as ILogManager, which relies on this assignment.
        imageConfig.logCallback = new CallbackAdapter(iLogManager);
        imageConfig.kpgDecoderType = 2;
        imageConfig.exitAnimation = ToastExitAnimation.VARIANT_2;
        imageConfig.customWebpDecode = true;
        imageConfig.animWebpEnabled = true;
        imageConfig.errorReporter = ErrorReporter.class;
        // A device counts as low-memory below Android M or with a heap limit of at most 256 MiB;
        // maxMemory() >> 20 turns bytes into MiB, so 268435456 bytes gives 256 and counts as low,
        // while 512 MiB does not.
        imageConfig.lowMemoryDevice = !DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.M) || (Runtime.getRuntime().maxMemory() >> 20) <= 256;
        imageConfig.profilerEnabled = true;
        // The SDK uses these callbacks for stats, task events, JSON, the cache dir, the session id
        // and local decoding; each logging call reads LogManagerHolder.logManager at call time.
        KwaiImageSdk.Holder.INSTANCE.callbacks = new KwaiImageCallbacks() {
            @Override
            public void logStat(ClientStatEventWrapper clientStatEventWrapper) {
                LogManagerHolder.logManager.logStat(clientStatEventWrapper);
            }

            @Override
            public Gson gson() {
                return JsonParser.gson;
            }

            @Override
            public void logTaskEvent(@NonNull ClientEvent.TaskEvent taskEvent) {
                LogManagerHolder.logManager.logClientEvent(new TaskEventWrapper(taskEvent));
            }

            @Override
            public File cacheDir() {
                return application.getCacheDir();
            }

            @Override
            public String sessionId(String key) {
                // The key argument is ignored; every key gets the current session id.
                return LogManagerHolder.logManager.getSessionId();
            }

            @Override
            public Bitmap decodeBitmap(File file, int maxWidth, int maxHeight, boolean forceSize) {
                String absolutePath = file.getAbsolutePath();
                ImageInfo imageInfo = null;
                if (absolutePath != null) {
                    String lowerPath = StringUtils.toLowerCaseSafe(absolutePath);
                    // Files ending in .jif or .mp4 skip the bounds pass, so imageInfo stays null
                    // and they are still decoded below, but without inSampleSize.
                    if (!lowerPath.endsWith(".jif") && !lowerPath.endsWith(".mp4")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // This bounds-only decode fills outWidth and outHeight without allocating
                        // pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(absolutePath, options);
                        int rotation = 0;
                        try {
                            int orientation = new ExifInterface(absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                rotation = 180;
                            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                rotation = 90;
                            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                rotation = 270;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For a 90 or 270 degree EXIF orientation the stored width and height are
                        // swapped, so the size check below compares the image as it is displayed.
                        if (rotation == 90 || rotation == 270) {
                            imageInfo = new ImageInfo(options.outHeight, options.outWidth);
                        } else {
                            imageInfo = new ImageInfo(options.outWidth, options.outHeight);
                        }
                    }
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    // Sampling applies only when both limits are positive and the upright size
                    // exceeds one of them. For example, 4000x3000 against 1000x1000 gives max(4,
                    // 3) = 4; BitmapFactory rounds sample sizes down to a power of two.
                    if (maxWidth > 0 && maxHeight > 0 && imageInfo != null
                            && (imageInfo.width > maxWidth || imageInfo.height > maxHeight)) {
                        decodeOptions.inSampleSize = Math.max(imageInfo.width / maxWidth, imageInfo.height / maxHeight);
                    }
                    // decodeRgb565 is read from the captured imageConfig on each call, not copied
                    // when the callbacks are created.
                    if (imageConfig.decodeRgb565) {
                        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                    }
                    Bitmap bitmap = null;
                    // Decode errors, including OutOfMemoryError, are caught as Throwable and
                    // logged as "bitmapdecode"; bitmap then stays null and the method returns
                    // null.
                    try {
                        bitmap = BitmapFactory.decodeFile(absolutePath, decodeOptions);
                    } catch (Throwable throwable) {
                        LogManagerHolder.logManager.logException("bitmapdecode", throwable);
                    }
                    if (bitmap != null) {
                        String upperPath = TextUtils.isEmpty(absolutePath) ? absolutePath : absolutePath.toUpperCase(Locale.US);
                        Charset charset = FileUtils.UTF_8;
                        // When the suffix checks pass, the EXIF orientation is read again, with -1
                        // standing for no tag, and this time the pixels themselves are rotated.
                        if (StringUtils.endsWithAny(upperPath, "jpg", "jpeg") || StringUtils.endsWithAny(absolutePath, "png")) {
                            int exifRotation = 0;
                            try {
                                int exifOrientation = new ExifInterface(absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                                if (exifOrientation != -1) {
                                    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                        exifRotation = 90;
                                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                        exifRotation = 270;
                                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                        exifRotation = 180;
                                    }
                                    if (exifRotation != 0) {
                                        Matrix matrix = new Matrix();
                                        matrix.setRotate(exifRotation);
                                        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                                        // createBitmap can return the source bitmap itself. The
                                        // source is recycled only when a new bitmap was made,
                                        // since recycling the returned object would make it
                                        // unusable.
                                        if (rotated != bitmap) {
                                            bitmap.recycle();
                                        }
                                        bitmap = rotated;
                                    }
                                }
                            } catch (IOException e) {
                                e.getMessage();
                                int flag = AppConstants.flag;
                            }
                        }
                        // Final sizing happens only when both limits are positive; otherwise the
                        // sampled and possibly rotated bitmap is returned as is.
                        if (maxWidth > 0 && maxHeight > 0) {
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            // forceSize stretches the bitmap to exactly maxWidth x maxHeight,
                            // ignoring aspect ratio. A bitmap already at that size is returned
                            // without copying, and if scaling throws, the unscaled bitmap is
                            // returned.
                            if (forceSize) {
                                if (w == maxWidth && h == maxHeight) {
                                    return bitmap;
                                }
                                try {
                                    return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
                                } catch (Throwable scaleError) {
                                    LogManagerHolder.logManager.logException("createScaledBitmap", scaleError);
                                    return bitmap;
                                }
                            } else if (w <= maxWidth && h <= maxHeight) {
                                return bitmap;
                            } else {
                                // For an oversized bitmap without forceSize, the target rectangle
                                // comes from ImageInfo.computeBounds on the source and limit
                                // sizes. Each side is clamped to at least 1 pixel so
                                // createScaledBitmap never receives zero.
                                long srcWidth = w;
                                long srcHeight = h;
                                long dstWidth = maxWidth;
                                long dstHeight = maxHeight;
                                try {
                                    Rect calculateRect = ImageInfo.computeBounds(srcWidth, srcHeight, dstWidth, dstHeight);
                                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, calculateRect.width()), Math.max(1, calculateRect.height()), true);
                                    return createScaledBitmap;
                                } catch (Throwable scaleError) {
                                    LogManagerHolder.logManager.logException("createScaledBitmap", scaleError);
                                    return bitmap;
                                }
                            }
                        }
                        return bitmap;
                    }
                }
                return null;
            }

            @Override
            public float getSampleRatio(boolean enabled) {
                return 0.0f;
            }
        };
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(application);
        // This PoolFactory feeds the builder, the KPG decoder and the custom WebP decoder, so all
        // three share its pools.
        PoolFactory poolFactory = new PoolFactory(PoolConfig.newBuilder().build());
        File filesDir = application.getApplicationContext().getFilesDir();
        builder.setCacheKeyFactory(new CacheKeyFactory());
        // 10485760 bytes is 10 MiB (10 * 1024 * 1024). Main and small disk caches share one base
        // directory under the app files dir; the small cache keeps the builder's default size.
        builder.setMainDiskCacheConfig(DiskCacheConfig.newBuilder(application)
                .setMaxCacheSize(10485760L)
                .setBaseDirectoryPath(filesDir)
                .build());
        builder.setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(application)
                .setBaseDirectoryPath(filesDir)
                .build());
        boolean lowMemory = imageConfig.lowMemory;
        // The bitmap memory cache is sized from imageConfig.lowMemory, which is set false above,
        // not from lowMemoryDevice.
        builder.setBitmapMemoryCacheParamsSupplier(new BitmapCacheParamsSupplier(application, lowMemory));
        builder.setPoolFactory(poolFactory);
        boolean customWebpDecode = imageConfig.customWebpDecode;
        boolean animWebpEnabled = imageConfig.animWebpEnabled;
        ImageConfig.LogCallback logCallback = imageConfig.logCallback;
        // Each format maps to one decoder, so a later capability for the same format replaces the
        // earlier one.
        ImageDecoderConfig.Builder decoderBuilder = ImageDecoderConfig.newBuilder();
        decoderBuilder.addDecodingCapability(KpgFormat.KPG, KpgFormat.CHECKER, new KpgDecoder(poolFactory));
        // The WebP native loader receives the context and the animated-WebP switch before any
        // decoder is built.
        WebpNativeLoader.setContext(application);
        WebpNativeLoader.enableAnimWebpDecoder(animWebpEnabled);
        // The simple WebP decoder is replaced only when customWebpDecode is on and the SDK is at
        // most Android P (API 28); newer devices keep Fresco's own WebP decoding.
        if (customWebpDecode && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            AppLog.debug("FormatConfigurator", "enable custom webp decode");
            BitmapPool bitmapPool = poolFactory.getBitmapPool();
            WebpDecoder webpDecoder = new WebpDecoder(bitmapPool, logCallback);
            decoderBuilder.overrideDecoder(DefaultImageFormats.WEBP_SIMPLE, webpDecoder);
        }
        builder.setImageDecoderConfig(decoderBuilder.build());
        // Downsampling lets Fresco decode large images at a reduced size according to each
        // request's resize options.
        builder.setDownsampleEnabled(true);
        // 15 seconds becomes 15000 ms, used for both the connect and the read timeout.
        int millis = (int) TimeUnit.SECONDS.toMillis(15);
        int flag2 = AppConstants.flag;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(millis, TimeUnit.MILLISECONDS)
                .readTimeout(millis, TimeUnit.MILLISECONDS)
                .addInterceptor(PassthroughInterceptor.INSTANCE).addInterceptor(new Interceptor() {
            // Every request through this client shares this counter. AtomicInteger keeps the ids
            // unique under concurrent calls, and since incrementAndGet returns 1 first, the first
            // id is img_1.
            public AtomicInteger requestCounter = new AtomicInteger();

            // Tags every image request with a sequential id
            @Override
            public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().addHeader("x-talvenix-request-id", "img_" + this.requestCounter.incrementAndGet()).build());
            }
        });
        // Fresco downloads images through this OkHttp client, so the timeouts and both
        // interceptors apply to every fetch.
        builder.setNetworkFetcher(new OkHttpNetworkFetcher(clientBuilder.build()));
        // The four listeners are held in a HashSet, so no order among them is fixed here.
        builder.setRequestListeners(Sets.newHashSet(new RequestListener[]{new InstrumentsRequestListener(), new KwaiImageDecodeProfileListener(), new KwaiImageRequestListener(new AtomicBoolean(true)), new KwaiImageLogRequestListener()}));
        builder.setIsPrefetchEnabledSupplier(FalseSupplier.INSTANCE);
        // Where the image clock dispatches its network checks.
        Clock.dispatcher = NetCheckDispatchers.DEFAULT;

        // The config is published globally and the log delegate installed before the try blocks,
        // so the init steps and their error logging see them. A null delegate leaves AppLog's
        // current one in place.
        ImageGlobalConfig.config = imageConfig;
        AppLog.LogDelegate logDelegate = imageConfig.logDelegate;
        if (logDelegate != null) {
            AppLog.logDelegate = logDelegate;
        }
        // Failures in this block are logged as "KpgInitError" and reported through ErrorReporter,
        // then swallowed, so the Fresco setup below still runs.
        try {
            Clock.appContext = application;
            AppLog.debug("DefaultImageInitializer", String.format("[decodeProfile] after initKpgDecoder,  PreferenceUtil.getKpgDecoderType():%d, isQy265ActuallyEnabled:%b", Integer.valueOf(imageConfig.kpgDecoderType), Boolean.valueOf(KpgUtil.isQy265ActuallyEnabled())));
        } catch (Throwable kpgError) {
            // The cast chain to ILogManager holds because logCallback is the CallbackAdapter built
            // at the start of onCreate.
            ImageConfig.LogCallback errorLogCallback = imageConfig.logCallback;
            if (errorLogCallback != null) {
                String stackTraceString = AppLog.getStackTraceString(kpgError);
                ((ILogManager) ((CallbackAdapter) errorLogCallback).target).logCustomEvent("KpgInitError", stackTraceString);
            }
            if (imageConfig.errorReporter != null) {
                ErrorReporter.report(new ImageInitException("kpg init error", kpgError));
            }
        }
        try {
            // PipelineFactory supplies the producer factory for the pipeline being built.
            builder.experiment().setProducerFactoryMethod(new PipelineFactory());
            try {
                System.loadLibrary("imagepipeline");
            } catch (UnsatisfiedLinkError noNativeLibrary) {
                // Without Fresco's native library (a JVM host) the pipeline runs on Java buffers.
                builder.experiment().setNativeCodeDisabled(true);
                builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
            }
            // build() comes after the native-library fallback so the buffer-memory settings are
            // included in the config.
            ImagePipelineConfig imagePipelineConfig = builder.build();
            ImageLogger imageLogger = new ImageLogger();
            LogSink sink = LogSinkHolder.sink;
            // ImageLogger is installed as the global LogSink before Fresco.initialize runs; the
            // previous sink is read into a local first.
            LogSinkHolder.sink = imageLogger;
            Fresco.initialize(application, imagePipelineConfig);
        } catch (Throwable frescoError) {
            ImageConfig.LogCallback errorLogCallback = imageConfig.logCallback;
            if (errorLogCallback != null) {
                String stackTraceString = AppLog.getStackTraceString(frescoError);
                ((ILogManager) ((CallbackAdapter) errorLogCallback).target).logCustomEvent("FrescoInitError", stackTraceString);
            }
            if (imageConfig.errorReporter != null) {
                ErrorReporter.report(new ImageInitException("fresco init error", frescoError));
            }
        }
        // exitAnimation is set non-null above, so this block runs. It needs
        // Fresco.getImagePipeline() to be available, and it rethrows reflection failures as
        // RuntimeException, which nothing in onCreate catches.
        if (imageConfig.exitAnimation != null) {
            ProducerSequenceFactory producerSequenceFactory = Fresco.getImagePipeline().getProducerSequenceFactory();
            Object[] args = new Object[0];
            Map wrapperMap = ReflectionUtils.wrapperToPrimitive;
            Object localVideoSequence;
            try {
                // The method is invoked by name, so this depends on Fresco's internal method name
                // for the local video sequence.
                localVideoSequence = ReflectionUtils.invokeMethod(producerSequenceFactory, "getLocalVideoFileFetchSequence", args);
            } catch (Throwable invokeError) {
                throw ReflectionUtils.asRuntimeException(invokeError);
            }
            // Walks the mInputProducer chain from the memory-cache get producer through the thread
            // handoff and the cache-key multiplex to the memory-cache producer. Each cast throws
            // ClassCastException if Fresco's chain has a different shape.
            BitmapMemoryCacheProducer bitmapMemoryCacheProducer = (BitmapMemoryCacheProducer) ReflectionUtils.getFieldValue((BitmapMemoryCacheKeyMultiplexProducer) ReflectionUtils.getFieldValue((ThreadHandoffProducer) ReflectionUtils.getFieldValue((BitmapMemoryCacheGetProducer) localVideoSequence, "mInputProducer"), "mInputProducer"), "mInputProducer");
            // The executor of the existing LocalVideoThumbnailProducer is reused, so the
            // replacement producer works on the same threads.
            Executor executor = (Executor) ReflectionUtils.getFieldValue((LocalVideoThumbnailProducer) ReflectionUtils.getFieldValue(bitmapMemoryCacheProducer, "mInputProducer"), "mExecutor");
            Objects.requireNonNull((ToastExitAnimation) imageConfig.exitAnimation);
            Object writingFiles = ThumbnailProducer.writingFiles;
            Objects.requireNonNull((ToastExitAnimation) imageConfig.exitAnimation);
            // This producer becomes the input of the memory-cache producer, so local video
            // thumbnails come from ThumbnailProducer while the caching stages above it stay in
            // place.
            ThumbnailProducer thumbnailProducer = new ThumbnailProducer(executor);
            // Replace the input of the cache producer, searching up the class hierarchy for the field
            try {
                Field field = null;
                Class<?> cls = bitmapMemoryCacheProducer.getClass();
                // getDeclaredField sees only fields declared on that exact class, so the search
                // climbs the superclasses. Passing Object throws NoSuchFieldException, which is
                // wrapped below.
                while (field == null) {
                    try {
                        field = cls.getDeclaredField("mInputProducer");
                    } catch (NoSuchFieldException notFound) {
                        cls = cls.getSuperclass();
                    }
                    if (cls == null) {
                        throw new NoSuchFieldException();
                    }
                }
                field.setAccessible(true);
                field.set(bitmapMemoryCacheProducer, thumbnailProducer);
            } catch (Throwable reflectionError) {
                throw ReflectionUtils.asRuntimeException(reflectionError);
            }
        }
        // The KPG decoder task is queued last on the shared init executor, so it runs
        // asynchronously after the pipeline setup and does not block onCreate.
        InitModule.executor.submit(KpgDecoderTask.INSTANCE);
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
