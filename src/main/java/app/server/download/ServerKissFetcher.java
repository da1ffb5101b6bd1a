/*
 * Fetches a text value from ServerApi.getServerKiss when subscribed and emits it as a String. It
 * emits the decoded body on success, or an empty string if building the call, the request or the
 * read fails. Each subscription builds a fresh Retrofit with the default OkHttpClient, so these
 * requests skip the auth interceptor and disk cache that ApiClient and CachedApiClient set up.
 * subscribe returns right after enqueue, and the value is emitted later from the callback.
 */
package app.server.download;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerKissFetcher implements ObservableOnSubscribe<String> {
    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.addConverterFactory(GsonConverterFactory.create()).baseUrl(ServerUrlProvider.getBaseUrl());
            ServerApi router = builder.build().create(ServerApi.class);
            router.getServerKiss().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String contentString = null;
                        ResponseBody body = response.body();
                        // try-with-resources closes the source, and with it the body, after the
                        // single read.
                        try (BufferedSource source = body.source()) {
                            MediaType contentType = body.contentType();
                            Charset charset = StandardCharsets.UTF_8;
                            if (contentType != null) {
                                try {
                                    // A charset named in Content-Type takes precedence; with none,
                                    // UTF-8 is used.
                                    charset = contentType.charset(StandardCharsets.UTF_8);
                                } catch (IllegalArgumentException e) {
                                    // keep the default charset
                                }
                            }

                            // A leading byte-order mark, if present, is consumed and selects its
                            // own charset over the one above.
                            contentString = source.readString(Util.bomAwareCharset(source, charset));
                        }

                        // An empty successful body emits nothing, so the subscriber waits with no
                        // value. A null body on an error status throws and emits "" as a failure.
                        if (!TextUtils.isEmpty(contentString)) {
                            emitter.onNext(contentString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext("");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    emitter.onNext("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Reached if building the router fails before any request is sent, for example because
            // the base URL is invalid.
            emitter.onNext("");
        }
    }
}
