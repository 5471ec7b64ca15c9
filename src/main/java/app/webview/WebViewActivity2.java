/*
 * Screen whose layout is activity_webview and which adds a TitlePresenter and then a
 * WebViewPresenter.
 */
package app.webview;

import com.kwai.kibt.livepartner.game.R;

import app.base.BaseActivity;
import app.title.TitlePresenter;

public class WebViewActivity2 extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void addPresenters() {
        addPresenter(new TitlePresenter());
        addPresenter(new WebViewPresenter());
    }
}
