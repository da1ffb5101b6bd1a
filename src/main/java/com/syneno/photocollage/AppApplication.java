/*
 * Sets up the process-wide Application. On creation it publishes itself in a static field, applies
 * the saved interface language to the app resources, and installs a global RxJava error handler
 * that discards errors. applyLocale reads the language from ConfigService, and onCreate calls it
 * only after super.onCreate() and after instance is set. Public static fields hold process-wide
 * state.
 */
package com.syneno.photocollage;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.model.ProjectEntry;
import app.database.manager.ConfigService;
import io.reactivex.plugins.RxJavaPlugins;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

public final class AppApplication extends Application {
    /**
     * Set in onCreate, and null until the platform creates the Application.
     */
    public static AppApplication instance;
    public static boolean isReady;
    public static String serverKey;
    public static final AppApplication NO_APP = null;
    public static ArrayList<ProjectEntry> pendingItems = new ArrayList();
    public static Bitmap cachedBitmap;

    public final void applyLocale() {
        try {
            ConfigService configService = ConfigService.getInstance();
            String language = configService.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                new Locale(language);
                // Maps saved codes to locales: zh_CN gives simplified Chinese, both zh_HK and
                // zh_TW give traditional Chinese, and any code not listed, such as ja, falls back
                // to English.
                Locale locale = Intrinsics.areEqual(language, "zh_CN") ? Locale.SIMPLIFIED_CHINESE : Intrinsics.areEqual(language, "zh_HK") ? Locale.TRADITIONAL_CHINESE : Intrinsics.areEqual(language, "zh_TW") ? Locale.TRADITIONAL_CHINESE : Intrinsics.areEqual(language, "es") ? new Locale("es") : Intrinsics.areEqual(language, "pt") ? new Locale("pt") : Intrinsics.areEqual(language, "fr") ? Locale.FRENCH : Intrinsics.areEqual(language, "it") ? Locale.ITALIAN : Intrinsics.areEqual(language, "de") ? Locale.GERMAN : Intrinsics.areEqual(language, "hi") ? new Locale("hi") : Intrinsics.areEqual(language, "ko") ? Locale.KOREAN : Locale.ENGLISH;
                Resources resources = getResources();
                Configuration configuration2 = resources != null ? resources.getConfiguration() : null;
                Resources resources2 = getResources();
                DisplayMetrics displayMetrics = resources2 != null ? resources2.getDisplayMetrics() : null;
                // The locale is set only when a configuration was obtained. updateConfiguration
                // then pushes it back so later resource lookups use it.
                if (configuration2 != null) {
                    configuration2.setLocale(locale);
                }
                getResources().updateConfiguration(configuration2, displayMetrics);
            }
        } catch(Exception e) {
            // the locale stays unchanged on failure
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try
        {
            // An exception escaping here would also skip installing the Rx handler, since both
            // share this try block. applyLocale catches its own exceptions, so normally both run.
            applyLocale();
            RxJavaPlugins.setErrorHandler(IgnoreErrorConsumer.INSTANCE);
        }catch(Exception e)
        {
            // startup continues even if setup fails
        }
    }
}
