/*
 * Pairs a target object with an argument object and uses them in one of two ways. As a
 * SingleOnSubscribe, it treats them as a LoginPresenter and an Intent and emits whether login can
 * be handed off. As a Function, it treats them as a preview fragment and its view model and
 * subscribes the fragment to the model's events.
 */
package login;

import android.content.Intent;

import com.velbeno.gifshow.album.preview.MediaPreviewFragment;

import album.preview.AlbumPreviewViewModel;
import app.evmero.task.EventConsumer;
import io.reactivex.functions.Function;
import store.AppInstallHelper;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Objects;

public final class LoginIntentChecker implements SingleOnSubscribe, Function {

    public final Object target;

    public final Object argument;

    public LoginIntentChecker(LoginPresenter presenter, Intent intent)
    {
        this.target = presenter;
        this.argument = intent;
    }

    @Override
    public Object apply(Object obj) {
        MediaPreviewFragment mediaPreviewFragment = (MediaPreviewFragment) this.target;
        AlbumPreviewViewModel albumPreviewViewModel = (AlbumPreviewViewModel) this.argument;
        int i = MediaPreviewFragment.sFlag;
        Objects.requireNonNull(mediaPreviewFragment);
        // Returns whatever subscribe returns for the event stream, with an EventConsumer wrapping
        // the fragment.
        return albumPreviewViewModel.getEvents().subscribe(new EventConsumer(mediaPreviewFragment));
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        LoginPresenter loginPresenter = (LoginPresenter) this.target;
        Intent intent = (Intent) this.argument;
        Objects.requireNonNull(loginPresenter);
        // Emits true only when hasAnyApp() is true and some activity resolves the intent. Because
        // of the && short-circuit, resolveActivity is skipped when hasAnyApp() fails.
        emitter.onSuccess(Boolean.valueOf(AppInstallHelper.hasAnyApp() &&
                intent.resolveActivity(loginPresenter.getActivity().getPackageManager()) != null));
    }
}
