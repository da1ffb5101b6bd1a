/*
 * Shows an animated logo and then opens MainActivity, but only after the user has agreed to the
 * terms. Each resume either shows the terms dialog or posts jumpRunnable two seconds later. Each
 * pause cancels that post, and the jumped flag keeps MainActivity from being started twice.
 */
package com.syneno.photocollage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syneno.photocollage.R;

import app.database.manager.ConfigService;
import app.dialog.TermsDialog;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.SplashAnimationListener;
import app.ui.callback.TermsListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SplashActivity extends BaseLocaleActivity {
    /**
     * Set once MainActivity has been started, so later jump calls do nothing.
     */
    public boolean jumped;
    /**
     * Set to 4000 ms by the constructor and to 2000 on resume; the post itself uses the literal
     * 2000.
     */
    public long delayMillis;
    /**
     * jumpRunnable checks this before jumping; the constructor sets it to true.
     */
    public boolean waitingForJump;

    public Handler handler;
    public TermsDialog termsDialog;

    /**
     * Starts MainActivity and finishes this screen on the first call only.
     */
    public static final void _access$jumpToMain(SplashActivity activity) {
        if (!activity.jumped) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.jumped = true;
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The logo starts at zero scale and grows to full size over 800 ms with an overshoot;
        // SplashAnimationListener receives the animation events.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((AppCompatImageView) _$_findCachedViewById(R.id.ivLogo)).setScaleX(0.0F);
        ((AppCompatImageView) _$_findCachedViewById(R.id.ivLogo)).setScaleY(0.0F);
        ((AppCompatImageView) _$_findCachedViewById(R.id.ivLogo)).animate().scaleX(1.0F).scaleY(1.0F).
                setDuration(800L).setInterpolator(new OvershootInterpolator()).
                setListener(new SplashAnimationListener(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the reference cleared only when it is visible. Any
        // exception, such as dismissing after state was saved, is ignored.
        try {
            if (termsDialog != null) {
                Fragment dialogFragment = termsDialog;
                if (dialogFragment != null) {
                    if (dialogFragment.isVisible()) {
                        DialogFragment dialog = termsDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        termsDialog = null;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending jump, so leaving within the delay does not open MainActivity; onResume
        // posts it again.
        handler.removeCallbacks(jumpRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        ConfigService configService = ConfigService.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(configService, "ConfigService.getInstance()");
        // Until key_agree_terms is true, the terms dialog is shown instead of the jump being
        // scheduled, and TermsListener is given this activity.
        if (!configService.getBoolean("key_agree_terms")) {
            final TermsDialog cancelable = new TermsDialog();
            cancelable.listener = new TermsListener(this);
            TermsDialog dialog = cancelable;
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            cancelable.show(fragmentManager, "dialog_terms");
            this.termsDialog = dialog;
        } else {
            delayMillis = 2000L;
            handler.postDelayed(jumpRunnable, 2000L);
        }
    }

    public static final int DEFAULT_DELAY_FLAG = 0;

    public HashMap viewCache;

    /**
     * The Handler binds to the looper of the thread building the activity, which for an activity
     * is the main thread.
     */
    public SplashActivity() {
        delayMillis = 4000L;
        waitingForJump = true;
        handler = new Handler();
        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                SplashActivity activity = SplashActivity.this;
                if (activity.waitingForJump) {
                    SplashActivity._access$jumpToMain(activity);
                }
            }
        };
    }

    public Runnable jumpRunnable;

    /**
     * Views are found once by id and then served from viewCache.
     */
    public View _$_findCachedViewById(final int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

}
