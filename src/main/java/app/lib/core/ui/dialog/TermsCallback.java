package app.lib.core.ui.dialog;

/**
 * What the terms dialog reports: agree, disagree, or a tap on the privacy policy link.
 */
public interface TermsCallback {
    void onAgree();

    void onDisagree();

    /**
     * Reported apart from agree and disagree.
     */
    void onPrivacyClick();
}
