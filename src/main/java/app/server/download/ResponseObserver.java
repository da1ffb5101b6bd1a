/*
 * Turns each emitted BaseResponse or stream error into one onSuccess or onFailure call. An error
 * code of 0 means success, and a nonzero server code becomes error type 4 with the server's
 * message. Connection, timeout, network and unknown-host errors become type 1, while other
 * throwables and null items become type 2. Subclasses implement only the two abstract methods.
 */
package app.server.download;

import android.accounts.NetworkErrorException;

import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class ResponseObserver implements Observer {
    public abstract void onFailure(ResponseErrorMsg responseErrorMsg);

    public abstract void onSuccess(BaseResponse baseResponse);

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object obj) {
        // An item that is not a BaseResponse throws ClassCastException here.
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse == null) {
            onFailure(new ResponseErrorMsg(2));
        } else if (baseResponse.getErrorCode() == 0) {
            onSuccess(baseResponse);
        } else {
            onFailure(new ResponseErrorMsg(4, baseResponse.getErrorMsg()));
        }
    }

    @Override
    public void onError(Throwable th) {
        try {
            if ((th instanceof ConnectException) || (th instanceof TimeoutException) || (th instanceof NetworkErrorException) || (th instanceof UnknownHostException)) {
                onFailure(new ResponseErrorMsg(1));
            } else {
                onFailure(new ResponseErrorMsg(2, th.getMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
