/*
 * Handles one row of the language screen. The index fixed at construction selects a language code
 * that is passed to LanguageActivity's changeLanguage accessor, except index 4, which closes the
 * screen. Codes are passed as written, so the regional ones keep their underscore form, such as
 * zh_CN and zh_HK, while the rest are two-letter codes.
 */
package unnamed;

import android.view.View;

import com.syneno.photocollage.activity.LanguageActivity;

public final class LanguageClickListener implements View.OnClickListener {
    public final int languageIndex;
    public final Object activity;

    public LanguageClickListener(int i, Object obj) {
        this.languageIndex = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (languageIndex) {
            case 0:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "ja");
                return;
            case 1:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "ko");
                return;
            case 2:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "zh_CN");
                return;
            case 3:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "zh_HK");
                return;
            case 4:
                ((LanguageActivity) activity).finish();
                return;
            case 5:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "en");
                return;
            case 6:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "es");
                return;
            case 7:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "pt");
                return;
            case 8:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "fr");
                return;
            case 9:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "it");
                return;
            case 10:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "de");
                return;
            case 11:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "ru");
                return;
            case 12:
                LanguageActivity._access$changeLanguage((LanguageActivity) activity, "hi");
                return;
            default:
                // Indexes outside 0 to 12 throw a NullPointerException.
                throw null;
        }
    }

}
