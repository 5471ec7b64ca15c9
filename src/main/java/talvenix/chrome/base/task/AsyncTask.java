package talvenix.chrome.base.task;

/**
 * Background work whose result is delivered on the thread that runs the delivery task; a
 * cancelled task gets onCancelled instead of onPostExecute.
 */
public abstract class AsyncTask<Result> {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
    }

    @SuppressWarnings("unchecked")
    public static void deliverResult(AsyncTask task, Object result) {
        if (task.cancelled) {
            task.onCancelled(result);
        } else {
            task.onPostExecute(result);
        }
    }
}
