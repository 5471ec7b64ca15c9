package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.smile.gifmaker.mvps.presenter.BasePresenter;
import com.velbeno.gifshow.activity.GifshowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity whose content is the layout getLayoutId() names, run by the presenters that
 * addPresenters() adds: each is created on the content view and bound once the activity is
 * created, and destroyed with it, the same way fragment.BaseFragment drives its presenters.
 */
public abstract class BaseActivity extends GifshowActivity {
    public final List<BasePresenter> presenters = new ArrayList<>();

    public abstract int getLayoutId();

    /** Adds the screen's presenters with addPresenter; called once from onCreate. */
    public void addPresenters() {
    }

    public void addPresenter(BasePresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        View content = findViewById(android.R.id.content);
        presenters.clear();
        addPresenters();
        for (BasePresenter presenter : presenters) {
            presenter.activity = this;
            presenter.create(content);
        }
        for (BasePresenter presenter : presenters) {
            presenter.bind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BasePresenter presenter : new ArrayList<>(presenters)) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        for (BasePresenter presenter : presenters) {
            presenter.destroy();
        }
        presenters.clear();
        super.onDestroy();
    }
}
