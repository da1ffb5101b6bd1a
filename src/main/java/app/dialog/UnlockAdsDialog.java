/*
 * Offers a choice between unlocking by VIP or by watching an ad. onCreate fills the message and
 * icon from constructor values and wires three buttons. Close only dismisses, VIP forwards to
 * UnlockAdsListener.onVipClick, and watch-ad asks the listener to load an ad and switches the
 * dialog into a loading state.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;

public class UnlockAdsDialog extends Dialog {

    public ImageView adIcon;
    public TextView watchAdButton;
    public ProgressBar loadingBar;
    public Context context;
    public TextView contentText;
    public UnlockAdsListener listener;
    /**
     * Message shown once the watch-ad button is pressed; null or empty keeps the current message.
     */
    public String loadingText;
    public String message;
    public String imageUrl;
    /**
     * Never set by the constructor; a caller may assign it before the first show, and 0 means no
     * fallback icon.
     */
    public int placeholderRes;

    public interface UnlockAdsListener {
        void onVipClick();

        void onRequestLoadAds();
    }

    public UnlockAdsDialog(Context context, String message, String imageUrl, String loadingText, String source, UnlockAdsListener listener) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.listener = listener;
        this.message = message;
        this.imageUrl = imageUrl;
        this.loadingText = loadingText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock_ads);
        setCanceledOnTouchOutside(false);

        adIcon = findViewById(R.id.ivAdsIcon);
        loadingBar = findViewById(R.id.pbAdLoading);
        contentText = findViewById(R.id.tvAdContent);
        watchAdButton = findViewById(R.id.tvWatchAd);

        // A null message leaves the layout's own text.
        if (message != null) {
            contentText.setText(message);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // A non-empty URL takes precedence over placeholderRes; a Glide error is logged and
            // the icon keeps its layout image.
            try {
                Glide.with(context).load(imageUrl).into(adIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (placeholderRes != 0) {
            adIcon.setImageResource(placeholderRes);
        }

        findViewById(R.id.ivCloseUnlockAds).setOnClickListener(new CloseAdsListener(this));
        findViewById(R.id.tvVipForAll).setOnClickListener(new VipClickListener(this));
        findViewById(R.id.tvWatchAd).setOnClickListener(new WatchAdClickListener(this));
    }
}
