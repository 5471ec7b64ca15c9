package app.belrimex;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 荣誉勋章适配器
 * @param <T> 勋章数据
 * @param <V> 勋章视图
 */
public abstract class MedalAdapter<T,V> implements MedalItem {

    /**
     * MedalFactory sets this before layout params or views are created, and createLayoutParams
     * reads it.
     */
    public T data;
    /**
     * createView assigns this. Several measureWidth overrides cast it, so they need createView to
     * have run first.
     */
    public V view;

    /**
     * 获得勋章视图类型
     * @return 勋章视图类型
     */
    public int getViewType() {
        return 0;
    }

    /**
     * 创建勋章视图的布局参数
     * @param ctx      context
     * @param marginStart goldenMargin px
     * @param marginTop   goldenMargin px
     * @param marginEnd goldenMargin px
     * @param marginBottom   goldenMargin px
     * @return 视图布局参数
     */
    public abstract LinearLayout.LayoutParams createLayoutParams(Context ctx, int marginStart, int marginTop, int marginEnd, int marginBottom);


    /**
     * Horizontal space the medal takes, in px.
     */
    public abstract int measureWidth(LinearLayout.LayoutParams lp, T data);

    /**
     * 创建勋章视图
     * @param ctx          context
     * @param layoutParams 布局参数
     * @return field view
     */
    public abstract View createView(Context ctx, LinearLayout.LayoutParams layoutParams);
}
