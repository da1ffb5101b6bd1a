/*
 * Relays lifecycle events from a LifecycleOwner to AppOpenAdManager, calling its onStart only for
 * ON_START; all other events and the catch-all pass are ignored.
 */
package com.syneno.photocollage.module.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenAdManager appOpenAdManager;

  public AppOpenAdManager_LifecycleAdapter(AppOpenAdManager appOpenAdManager) {
    this.appOpenAdManager = appOpenAdManager;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // The call runs only if the logger approves it; with no logger it always runs.
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        appOpenAdManager.onStart();
      }
      return;
    }
  }
}
