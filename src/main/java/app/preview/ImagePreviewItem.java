/*
 * Base for a pager page that previews a local image file. After setViewBinder supplies the views,
 * bindView checks that the file exists and caps the tile size from EGL limits once per process. It
 * then runs a check on the file off the main thread and hands the result to ResultCallback on the
 * main thread. The static loadImage is a second path: it swaps in the zoom view and loads a
 * downscaled bitmap, with ImageCallbackAdapter and DoubleTapListener sharing the imageLoaded flag.
 * A non-null view marks the item as bound.
 */
package app.preview;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.gifshow.album.preview.AlbumImagePreviewItem;
import com.velbeno.gifshow.album.preview.PreviewItemClickListener;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.DefaultPreviewItemViewBinder;
import com.velbeno.utility.AppConstants;

import app.ui.activity.AppContextHolder;
import app.util2.FileUtils;
import app.util5.DensityUtils;
import app.util5.ImageInfo;

import io.reactivex.Observable;

import java.io.File;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import app.report.UrlCheckCallable;
import app.logupload.ResultCallback;
import popup.dialog.ClickHandler;
import ui.image.CompatImageLoader;
import ui.image.ImageOptions;

public abstract class ImagePreviewItem implements PreviewItem {
    /**
     * Shared by all items; 0 means not yet measured, and taking the max with 4096 keeps it
     * non-zero afterwards, so the EGL query runs only once.
     */
    public static int maxTileSize;

    public final String path;
    public PreviewItemClickListener clickListener;
    public ImageInfo size;
    public int index;
    public View view;
    public AbsPreviewItemViewBinder viewBinder;
    /**
     * False from each bind until a load callback reports success; double taps are ignored while it
     * is false.
     */
    public boolean imageLoaded = false;
    public ImagePreviewItem(int index, String path, PreviewItemClickListener clickListener) {
        this.index = index;
        this.path = path;
        this.clickListener = clickListener;
    }

    public static void loadImage(ImagePreviewItem item, File file, ImageInfo size) {
        // Returns silently when the item is unbound or either image view is missing, so calls
        // after unbind do nothing.
        if (item.view == null || item.viewBinder.imageView == null || item.viewBinder.zoomImageView == null) {
            return;
        }
        item.viewBinder.imageView.setVisibility(View.GONE);
        item.viewBinder.zoomImageView.setVisibility(View.VISIBLE);
        item.viewBinder.zoomImageView.setAutoSetMinScale(true);

        Uri uri = FileUtils.toUri(file);
        if (uri == null) {
            return;
        }
        // Decode size is three times the scale that fits the image on screen: a 4000x3000 image on
        // a 1080x1920 screen gives min(0.27, 0.64) × 3 = 0.81, so 3240x2430.
        float widthScale = (float) DensityUtils.getScreenWidth(AppContextHolder.application) / size.width;
        float heightScale = (float) DensityUtils.getScreenHeight(AppContextHolder.application) / size.height;

        float scale = Math.min(widthScale, heightScale) * 3;

        int width = (int) (size.width * scale);
        int height = (int) (size.height * scale);

        ImageOptions options = new ImageOptions(null, null, null, width, height, -1, true, 0, -1, -1, false, "", 0, 0, 0);
        CompatImageLoader.ImageLoaderHelper.loadImageWithParams(item.viewBinder.zoomImageView, uri, options, null, new ImageCallbackAdapter(item));
        item.viewBinder.zoomImageView.setOnDoubleTapListener(new DoubleTapListener(item));
    }

    @Override
    public void bindView(View view) {
        int logLevel = AppConstants.level;
        ((DefaultPreviewItemViewBinder) viewBinder).onBindView(view);
        // view is stored before the file check, so an item whose file is missing still counts as
        // bound.
        this.view = view;
        File file = new File(path);
        if (!file.exists()) {
            AppConstants.logException("@crash", new RuntimeException("image preview item bind view failed, file not exist"));
            return;
        }
        imageLoaded = false;
        if (ImagePreviewItem.maxTileSize == 0) {
            // Largest pbuffer width over all EGL configs, at least 4096, bounds the tile size.
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);
            int[] totalConfigurations = new int[1];
            // eglGetConfigs is called twice: first with a null array only to count the configs,
            // then to fill an array of that size.
            egl.eglGetConfigs(display, null, 0, totalConfigurations);
            EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
            egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);
            int[] textureSize = new int[1];
            int maximumTextureSize = 0;
            for (int i = 0; i < totalConfigurations[0]; i++) {
                egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);
                if (maximumTextureSize < textureSize[0]) {
                    maximumTextureSize = textureSize[0];
                }
            }
            // The display is terminated once the widths are read; only the result in the static
            // field is kept.
            egl.eglTerminate(display);
            ImagePreviewItem.maxTileSize = Math.max(maximumTextureSize, 4096);
            int currentLevel = AppConstants.level;
        }
        viewBinder.imageView.setMaxTileSize(ImagePreviewItem.maxTileSize);
        ((AlbumImagePreviewItem) this).onRecycle();

        // The check on the file runs on the io scheduler, and its result goes to ResultCallback
        // with this item and file on the main thread.
        Observable callable = Observable.fromCallable(new UrlCheckCallable(file));
        callable.subscribeOn(AppContextHolder.configuration.getSchedulers().io())
                .observeOn(AppContextHolder.configuration.getSchedulers().mainThread())
                .subscribe(new ResultCallback(this, file));
        viewBinder.imageView.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setViewBinder(AbsPreviewItemViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public void onReset() {}

    @Override
    public void onDetach() {}

    @Override
    public void onShow() {}

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void setActive(boolean active, boolean selected) {}

    @Override
    public boolean isSelected() {
        // Delegates to PreviewItemUtilsKt, as do setVisible and createView; its createView returns
        // null, so PreviewPagerAdapter inflates through the binder instead.
        return PreviewItemUtilsKt.isSelected(this);
    }

    @Override
    public void setVisible(boolean selected) {
        PreviewItemUtilsKt.setVisible(this, selected);
    }

    @Override
    public View createView(ViewGroup parent) {
        return PreviewItemUtilsKt.createView(this, parent);
    }

    @Override
    public void unbind() {
        // Null-checked because an item may never have received a binder; clearing view makes
        // isBound false, so the pager rebinds the item next time.
        if (viewBinder != null) {
            viewBinder.onUnbind();
        }
        this.view = null;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isBound() {
        return view != null;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void release() {}
}
