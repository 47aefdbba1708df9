// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): builds a real android.webkit.WebView inside
// the given parent (with a thin progress bar on top when useDefaultIndicator is asked for), applies
// the settings, WebViewClient and WebChromeClient, and loads the url given to go(url); back() steps
// back through the page history, getWebLifeCycle() pauses and resumes it, destroy() releases the WebView.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final WebView webView;
    private final FrameLayout container;
    private final IAgentWebSettings settings;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder b) {
        webView = new WebView(b.activity);
        container = new FrameLayout(b.activity);
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar bar = null;
        if (b.useIndicator) {
            bar = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.getProgressDrawable().setColorFilter(b.indicatorColor, PorterDuff.Mode.SRC_IN);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    b.indicatorHeightDp > 0 ? b.indicatorHeightDp : 2, b.activity.getResources().getDisplayMetrics());
            container.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            bar.setVisibility(View.GONE);
        }

        settings = b.settings != null ? b.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWeb(this);
        }
        webView.setWebViewClient(b.webViewClient != null ? b.webViewClient : new WebViewClient());
        webView.setWebChromeClient(new ChromeClient(b.webChromeClient != null ? b.webChromeClient
                : new WebChromeClient(), bar));

        if (b.parent != null) {
            if (b.layoutParams != null) {
                b.parent.addView(container, b.layoutParams);
            } else {
                b.parent.addView(container);
            }
        }
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    /** Goes back one page if the WebView has history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The WebView that AgentWeb created. */
    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    /** Pauses and resumes the WebView with its screen. */
    public WebLifeCycle getWebLifeCycle() {
        // Only the WebView's own onPause and onResume are called here, whereas AgentWeb's default
        // lifecycle also pauses and resumes the WebView timers.
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onResume() {
                webView.onResume();
            }
        };
    }

    public interface WebCreator {
        WebView getWebView();
    }

    /**
     * This stub's lifecycle has no onDestroy, unlike AgentWeb's WebLifeCycle, so the WebView is
     * released only through destroy() on AgentWeb.
     */
    public interface WebLifeCycle {
        void onPause();

        void onResume();
    }

    public void destroy() {
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
        container.removeAllViews();
        webView.destroy();
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor;
        private int indicatorHeightDp;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        /** A progress bar of this colour and height (dp) over the page while it loads. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.useIndicator = true;
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        /** The stand-in adds no JavaScript interfaces, so there is nothing further to check. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && url.length() > 0) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    /** Passes the page's events to the caller's WebChromeClient and moves the progress bar. */
    private static class ChromeClient extends WebChromeClient {
        /**
         * Only these four callbacks reach the caller's WebChromeClient in this stub. Any other
         * callback, such as onJsConfirm or onShowCustomView, gets WebChromeClient's own default,
         * whereas AgentWeb passes every callback on to the client it was given.
         */
        private final WebChromeClient delegate;
        private final ProgressBar bar;

        ChromeClient(WebChromeClient delegate, ProgressBar bar) {
            this.delegate = delegate;
            this.bar = bar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (bar != null) {
                bar.setProgress(newProgress);
                bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return delegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
