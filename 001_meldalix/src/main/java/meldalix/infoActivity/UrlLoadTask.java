/*
 * Runnable that loads its fixed URL into the login activity's web view on whichever thread runs
 * it.
 */
package meldalix.infoActivity;

final class UrlLoadTask implements Runnable {
    private GTLoginAuthActivity activity;
    private final String url;

    UrlLoadTask(GTLoginAuthActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        this.activity.webView.loadUrl(this.url);
    }
}
