/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the members the app calls,
 * over android.webkit.WebView. It puts a WebView (and a thin progress bar as the default
 * indicator) into the given parent, loads the address, hands page history to the back key and
 * follows the screen's pause, resume and destroy.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final WebView mWebView;
    private final ViewGroup mParent;
    private final View mFrame;
    private final AgentWebSettings mSettings;
    private final WebLifeCycle mLifeCycle;

    private AgentWeb(CommonBuilder b) {
        Context context = b.mContext;
        mParent = b.mParent;
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(b.mWebViewClient != null ? b.mWebViewClient : new WebViewClient());
        FrameLayout frame = new FrameLayout(context);
        frame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (b.mIndicator) {
            final ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            if (b.mIndicatorColor != -1) {
                bar.getProgressDrawable().setColorFilter(b.mIndicatorColor, PorterDuff.Mode.SRC_IN);
            }
            frame.addView(bar, new FrameLayout.LayoutParams(-1, (int) (3 * context.getResources().getDisplayMetrics().density)));
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
        mFrame = frame;
        mParent.addView(frame, b.mLayoutParams != null ? b.mLayoutParams : new ViewGroup.LayoutParams(-1, -1));
        mSettings = new AgentWebSettings();
        mLifeCycle = new WebLifeCycle();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public AgentWebSettings getAgentWebSettings() {
        return mSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mLifeCycle;
    }

    /**
     * The back key goes back in the page history while there is one; true when it was used.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }

        public void onDestroy() {
            mWebView.stopLoading();
            mParent.removeView(mFrame);
            mWebView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Context mContext;

        AgentBuilder(Context context) {
            mContext = context;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(mContext, parent, lp));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(-1);
        }

        /**
         * A progress bar in this colour; -1 keeps the default colour.
         */
        public CommonBuilder useDefaultIndicator(int color) {
            mBuilder.mIndicator = true;
            mBuilder.mIndicatorColor = color;
            return mBuilder;
        }
    }

    public static class CommonBuilder {
        private final Context mContext;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private boolean mIndicator;
        private int mIndicatorColor = -1;
        private WebViewClient mWebViewClient;

        CommonBuilder(Context context, ViewGroup parent, ViewGroup.LayoutParams lp) {
            mContext = context;
            mParent = parent;
            mLayoutParams = lp;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * This stub's ready returns the same object and does no further setup, because
         * createAgentWeb has already built and attached the WebView; in AgentWeb, ready is the
         * step that prepares the WebView before go loads the address.
         */
        public PreAgentWeb ready() {
            return this;
        }

        /**
         * Loads the address (nothing for a null or empty one) and gives the AgentWeb.
         */
        public AgentWeb go(String url) {
            if (url != null && url.length() > 0) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}
