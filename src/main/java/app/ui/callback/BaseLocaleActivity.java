/*
 * Base activity that applies a user-chosen language before each screen is built and rebuilds
 * screens when that choice changes. attachBaseContext reads the saved language code from
 * ConfigService, maps it to a Locale, writes that locale into the application's resource
 * configuration and attaches a context created from it, so activity and application strings follow
 * the same choice. onCreate subscribes the activity to the default EventBus and onDestroy
 * unsubscribes it. A LanguageChangeEvent triggers recreate, which runs attachBaseContext again
 * with the newly stored code.
 */
package app.ui.callback;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.syneno.photocollage.AppApplication;

import app.database.manager.ConfigService;
import app.module.event.LanguageChangeEvent;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseLocaleActivity extends AppCompatActivity {

   /**
    * Set to true in onDestroy and never reset, so it stays true once the activity has been torn
    * down.
    */
   public boolean destroyed;
   /**
    * True between onResume and onStop; it is cleared in onStop rather than onPause, so a paused
    * but still visible activity still reads as resumed.
    */
   public boolean resumed;

   @Override public void attachBaseContext(Context newBase) {
      ConfigService config = ConfigService.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(config, "ConfigService.getInstance()");
      String lang = config.getLanguage();
      // An empty or missing code leaves the system locale untouched and attaches the base context
      // as given.
      if (TextUtils.isEmpty(lang)) {
         super.attachBaseContext(newBase);
      } else {
         new Locale(lang);
         // Only the listed codes are recognised; zh_HK and zh_TW both give Traditional Chinese,
         // and any other code, for example nl, falls back to English.
         Locale myLocale = Intrinsics.areEqual(lang, "zh_CN") ? Locale.SIMPLIFIED_CHINESE :
            (Intrinsics.areEqual(lang,
               "zh_HK") ? Locale.TRADITIONAL_CHINESE : (Intrinsics.areEqual(lang, "zh_TW") ? Locale.TRADITIONAL_CHINESE :
               (Intrinsics.areEqual(lang,
                  "es") ? new Locale("es") : (Intrinsics.areEqual(lang, "pt") ? new Locale("pt") : (Intrinsics.areEqual(lang,
                  "fr") ? Locale.FRENCH : (Intrinsics.areEqual(lang, "it") ? Locale.ITALIAN : (Intrinsics.areEqual(lang,
                  "de") ? Locale.GERMAN : (Intrinsics.areEqual(lang, "hi") ? new Locale("hi") :
                  (Intrinsics.areEqual(lang,
                     "ko") ? Locale.KOREAN : (Intrinsics.areEqual(lang, "ru") ? new Locale("ru") :
                     (Intrinsics.areEqual(lang, "ja") ? new Locale("ja") : Locale.ENGLISH)))))))))));
         Configuration configuration = null;
         Application application = AppApplication.instance;
         Resources resources;
         // The locale is written into the configuration taken from the application's resources,
         // and that same configuration is later passed to updateConfiguration.
         if (application != null && (resources = application.getResources()) != null) {
            configuration = resources.getConfiguration();
         }
         if (configuration != null) {
            configuration.setLocale(myLocale);
         }

         Context context = null;
         if (newBase != null) {
            // When a base context is supplied, the application resources must already be
            // available; otherwise there is no configuration to build the localized context from,
            // and an exception is thrown here.
            if (configuration == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            context = newBase.createConfigurationContext(configuration);
         }
         DisplayMetrics metrics = null;
         if (AppApplication.instance != null) {
            Resources appResources = AppApplication.instance.getResources();
            if (appResources != null) {
               metrics = appResources.getDisplayMetrics();
            }
         }
         if (AppApplication.instance != null) {
            Resources appResources = AppApplication.instance.getResources();
            if (appResources != null) {
               // Applying the configuration to the application resources as well keeps strings
               // loaded through the application context in the same language as the activity.
               appResources.updateConfiguration(configuration, metrics);
            }
         }
         // Attaches the localized context; if newBase was null, context is still null here.
         super.attachBaseContext(context);
      }
   }

   /**
    * Gives the status bar the given opaque color and leaves the decor view's system UI flags as
    * they are, so the status bar icons keep their current tint.
    */
   public final void transStatusBarDarkMode(int titleColor) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().addFlags(Integer.MIN_VALUE);
      Window window = getWindow();
      Intrinsics.checkExpressionValueIsNotNull(window, "window");
      window.setStatusBarColor(titleColor);
   }

   /**
    * Colors the bar the same way as the dark variant, then sets the light status bar flag so icons
    * are drawn dark over a light color; setSystemUiVisibility replaces the whole flag set, so any
    * other visibility flags on the decor view are cleared.
    */
   public final void transStatusBarLightMode(int titleColor) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().addFlags(Integer.MIN_VALUE);
      Window window = getWindow();
      Intrinsics.checkExpressionValueIsNotNull(window, "window");
      window.setStatusBarColor(titleColor);
      window = getWindow();
      Intrinsics.checkExpressionValueIsNotNull(window, "window");
      View decorView = window.getDecorView();
      Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
   }

   @Override public void onStop() {
      super.onStop();
      resumed = false;
   }

   /**
    * Every registered instance receives a posted language change; recreate re-runs
    * attachBaseContext, so the new code must already be saved in ConfigService before the event is
    * posted.
    */
   @Subscribe public final void onChangeLanguage(@NotNull LanguageChangeEvent event) {
      recreate();
   }

   /**
    * If super.onCreate or the EventBus registration throws, super.onCreate is tried once more and
    * a second failure is swallowed; on that path the activity is not subscribed to language
    * changes.
    */
   @Override public void onCreate(@Nullable Bundle savedInstanceState) {
      try {
         super.onCreate(savedInstanceState);
         EventBus.getDefault().register(this);
      } catch (Exception e) {
         try {
            super.onCreate(savedInstanceState);
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Unregisters after super.onDestroy; any exception from unregistering is ignored.
    */
   @Override public void onDestroy() {
      super.onDestroy();
      try {
         destroyed = true;
         EventBus.getDefault().unregister(this);
      } catch (Exception ignored) {
      }
   }

   /**
    * resumed is set only if super.onResume completes; an exception there is swallowed and leaves
    * the flag unchanged.
    */
   @Override public void onResume() {
      try {
         super.onResume();
         resumed = true;
      } catch (Exception ignored) {
      }
   }
}
