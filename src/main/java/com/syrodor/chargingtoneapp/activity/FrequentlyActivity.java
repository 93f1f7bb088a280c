/*
 * Shows either a web page or a fixed text block, chosen by the boolean extra "frequentlyBoole".
 * When it is true, the pull-to-refresh container holding the WebView is shown and the "url" extra
 * is loaded into it. When it is false, only txtFrequently is shown and no page is loaded. onCreate
 * binds the views with ButterKnife, styles the refresh container in initView, and then configures
 * and loads the WebView in setData; the back image reaches onClick through the binding class.
 */
package com.syrodor.chargingtoneapp.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.util.StatusBarUtil;
import com.gyf.immersionbar.ImmersionBar;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class FrequentlyActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.smoothRefreshLayout_test_scale_effect)
    SmoothRefreshLayout refreshLayout;

    /**
     * Set once from the intent in onCreate and read only there, to choose between the web view and
     * the text view.
     */
    private boolean frequentlyBoole = false;
    private String frequently = "";

    @BindView(R.id.web_common_view)
    WebView webPrivacy;

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.txtFrequently)
    TextView txtFrequently;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.transparent).autoDarkModeEnable(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // setContentView must come before ButterKnife.bind, because the binding searches the
        // window's decor view. setMyBarHeight and initView below use the bound fields and would
        // fail on null if they ran earlier.
        setContentView(R.layout.activity_frequently);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);

        initView();
        // A missing extra defaults to false, which takes the text-only branch.
        frequentlyBoole = getIntent().getBooleanExtra("frequentlyBoole", false);

        final String url = getIntent().getStringExtra("url");

        Log.d("frequently2", "frequently2: " + frequentlyBoole);


        if (frequentlyBoole) {
            refreshLayout.setVisibility(View.VISIBLE);
            txtFrequently.setVisibility(View.GONE);
            // Only this branch touches the WebView; in the other branch it stays hidden and never
            // loads anything.
            setData(url);
        } else {
            refreshLayout.setVisibility(View.GONE);
            txtFrequently.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setMode(1);
        refreshLayout.setDurationToClose(550);
        // overshooting spring-back curve
        refreshLayout.setSpringBackInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // With t = input − 1 this returns 1 + t²(2.7t + 1.7), the curve of Android's
                // OvershootInterpolator at tension 1.7. Input 0 gives 0 and input 1 gives 1, but
                // in between it rises above 1: input 0.8 gives t = −0.2 and 1 + 0.04 × 1.16 =
                // 1.0464, so the content overshoots before settling.
                input -= 1.0f;
                return (float) (1.0 + input * input * (2.7 * input + 1.7));
            }
        });
    }

    private void setData(String url) {
        Log.d("setData", "setData: URl" + url);
        webPrivacy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Any certificate error cancels the load, so such a page shows nothing instead of
            // proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        WebSettings settings = webPrivacy.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the screen. Pinch zoom works, while the on-screen zoom buttons stay
        // hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);//设置Web视图应用数据库可用
        settings.setAppCacheEnabled(true);//打开应用程序缓存
        //设置应用程序缓存内容的路径
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setBlockNetworkLoads(false);//允许从网络加载数据
        settings.setJavaScriptEnabled(true);//设置启用JavaScript执行
        settings.setDomStorageEnabled(true);//启用或禁用DOM缓存

        // The page is loaded only after every setting above has been applied, so the first page
        // already runs with JavaScript and DOM storage enabled.
        webPrivacy.loadUrl(url);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @OnClick(R.id.imageBack)
    public void onClick(View v) {
        // The binding routes only imageBack here. supportFinishAfterTransition plays any reverse
        // activity transition before finishing.
        switch (v.getId()) {
            case R.id.imageBack:
                supportFinishAfterTransition();
                break;
        }
    }
}
