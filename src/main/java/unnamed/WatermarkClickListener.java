/*
 * Handles clicks on the watermark editor; the action code picks one of nine branches run against
 * the WatermarkActivity held in activity. Most branches close the screen or ask the activity to
 * show, hide or reset a menu. Action 2 reads both text lines from the lyWatermark
 * AntiCounterfeitView and opens a WatermarkTextDialog with them, keeping it in the activity's
 * textDialog field. Action 8 copies the view's settings and the activity's photoSource and
 * photoOption into a WatermarkConfig. It then shows a progress bar and hands the config to an
 * RxJava save pipeline whose result goes to WatermarkResultConsumer.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.WatermarkActivity;
import com.syneno.photocollage.module.watermark.AntiCounterfeitView;

import app.dialog.WatermarkTextDialog;
import app.model.WatermarkConfig;
import app.ui.callback.WatermarkEditListener;
import app.ui.callback.WatermarkResultConsumer;
import app.ui.callback.WatermarkSaveSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Ref;
import io.reactivex.schedulers.Schedulers;

public final class WatermarkClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Cast to WatermarkActivity in every branch; any other object fails with ClassCastException on
     * click.
     */
    public final Object activity;

    public WatermarkClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                WatermarkActivity watermarkEditActivity = (WatermarkActivity) activity;
                watermarkEditActivity.finish();
                break;
            }
            // Actions 1, 4, 6 and 7 each ask the activity to show one menu, and action 3 asks it
            // to hide submenus.
            case 1: {
                WatermarkActivity watermarkEditActivity = (WatermarkActivity) activity;
                watermarkEditActivity.showStyleMenu();
                break;
            }
            case 2: {
                WatermarkActivity watermarkActivity = (WatermarkActivity) activity;
                watermarkActivity.resetMenus();
                AntiCounterfeitView watermarkView1 = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                String contentWatermark1 = watermarkView1.getContentWatermark1();
                AntiCounterfeitView antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                String contentWatermark2 = antiCounterfeitView.getContentWatermark2();
                // Only the second line is filled: show it as the first line
                if (TextUtils.isEmpty(contentWatermark1) && !TextUtils.isEmpty(contentWatermark2)) {
                    // Example: an empty first line and a second line of "Draft" open the dialog
                    // with "Draft" first and an empty second line; two filled lines pass through
                    // unchanged.
                    contentWatermark1 = contentWatermark2;
                    contentWatermark2 = "";
                }
                (watermarkActivity.textDialog = new WatermarkTextDialog(watermarkActivity, contentWatermark1, contentWatermark2, new WatermarkEditListener(watermarkActivity))).show();
                break;
            }
            case 3: {
                WatermarkActivity watermarkEditActivity = (WatermarkActivity) activity;
                watermarkEditActivity.hideSubMenus();
                break;
            }
            case 4: {
                WatermarkActivity watermarkEditActivity = (WatermarkActivity) activity;
                watermarkEditActivity.showIconMenu();
                break;
            }
            case 5: {
                WatermarkActivity watermarkActivity = (WatermarkActivity) activity;
                watermarkActivity.isIdle();
                break;
            }
            case 6: {
                WatermarkActivity watermarkEditActivity = (WatermarkActivity) activity;
                watermarkEditActivity.showColorMenu();
                break;
            }
            case 7: {
                WatermarkActivity watermarkEditActivity = (WatermarkActivity) activity;
                watermarkEditActivity.showAlphaMenu();
                break;
            }
            case 8: {
                WatermarkActivity watermarkActivity = (WatermarkActivity) activity;
                // The config sits in a Ref.ObjectRef holder, and that same holder is handed to
                // WatermarkSaveSource, which gets the filled config through configRef.element.
                Ref.ObjectRef configRef = new Ref.ObjectRef<WatermarkConfig>();
                WatermarkConfig config = new WatermarkConfig();
                configRef.element = config;

                // Fields are copied from the view's getters at the moment of the click; the save
                // then works from this filled config.
                WatermarkConfig config1 = (WatermarkConfig) configRef.element;
                AntiCounterfeitView watermarkView1 = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config1.contentWatermark1 = watermarkView1.getContentWatermark1();
                AntiCounterfeitView antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                antiCounterfeitView.getContentWatermark2();

                WatermarkConfig config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.layoutStyle = antiCounterfeitView.getLayoutStyle();

                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.columnSpace = antiCounterfeitView.getColumnSpace();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.lineSpace = antiCounterfeitView.getLineSpace();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.iconBitmap = antiCounterfeitView.getIconBitmap();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.iconScaleTimes = antiCounterfeitView.getIconScaleTimes();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.iconColor = antiCounterfeitView.getIconColor();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.iconAlpha = antiCounterfeitView.getIconAlpha();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.textColor = antiCounterfeitView.getTextColor();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                // The (int) cast drops any fractional part, so a text size of 24.7 is stored as
                // 24.
                config3.textSize = (int) antiCounterfeitView.getTextSize();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.textAlpha = antiCounterfeitView.getTextAlpha();
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                antiCounterfeitView.getTypeface();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.angleDegree = antiCounterfeitView.getAngleDegree();
                config3 = (WatermarkConfig) configRef.element;
                // These two fields come from the activity, not from the watermark view.
                config3.photoSource = watermarkActivity.photoSource;
                config3.photoOption = watermarkActivity.photoOption;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.lines = antiCounterfeitView.getLines();
                config3 = (WatermarkConfig) configRef.element;
                antiCounterfeitView = (AntiCounterfeitView) watermarkActivity._$_findCachedViewById(R.id.lyWatermark);
                config3.columns = antiCounterfeitView.getColumns();


                // Shown on the main thread before the save starts; this listener does not hide it
                // again.
                ProgressBar progressBar = (ProgressBar) watermarkActivity._$_findCachedViewById(R.id.pbWatermarkPhoto);
                progressBar.setVisibility(View.VISIBLE);
                WatermarkSaveSource source = new WatermarkSaveSource(watermarkActivity, configRef);
                // Observable.create wraps WatermarkSaveSource, so no saving happens until the
                // subscribe call below.
                Observable saveObservable = Observable.create(source);
                // Saving runs on the Schedulers.io() scheduler and results are observed on the main
                // thread, so the consumer can touch views.
                saveObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new WatermarkResultConsumer(watermarkActivity));
                break;
            }
            default:
                // Any action outside 0 to 8 raises a NullPointerException.
                throw null;
        }
    }
}
