/*
 * Shows a list of languages, highlights the one currently stored and saves a new choice. onCreate
 * attaches a LanguageClickListener with its own integer to the back button and to each language
 * entry, then colors the entry matching ConfigService.getLanguage(). _access$changeLanguage writes
 * the chosen code to the config row named app_language, posts a LanguageChangeEvent on the default
 * EventBus and finishes the activity. Choosing the language that is already stored only finishes
 * the activity.
 */
package com.syneno.photocollage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.greendao.CollageConfigDao;
import com.syneno.photocollage.database.model.CollageConfig;

import app.module.event.LanguageChangeEvent;
import app.database.manager.AbstractPackageManager;
import app.database.manager.ConfigService;
import app.ui.callback.BaseLocaleActivity;
import app.util.ResUtil;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.LanguageClickListener;

import java.util.HashMap;
import java.util.Objects;

public final class LanguageActivity extends BaseLocaleActivity {

    /**
     * Map from view id to the view found for it, created on first use by _$_findCachedViewById.
     */
    public HashMap viewCache;

    // Stores the chosen language, notifies subscribers and closes the screen
    public static final void _access$changeLanguage(LanguageActivity activity, String languageCode) {
        // Example: with "en" stored, choosing "en" finishes with no write and no event, while
        // choosing "fr" writes "fr" to the app_language row, posts the event and finishes. An
        // empty stored code always takes the write path.
        Objects.requireNonNull(activity);
        ConfigService configService = ConfigService.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(configService, "ConfigService.getInstance()");
        String currentLanguageCode = configService.getLanguage();
        if (!TextUtils.isEmpty(currentLanguageCode) && Intrinsics.areEqual(currentLanguageCode, languageCode)) {
            activity.finish();
        } else {
            // A row that is found is updated in place. A missing row, or a query that throws,
            // leads to inserting a new row named app_language.
            AbstractPackageManager manager = ConfigService.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(manager, "ConfigService.getInstance()");
            CollageConfig config;
            try {
                CollageConfigDao dao = (CollageConfigDao) manager.dao;
                Objects.requireNonNull(dao);
                QueryBuilder queryBuilder = dao.queryBuilder();
                queryBuilder.where(CollageConfigDao.Properties.Name.eq("app_language"));
                config = (CollageConfig) queryBuilder.unique();
            } catch (Exception e) {
                e.printStackTrace();
                config = null;
            }
            if (config != null) {
                config.setStrValue(languageCode);
                manager.update(config);
            } else {
                CollageConfig newConfig = new CollageConfig();
                newConfig.setName("app_language");
                newConfig.setStrValue(languageCode);
                manager.insert(newConfig);
            }
            // Posted only after the row is written. The event is built with no arguments, so the
            // new code is available only through the stored config row.
            EventBus.getDefault().post(new LanguageChangeEvent());
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The integer given to each listener is not in screen order (back is 4, English 5,
        // Japanese 0); which code each integer selects is decided inside LanguageClickListener.
        this.setContentView(R.layout.activity_language);
        this.transStatusBarLightMode(ResUtil.getColor(R.color.white));
        ((AppCompatImageView) _$_findCachedViewById(R.id.ivLanguageBack)).setOnClickListener(new LanguageClickListener(4, this));
        ((TextView) _$_findCachedViewById(R.id.tvLangEnglish)).setOnClickListener((new LanguageClickListener(5, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangSpanish)).setOnClickListener((new LanguageClickListener(6, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangPortuguese)).setOnClickListener((new LanguageClickListener(7, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangFrench)).setOnClickListener((new LanguageClickListener(8, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangItalian)).setOnClickListener((new LanguageClickListener(9, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangGerman)).setOnClickListener((new LanguageClickListener(10, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangRussian)).setOnClickListener((new LanguageClickListener(11, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangHindi)).setOnClickListener((new LanguageClickListener(12, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangJapanese)).setOnClickListener((new LanguageClickListener(0, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangKorean)).setOnClickListener((new LanguageClickListener(1, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangSimpleChinese)).setOnClickListener((new LanguageClickListener(2, this)));
        ((TextView) _$_findCachedViewById(R.id.tvLangTraditionalChinese)).setOnClickListener((new LanguageClickListener(3, this)));
        ConfigService configService = ConfigService.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(configService, "ConfigService.getInstance()");
        String currentLanguageCode = configService.getLanguage();
        // An empty stored code leaves every entry in its default color.
        if (!TextUtils.isEmpty(currentLanguageCode)) {
            // At most one entry is highlighted, the first whose code matches; a stored code that
            // appears nowhere in this chain highlights nothing.
            if (Intrinsics.areEqual(currentLanguageCode, "en")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangEnglish)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (Intrinsics.areEqual(currentLanguageCode, "es")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangSpanish)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (Intrinsics.areEqual(currentLanguageCode, "pt")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangPortuguese)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (Intrinsics.areEqual(currentLanguageCode, "fr")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangFrench)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (Intrinsics.areEqual(currentLanguageCode, "it")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangItalian)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (Intrinsics.areEqual(currentLanguageCode, "de")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangGerman)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (Intrinsics.areEqual(currentLanguageCode, "hi")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangHindi)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (Intrinsics.areEqual(currentLanguageCode, "ja")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangJapanese)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (Intrinsics.areEqual(currentLanguageCode, "ko")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangKorean)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (Intrinsics.areEqual(currentLanguageCode, "zh_CN")) {
                ((TextView) _$_findCachedViewById(R.id.tvLangSimpleChinese)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            } else if (!Intrinsics.areEqual(currentLanguageCode, "zh_HK") && !Intrinsics.areEqual(currentLanguageCode, "zh_TW")) {
                // Reached for any code not matched above except zh_HK and zh_TW, which both go to
                // the else branch and highlight Traditional Chinese; here only "ru" highlights
                // Russian. Example: "zh_TW" fails the zh_CN test, makes this condition false and
                // lands in the else branch.
                if (Intrinsics.areEqual(currentLanguageCode, "ru")) {
                    ((TextView) _$_findCachedViewById(R.id.tvLangRussian)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
                }
            } else {
                ((TextView) _$_findCachedViewById(R.id.tvLangTraditionalChinese)).setTextColor(ResUtil.getColor(R.color.paintBrushBlue));
            }
        }
    }

    /**
     * Finds each view id once and keeps it in viewCache. A null lookup is stored too, but get
     * returns null again, so a view that is absent is searched for on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}
