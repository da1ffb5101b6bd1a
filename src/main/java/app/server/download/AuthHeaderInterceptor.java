package app.server.download;

import com.syneno.photocollage.AppApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds fixed headers and the current server key to every request.
 */
public class AuthHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.header("Content-Encoding", "gzip");
            builder.header("User-Agent", "OkHttp");
            builder.addHeader("Accept", "application/json; q=0.5");
            builder.addHeader("Accept", "application/vnd.github.v3+json");
            builder.addHeader("Accept-Encoding", "identity");
            String serverKey = AppApplication.serverKey;
            // addHeader is given the key as is; OkHttp rejects a null value, which the catch below
            // passes on as an IOException.
            builder.addHeader("CollageKey", serverKey);
            Request newRequest = builder.build();
            response = chain.proceed(newRequest);
            // Keep the first response in the shared cache.
            if (ResponseCache.response == null) {
                ResponseCache.response = response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        if (response == null) {
            Response cached = ResponseCache.response;
            if (cached != null) {
                response = cached;
            }
        }
        // Never null here: failures are passed on from the catch above.
        return response;
    }
}
