/*
 * Plain HTTP GET of an absolute URL over OkHttp, as an Observable of the response body: the call runs
 * on the io scheduler and is answered on the main thread. A failed call or a non-2xx status goes to
 * onError.
 */
package com.brarefen.common.api;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiBaseWrapper {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public Observable<ResponseBody> commonRequest_get_responseBody(String fullUrl) {
        return Observable.fromCallable(() -> {
            Response response = client.newCall(new Request.Builder().url(fullUrl).get().build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + fullUrl);
            }
            // Read here, on the io thread, so the main thread gets the whole body without touching the socket.
            ResponseBody body = response.body();
            return ResponseBody.create(body.contentType(), body.bytes());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
