package initparams;

/** Common request parameters (user, device, app) supplied by the host app. */
public interface InitCommonParams {
}
