/*
 * Watches the player WebView's page loads for BrowserPlaybackActivity. When a finished page's URL
 * passes StringsKt.startsWith against the player address, the loading message and controls are shown while the
 * player script starts. A failed main-frame request shows the activity's load error, while
 * failures of sub-resources such as images or scripts are passed to the base class only.
 */
package app.player.listeners;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

public final class PlayerWebViewClient extends WebViewClient {
    public final BrowserPlaybackActivity activity;

    public PlayerWebViewClient(BrowserPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        if (kotlin.text.StringsKt.startsWith(url, "https://player.example/", false)) {
            BrowserPlaybackActivity activity = this.activity;
            activity.setLoadingMessage("Loading player…", true);
            activity.showControls(false);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        super.onReceivedError(view, request, error);
        // Only failures of the page itself show the error; failed sub-resource requests are left
        // to the base class.
        if (request.isForMainFrame()) {
            this.activity.showError("The embedded player page could not load. Check the TV Box internet connection and WebView version.");
        }
    }
}
