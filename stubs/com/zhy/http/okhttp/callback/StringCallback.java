// Stand-in for the not-served library com.zhy.http.okhttp: receives a request's text answer (or its failure) on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
