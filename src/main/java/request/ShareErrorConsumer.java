package request;

import app.share.ShareActionContext;
import app.util5.MainHandler;
import io.reactivex.functions.Consumer;

/**
 * The share-back request failed or timed out: the platform still shares, with the long link.
 */
public class ShareErrorConsumer implements Consumer<Throwable> {
    public final ShareActionContext context;

    public ShareErrorConsumer(ShareActionContext context) {
        this.context = context;
    }

    @Override
    public void accept(Throwable error) {
        MainHandler.handler.post(() -> context.shareTarget.share(context.shareInfo, context.shareCallback));
    }
}
