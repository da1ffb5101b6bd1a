/*
 * Applies a picked gradient style to the layer editor's background view. For a real gradient it
 * sizes the gradient to the background's clip rectangle and installs the shader on the fill paint.
 * For a null style or type 0 it clears the shader, so the fill paint draws without one.
 */
package app.ui.callback;

import android.graphics.RectF;
import android.graphics.Shader;

import app.text.GradientPicker;
import app.text.GradientStyle;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.layer.LayerBgView;
import com.syneno.photocollage.module.layer.LayerEditView;

public final class BannerGradientListener implements GradientPicker.OnGradientPickListener {

    @Override
    public final void onPick(GradientStyle object) {
        LayerBgView bgView = ((LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer)).bgView;
        bgView.gradientInfo = object;
        // The style is stored on the view even when it is null or type 0, so the stored info
        // always matches the last pick.
        if (object != null && object.type != 0) {
            Shader gradientShader;
            RectF imageRect = bgView.getRectClip();
            // The gradient is placed at the clip's left edge with top 0, and width and height are
            // truncated to int, e.g. 300.7 becomes 300.
            object.setRectInfo(imageRect.left, 0, (int) imageRect.width(), (int) imageRect.height());
            // If the style yields no shader, the previous shader stays installed on the view.
            if (object.getGradientShader() != null) {
                gradientShader = object.getGradientShader();
                bgView.shader = gradientShader;
                bgView.fillPaint.setShader(gradientShader);
            }
        } else {
            bgView.shader = null;
            bgView.fillPaint.setShader(null);
        }
        // Redraws the view in every case, including the clearing path.
        bgView.postInvalidate();
    }

    public BannerGradientListener(BannerActivity activity) {
        this.activity = activity;
    }

    public final BannerActivity activity;
}
