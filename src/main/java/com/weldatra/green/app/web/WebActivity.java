/*
 * Shows a web page inside an AgentWeb view, taking the URL, title and an optional detail link from
 * the starting intent. In "寄件" mode (type 1), it watches page URLs for success or failure markers
 * to track payment. On leaving after a success, it opens the collect-success screen with the order
 * and lock data and closes the collect screen. Otherwise back simply finishes. The AgentWeb
 * lifecycle is forwarded from the activity's pause, resume and destroy, so the page must be
 * created in onCreate before any of those run.
 */
package com.weldatra.green.app.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.app.collect.CollectExpressActivity;
import com.weldatra.green.app.collect.CollectExpressSuccessActivity;
import com.weldatra.green.entity.BindLock;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = WebModel.class, viewDelegate = WebView.class)
public class WebActivity extends ActivityPresenterDelegate<WebModel, WebView> {

    /**
     * Intent extra keys; the detail pair adds a second link to the navigation bar when both are
     * present.
     */
    public final static String WEB_URL = "webUrl";
    public final static String WEB_TITLE = "webTitle";
    public final static String WEB_DETAIL_TITLE = "webTitle_detail";
    public final static String WEB_DETAIL_URL = "webUrl_detail";
    public final static String DEFAULT_URL = "https://www.portal.example";

    /**
     * Substrings matched anywhere in a page URL, not whole paths.
     */
    public static final String SUCCESS = "p/suc.cgi";//成功
    public static final String FAIL = "/fail.cgi";//失败
    /**
     * Links starting with this prefix are handed to the system instead of loading in the web view.
     */
    private static final String NEED_TO_JUMP = "http://app.portal.example/cgi-f/view/";


    private AgentWeb mAgentWeb;

    private String url;
    private int mType = 0;//0：普通  1：寄件
    private String title;//标题
    private String detailTitle;
    private String detailUrl;
    public boolean isSuccess = false;//支付是否成功的标识
    private CollectOrderInfo mCollectOrderInfo;
    private BindLock mBindLock;

    private WebViewClient mWebViewClient;//拦截url监听

    /**
     * Reads the order and lock from the activity's own intent, not from the passed parameter;
     * either may be null if the extra is absent.
     */
    private void initCollectData(Intent intent) {
        mCollectOrderInfo = (CollectOrderInfo) getIntent().getSerializableExtra("order_info");
        mBindLock=(BindLock) getIntent().getSerializableExtra("BindLock");
    }

    private void initWebViewClient() {
        mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Example: a URL containing "p/suc.cgi" sets the flag true, a later one containing
                // "/fail.cgi" sets it back to false, and any other URL leaves it as it was.
                if (mType == 1) {//在快递界面的支付，需要解析url判定是否成功支付
                    if (url.contains(SUCCESS)) {
                        isSuccess = true;
                    } else if (url.contains(FAIL)) {
                        isSuccess = false;
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                // The request-based overload only defers to the default, so the prefix check below
                // runs only where the string overload is called.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Returning true stops the web view from loading the link; any app that handles
                // ACTION_VIEW for it is started instead.
                if (url != null && url.startsWith(NEED_TO_JUMP)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extra means type 0, the plain mode with no payment tracking.
        mType = getIntent().getIntExtra("web_activity_type", 0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.url = bundle.getString(WEB_URL, DEFAULT_URL);
            this.title = bundle.getString(WEB_TITLE, "");
            // Unlike the URL and title, these have no default and may be null, which the emptiness
            // check below covers.
            this.detailTitle = bundle.getString(WEB_DETAIL_TITLE);
            this.detailUrl = bundle.getString(WEB_DETAIL_URL);
        } else {
            // An intent with no extras at all falls back to the default page and an empty title.
            this.url = DEFAULT_URL;
            this.title = "";
        }
        mViewDelegate.mNavigationBar.titleText(title);
        if (!TextUtils.isEmpty(detailTitle) && !TextUtils.isEmpty(detailUrl)) {
            mViewDelegate.addDetailItem(detailTitle, detailUrl);
        }
        // Order and lock data are only loaded in payment mode, since only onBack in that mode uses
        // them.
        if (mType == 1) {
            initCollectData(getIntent());
        }
        // Must run before the builder below, which takes the client; a null client would drop the
        // URL hooks.
        initWebViewClient();
        this.mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mViewDelegate.mContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(this.url);
        // Settings are changed after go() has already started the load; caching is off, so each
        // visit fetches the page again.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//去掉原生 缩放按钮
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mViewDelegate.setOnBackClickListener(new WebView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBack();
            }
        });
    }

    private void onBack() {
        // Needs both payment mode and a success URL seen last; a failure URL seen after success
        // cancels the success screen.
        if (mType == 1 && isSuccess) {//如果寄件成功之后
            Intent intent = new Intent(this, CollectExpressSuccessActivity.class);
            intent.putExtra("order_info", mCollectOrderInfo);
            intent.putExtra("BindLock",mBindLock);
            Go.startActivityAndFinishSelf(this, intent);
            //关闭CollectExpressActivity
            ActivityStackManager.getInstance().finishActivity(CollectExpressActivity.class);
        } else {
            finish();
        }

    }

    @Override
    public void finish() {
        // Plays the slide-out transition for every finish, including the one made from onBack.
        super.finish();
        Go.exitSlideTransition(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In payment mode the key is never offered to AgentWeb, so back does not step through page
        // history; it runs onBack and then the default handling.
        if (mType == 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键 如果是寄件，则需要判定是否成功付款
                onBack();
            }
            return super.onKeyDown(keyCode, event);
        }
        // In plain mode AgentWeb gets the key first, and only an unhandled key reaches the default
        // handling.
        if (handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity and resumed before the activity's own resume
        // work.
        onWebPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        onWebResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity is torn down.
        onWebDestroy();
        super.onDestroy();
    }

    public void onWebPause() {
        mAgentWeb.getWebLifeCycle().onPause();
    }

    public void onWebResume() {
        mAgentWeb.getWebLifeCycle().onResume();
    }

    public void onWebDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return false;
        }
    }


}
