/*
 * Retrofit callback that forwards a server-configs response to ServerConfigsCallback. It calls
 * onSuccess for any HTTP response, and onFail plus an error log on network failure.
 */
package app.server.download;

import android.util.Log;

import app.server.callback.ServerConfigsCallback;

import com.syneno.photocollage.module.server.response.ResponseServerConfigs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerConfigCallback implements Callback<ResponseServerConfigs> {
    public final ServerConfigsCallback listener;

    public ServerConfigCallback(ServerConfigsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseServerConfigs> call, Response<ResponseServerConfigs> response) {
        try {
            if (listener != null) {
                // Retrofit's body() is null for non-2xx statuses, so onSuccess can receive null.
                // An exception thrown by the listener is printed and swallowed.
                listener.onSuccess(response.body());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseServerConfigs> call, Throwable t) {
        if (listener != null) {
            listener.onFail();
        }
        Log.e("RetrofitService", "RetrofitService onFailure: " + t.getMessage());
    }
}
