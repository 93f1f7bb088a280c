// Stand-in for the not-served library com.zhy.http.okhttp: builds GET, form POST and string POST requests over OkHttp 3 and hands the answer to a StringCallback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtils {

    private static final int GET = 0;
    private static final int POST_FORM = 1;
    private static final int POST_STRING = 2;

    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(GET);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(POST_FORM);
    }

    public static RequestBuilder postString() {
        return new RequestBuilder(POST_STRING);
    }

    public static class RequestBuilder {
        private final int kind;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Headers.Builder headers = new Headers.Builder();
        private String content = "";
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

        RequestBuilder(int kind) {
            this.kind = kind;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            if (value != null) {
                headers.add(key, value);
            }
            return this;
        }

        public RequestBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            Request.Builder builder = new Request.Builder().headers(headers.build());
            if (kind == GET) {
                HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    httpUrl.addQueryParameter(e.getKey(), e.getValue());
                }
                builder.url(httpUrl.build()).get();
            } else if (kind == POST_FORM) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                builder.url(url).post(form.build());
            } else {
                builder.url(url).post(RequestBody.create(mediaType, content == null ? "" : content));
            }
            return new RequestCall(builder.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Only onError or onResponse reaches the callback, and the id is always 0; the library
         * also calls onBefore and onAfter around the request, and it passes the id set on the
         * request.
         */
        public void execute(final StringCallback callback) {
            getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        String text = body == null ? "" : body.string();
                        if (response.isSuccessful()) {
                            mainHandler.post(() -> callback.onResponse(text, 0));
                        } else {
                            // Here a non-2xx reply becomes an IOException whose message holds both
                            // the status code and the body text; the library's message holds only
                            // the code.
                            IOException e = new IOException("HTTP " + response.code() + " " + text);
                            mainHandler.post(() -> callback.onError(call, e, 0));
                        }
                    } catch (IOException e) {
                        mainHandler.post(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }
    }
}
