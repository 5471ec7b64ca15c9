/*
 * Supplies one page of a share grid: a GridView that shows a list of share targets, each as an
 * icon over a label. The panel fills `adapter` with that page's targets and sets
 * `itemClickListener` before the view exists. `onCreateView` then binds the grid to the adapter
 * and sizes it for the current orientation. A click on a cell reports the target and its position
 * to the listener, and a rotation re-runs the column and height setup.
 */
package com.velbeno.gifshow.share.fragment;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import adapter.ItemListAdapter;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.image.KwaiImageView;

import app.core3.AppInfo;

import forward.ForwardTarget;

import app.util5.DensityUtils;

//系统分享
public class SystemMoreGridFragment extends Fragment {

    /**
     * Created along with the fragment, so the owner can fill its items before `onCreateView` runs
     * and the grid is bound to it.
     */
    public ForwardItemAdapter adapter = new ForwardItemAdapter();

    /**
     * Callback for the grid; the panel passes its own implementation down to each page.
     */
    public interface OnForwardItemClickListener {
        void onForwardItemClick(ForwardTarget target, int position);

        void onCancelClick();
    }

    /**
     * Binds one target per cell; positions are local to this page, not to the panel's full list.
     */
    public class ForwardItemAdapter extends ItemListAdapter<ForwardTarget> {

        /**
         * Ids are plain positions, so they are stable only while the item list is unchanged.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // The cast is kept even though the adapter is typed, since `getItem` returns an
            // untyped item.
            final ForwardTarget target = (ForwardTarget) getItem(position);

            // Recycled cells are reused as they are; only a fresh cell is inflated.
            if(view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.forward_grid_item, parent, false);
            }
            // A null target leaves the cell unbound, showing whatever icon, text and click handler
            // it had before.
            if(target == null) {
                return view;
            }

            KwaiImageView button = (KwaiImageView)view.findViewById(R.id.share_to_button);
            TextView text = (TextView)view.findViewById(R.id.share_to_text);

            // On API 26 and above the icon is turned into a bitmap before it is shown; older
            // versions get the drawable directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Drawable drawable = target.icon;
                Bitmap bitmap;
                // A BitmapDrawable that already holds a bitmap is shown as is, without copying;
                // any other case is drawn into a new bitmap of the drawable's intrinsic size.
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() != null) {
                        bitmap = bitmapDrawable.getBitmap();
                    } else {
                        // An opaque drawable needs no alpha channel, and
                        // RGB_565 uses half the memory of ARGB_8888.
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() == PixelFormat.OPAQUE ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() == PixelFormat.OPAQUE ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }

                button.setImageBitmap(bitmap);

            } else {
                button.setImageDrawable(target.icon);
            }

            text.setText(target.label);

            // The listener captures this call's target and position, so a recycled cell always
            // reports the item it was last bound to.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clicks are dropped while the fragment is detached or before the panel has
                    // set a listener.
                    if (!isDetached() && itemClickListener != null) {
                        itemClickListener.onForwardItemClick(target, position);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Landscape uses 6 columns and a 150 dp height, portrait 4 columns and 300 dp; the height is
     * changed on the existing layout params. It reads `gridView`, so it may only run after
     * `onCreateView` has set it.
     */
    public final void updateGridColumns() {
        if (DensityUtils.isLandscape(getActivity())) {
            gridView.setNumColumns(6);

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = DensityUtils.dpToPx(AppInfo.getApplication(), 150.0F);
        } else {
            gridView.setNumColumns(4);

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = DensityUtils.dpToPx(AppInfo.getApplication(), 300.0F);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridColumns();
    }

    public GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) inflater.inflate(R.layout.forward_paltforms_grid, container, false);
        gridView.setAdapter(this.adapter);
        updateGridColumns();
        return gridView;
    }

    /**
     * Stays null until the panel assigns it, and while it is null taps do nothing.
     */
    public OnForwardItemClickListener itemClickListener = null;


}
