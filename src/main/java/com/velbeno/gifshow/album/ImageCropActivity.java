package com.velbeno.gifshow.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import announcement.MultiClickListener;
import app.ui.activity.ContextTouchListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.velbeno.gifshow.album.imageloader.CompatZoomImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image in the intent data. The picture is dragged and pinch-zoomed (the album preview's
 * CompatZoomImageView) under a fixed frame of aspect aspectX:aspectY, the largest that fits between
 * margin_side, cropFrameTop and cropFrameBottom (dp); it starts centred, just covering the frame.
 * Confirm writes what lies inside the frame, scaled to outputX x outputY, to the "output" uri in
 * "outputFormat" and returns RESULT_OK with the output uri as data. Cancel and back return
 * RESULT_CANCELED with an empty intent: the caller reads that as a crop not confirmed.
 */
public class ImageCropActivity extends FragmentActivity {
    public static int CROP_MODE = 0;

    public boolean isDragging;
    public boolean isScaling;
    public Bitmap source;
    public CompatZoomImageView zoomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        boolean dark = getIntent().getBooleanExtra("darkTheme", false);
        root.setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
        zoomView = new CompatZoomImageView(this);
        source = load(getIntent().getData());
        // Scale 1 fits the whole picture into the frame; the picture starts zoomed to cover it.
        zoomView.setActualImageScaleType(new ScalingUtils.AbstractScaleType() {
            @Override
            public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
                                         float focusX, float focusY, float scaleX, float scaleY) {
                outTransform.setRectToRect(new RectF(0, 0, childWidth, childHeight), frame(parentRect.width(), parentRect.height()), Matrix.ScaleToFit.CENTER);
                outTransform.postTranslate(parentRect.left, parentRect.top);
            }
        });
        if (source != null) {
            Uri data = getIntent().getData();
            zoomView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(data.getScheme() == null ? Uri.fromFile(new File(data.getPath())) : data).build());
            // Added after the view's own listener, which resets the zoom to the fitted picture.
            ((AbstractDraweeController) zoomView.getController()).addControllerListener(new BaseControllerListener<Object>() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    if (zoomView.getWidth() > 0) {
                        coverFrame();
                        return;
                    }
                    zoomView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            v.removeOnLayoutChangeListener(this);
                            coverFrame();
                        }
                    });
                }
            });
        }
        zoomView.setOnTouchListener(new ContextTouchListener(this));
        root.addView(zoomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(new FrameView(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView cancel = new TextView(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new MultiClickListener(this));
        root.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        TextView confirm = new TextView(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> onConfirmClick());
        root.addView(confirm, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        int pad = dp(16);
        for (TextView button : new TextView[]{cancel, confirm}) {
            button.setPadding(pad, pad, pad, pad);
            button.setTextColor(dark ? Color.WHITE : Color.BLACK);
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        onCancelClick();
    }

    public void onCancelClick() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    public void onConfirmClick() {
        Uri output = getIntent().getParcelableExtra("output");
        if (source == null || output == null) {
            onCancelClick();
            return;
        }
        int outX = getIntent().getIntExtra("outputX", source.getWidth());
        int outY = getIntent().getIntExtra("outputY", source.getHeight());
        // Source pixels to the view as shown (fitted, then the zoom), then the frame to the output.
        RectF frame = frame(zoomView.getWidth(), zoomView.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, source.getWidth(), source.getHeight()), fitted(frame), Matrix.ScaleToFit.FILL);
        matrix.postConcat(zoomView.attacher.getDrawMatrix());
        matrix.postTranslate(-frame.left, -frame.top);
        matrix.postScale(outX / frame.width(), outY / frame.height());
        Bitmap scaled = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        String format = getIntent().getStringExtra("outputFormat");
        Bitmap.CompressFormat compressFormat = format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            scaled.compress(compressFormat, 100, out);
        } catch (Exception e) {
            onCancelClick();
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().setData(output));
        finish();
    }

    /** Zooms the fitted picture about the frame's centre until it just covers the frame. */
    private void coverFrame() {
        RectF frame = frame(zoomView.getWidth(), zoomView.getHeight());
        RectF fitted = fitted(frame);
        float cover = Math.max(frame.width() / fitted.width(), frame.height() / fitted.height());
        zoomView.attacher.maximumScale = Math.max(zoomView.getMaximumScale(), cover * 3);
        zoomView.attacher.setScale(cover, frame.centerX(), frame.centerY(), false);
    }

    /** The crop frame in a view of the given size. */
    public RectF frame(int width, int height) {
        Intent intent = getIntent();
        float side = dp(intent.getIntExtra("margin_side", 0));
        float top = dp(intent.getIntExtra("cropFrameTop", 0));
        float bottom = dp(intent.getIntExtra("cropFrameBottom", 0));
        float aspect = (float) intent.getIntExtra("aspectX", 1) / intent.getIntExtra("aspectY", 1);
        float areaWidth = Math.max(1, width - 2 * side);
        float areaHeight = Math.max(1, height - top - bottom);
        float frameWidth = Math.min(areaWidth, areaHeight * aspect);
        float frameHeight = frameWidth / aspect;
        float left = side + (areaWidth - frameWidth) / 2;
        float frameTop = top + (areaHeight - frameHeight) / 2;
        return new RectF(left, frameTop, left + frameWidth, frameTop + frameHeight);
    }

    /** Where the whole picture shows at scale 1: fitted into the frame, centred. */
    private RectF fitted(RectF frame) {
        RectF fitted = new RectF(0, 0, source.getWidth(), source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(fitted, frame, Matrix.ScaleToFit.CENTER);
        matrix.mapRect(fitted);
        return fitted;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private Bitmap load(Uri uri) {
        if (uri == null) {
            return null;
        }
        // The album hands over a plain file path.
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The frame drawn over the picture: outside it dimmed, its edge a white line. */
    private class FrameView extends View {
        private final Paint edge = new Paint();

        FrameView(Context context) {
            super(context);
            edge.setStyle(Paint.Style.STROKE);
            edge.setColor(Color.WHITE);
            edge.setStrokeWidth(dp(1));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF frame = frame(getWidth(), getHeight());
            canvas.save();
            canvas.clipOutRect(frame);
            canvas.drawColor(0x99000000);
            canvas.restore();
            canvas.drawRect(frame, edge);
        }
    }
}
