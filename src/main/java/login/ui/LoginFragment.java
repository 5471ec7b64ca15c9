/*
 * Supplies the fragment layout and its presenters: a LoginPresenter always, plus a
 * LoginLogoPresenter only when AppUtils.isPreOnline() returns true.
 */
package login.ui;

import com.kwai.kibt.livepartner.game.R;

import app.util2.AppUtils;
import fragment.BaseFragment;
import login.LoginLogoPresenter;
import login.LoginPresenter;

public class LoginFragment extends BaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initPresenters() {
        addPresenter(new LoginPresenter(this));
        if (AppUtils.isPreOnline()) {
            addPresenter(new LoginLogoPresenter());
        }
    }
}
