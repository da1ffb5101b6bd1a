package com.syneno.photocollage.host;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Host stand-in (test side, registered in robolectric.properties): on Android (a Dalvik VM) Retrofit answers an
 * enqueued call on the main thread; under Robolectric the VM is not Dalvik, so Retrofit would answer on OkHttp's
 * thread. This gives Retrofit Android's callback executor, the main looper.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class HostRetrofitMainThread {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        // Handler.post fits Executor.execute as a method reference. Its boolean result is dropped,
        // so a callback posted after the main looper quits is lost silently.
        return new Handler(Looper.getMainLooper())::post;
    }
}
