package com.velbeno.gifshow.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import announcement.MultiClickListener;
import app.ui.activity.ContextTouchListener;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image in the intent data to the aspect outputX:outputY, centred, scales it to
 * outputX x outputY and writes it to the "output" uri in "outputFormat". Cancel returns
 * RESULT_CANCELED; confirm returns RESULT_OK with the output uri as data.
 */
public class ImageCropActivity extends FragmentActivity {
    public static int CROP_MODE = 0;

    public boolean isDragging;
    public boolean isScaling;
    public Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        source = load(getIntent().getData());
        imageView.setImageBitmap(source);
        imageView.setOnTouchListener(new ContextTouchListener(this));
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView cancel = new TextView(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new MultiClickListener(this));
        root.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        TextView confirm = new TextView(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> onConfirmClick());
        root.addView(confirm, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    public void onCancelClick() {
        setResult(Activity.RESULT_CANCELED);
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
        // The largest centred region of the source with the output's aspect.
        int width = source.getWidth();
        int height = source.getHeight();
        if ((long) width * outY > (long) height * outX) {
            width = (int) ((long) height * outX / outY);
        } else {
            height = (int) ((long) width * outY / outX);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outX, outY, true);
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
}
