package app.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.render.RenderThreadListener;
import com.kwai.camerasdk.video.VideoFrame;

/**
 * Frames arrive through onFrameAvailable and are drawn to the surface set by createEglSurface or
 * createEglSurfaceTexture. The next-frame callback runs once and is then cleared.
 */
public interface Renderer {
    /**
     * 创建EglSurface
     *
     * @param surface egl的surface
     */
    void createEglSurface(Surface surface);

    /**
     * 创建EglSurface
     *
     * @param surfaceTexture egl的surface
     */
    void createEglSurfaceTexture(SurfaceTexture surfaceTexture);

    /**
     * 释放EglSurface
     */
    void releaseEglSurface();

    /**
     * 窗口大小变化
     * @param width  窗口的宽
     * @param height 窗口的高
     */
    void resize(int width, int height);

    /**
     * 渲染器画面的方式
     *
     * @param layout 布局模式
     */
    void setDisplayLayout(DisplayLayout layout);

    /**
     * 启用/禁用渲染
     *
     * @param enabled 启用/禁用渲染
     */
    void setDisplayEnabled(boolean enabled);

    /**
     * 设置背景颜色
     */
    void setBackgroundColor(float r, float g, float b, float a);

    /**
     * 注册下一次渲染的回调，执行完后再设置回null
     */
    void setOnNextFrameRenderedCallback(Runnable onNextFrameCallback);

    /**
     * 对最后执行frameAvailable的内容进行重绘
     */
    void drawLastFrame();

    /**
     * 启用保存最后一帧
     */
    void enableSaveLastFrame();

    /**
     * 设置渲染线程监听
     */
    void setRenderThreadListener(RenderThreadListener listener);


    /**
     * Called by VideoViewImpl for each video frame.
     */
    void onFrameAvailable(VideoFrame videoFrame);

    /**
     * 启用/禁用GL混合
     */
    void setGlBlendEnabled(boolean enable);
}
