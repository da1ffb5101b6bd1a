// Stand-in for the app-open ad manager (an ad service SDK that no registry here serves). Its lifecycle adapter,
// AppOpenAdManager_LifecycleAdapter, calls onStart() when the app comes to the foreground; this one shows no ad.
package com.syneno.photocollage.module.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppOpenAdManager implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }
}
