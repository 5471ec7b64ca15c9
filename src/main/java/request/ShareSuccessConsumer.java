/*
 * Reads the short link out of a ResponseHolder reply and posts the share to the main handler
 * whatever the reply held.
 */
package request;

import com.velbeno.gifshow.model.response.ShortUrlResponse;

import app.share.ShareActionContext;
import app.util5.MainHandler;
import app.util5.StringUtils;
import io.reactivex.functions.Consumer;
import response.ResponseHolder;

/**
 * The share-back server answered: its short link replaces the long one, then the platform shares
 * on the main thread.
 */
public class ShareSuccessConsumer implements Consumer<Object> {
    public final ShareActionContext context;

    public ShareSuccessConsumer(ShareActionContext context) {
        this.context = context;
    }

    @Override
    public void accept(Object result) {
        // A result that is not a ResponseHolder gives null here, and the share then goes ahead
        // with the link it already had.
        ShortUrlResponse response = result instanceof ResponseHolder
                ? (ShortUrlResponse) ((ResponseHolder<?>) result).value : null;
        if (response != null && !StringUtils.isEmpty(response.mShortlink)) {
            // An empty or missing short link leaves coverPath unchanged.
            context.shareInfo.coverPath = response.mShortlink;
        }
        MainHandler.handler.post(() -> context.shareTarget.share(context.shareInfo, context.shareCallback));
    }
}
