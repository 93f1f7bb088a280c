/*
 * Robolectric tests for the policy pages, the auto-renew agreement and the FAQ screen. Each policy
 * screen is opened with a title and a config keyword, and the test compares the URL its WebView
 * loads with the configValue held in BackendServer.CONFIG for that keyword. Taking a keyword out
 * of CONFIG must leave the empty-state text showing and the WebView hidden and unused. One test
 * installs an OkHttp client whose interceptor records whether the request carrying the login token
 * used a TLS handshake. Every test begins with TestSupport.reset(), and loadedUrl waits for the
 * asynchronous page load before any URL is compared.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrodor.chargingtoneapp.activity.AutoActivity;
import com.syrodor.chargingtoneapp.activity.CommentActivity;
import com.syrodor.chargingtoneapp.activity.FrequentlyActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import okhttp3.OkHttpClient;

/** Policy pages, the auto-renew agreement and the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class PolicyPagesTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void pagesLoadTheConfiguredUrl() {
        CommentActivity privacy = Robolectric.buildActivity(CommentActivity.class, new Intent()
                .putExtra("title", "隐私政策").putExtra("keyword", "app.privacy.url")).setup().get();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        // The expected value is read from BackendServer.CONFIG at run time, so this assertion
        // follows whatever that table holds rather than a fixed URL.
        assertEquals(BackendServer.CONFIG.get("app.privacy.url").get("configValue"), loadedUrl(privacy));

        AutoActivity auto = Robolectric.buildActivity(AutoActivity.class).setup().get();
        assertEquals("自动续费服务协议", ((TextView) auto.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(BackendServer.CONFIG.get("app.auto.url").get("configValue"), loadedUrl(auto));

        // CONFIG is static and shared by every test, so the removed row is kept and put back in
        // the finally block; without that, later tests that load the user agreement would find no
        // entry.
        Map<String, String> row = BackendServer.CONFIG.remove("app.protocol.url");
        try {
            CommentActivity none = Robolectric.buildActivity(CommentActivity.class, new Intent()
                    .putExtra("title", "用户协议").putExtra("keyword", "app.protocol.url")).setup().get();
            TextView empty = none.findViewById(R.id.tv_empty);
            // The empty view appears only after the config request has answered, so the test waits
            // for it instead of checking at once.
            TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals("暂无内容", empty.getText().toString());
            assertEquals(View.GONE, none.findViewById(R.id.web_view).getVisibility());
            // A null last-loaded URL shows that loadUrl was never called, which is stronger than
            // the WebView merely being hidden.
            assertNull(shadowOf((WebView) none.findViewById(R.id.web_view)).getLastLoadedUrl());
        } finally {
            BackendServer.CONFIG.put("app.protocol.url", row);
        }
    }

    @Test
    public void loggedInConfigRequestSendsTheTokenOverTls() throws Exception {
        String token = TestSupport.login();
        List<Boolean> tls = new CopyOnWriteArrayList<>();
        // A network interceptor runs on the real connection, so chain.connection() is available
        // here; OkHttp's handshake() is non-null only for TLS connections.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            // Only requests carrying this test's token header are recorded, so calls made without
            // the token do not affect the count.
            if (token.equals(chain.request().header("token"))) {
                tls.add(chain.connection().handshake() != null);
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            CommentActivity privacy = Robolectric.buildActivity(CommentActivity.class, new Intent()
                    .putExtra("title", "隐私政策").putExtra("keyword", "app.privacy.url")).setup().get();
            assertEquals(BackendServer.CONFIG.get("app.privacy.url").get("configValue"), loadedUrl(privacy));
            // A singleton list of true means exactly one token-bearing request was made and it
            // went over TLS; a second request, or one over plain HTTP, fails the assertion.
            assertEquals(Collections.singletonList(true), tls);
        } finally {
            // The interceptor client is replaced in finally, so it is not left installed when a
            // later test fails or runs.
            OkHttpUtils.initClient(null);
        }
    }

    @Test
    public void faqShowsThePageOrTheText() {
        // The FAQ address comes from the remark field of the app.frequently.switch row, not from
        // its configValue.
        String url = BackendServer.CONFIG.get("app.frequently.switch").get("remark");
        FrequentlyActivity web = Robolectric.buildActivity(FrequentlyActivity.class, new Intent()
                .putExtra("frequentlyBoole", true).putExtra("url", url)).setup().get();
        // With frequentlyBoole true, the URL is loaded into the web view, the refresh layout is
        // shown and the text view is hidden.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_common_view)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.smoothRefreshLayout_test_scale_effect).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.txtFrequently).getVisibility());

        FrequentlyActivity text = Robolectric.buildActivity(FrequentlyActivity.class, new Intent()
                .putExtra("frequentlyBoole", false).putExtra("url", url)).setup().get();
        assertEquals(View.VISIBLE, text.findViewById(R.id.txtFrequently).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.smoothRefreshLayout_test_scale_effect).getVisibility());
        // With frequentlyBoole false, the visibilities are swapped and the web view never receives
        // a load call.
        assertNull(shadowOf((WebView) text.findViewById(R.id.web_common_view)).getLastLoadedUrl());
    }

    /**
     * Polls the shadow WebView until a load has been recorded, because the page URL arrives only
     * after an asynchronous config request, and then returns that URL.
     */
    private static String loadedUrl(Activity page) {
        WebView web = page.findViewById(R.id.web_view);
        TestSupport.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }
}
