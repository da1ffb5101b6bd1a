/*
 * Reacts to the glitch effect list in EditImageActivity. Choosing an effect marks it current in
 * the list and clears the end-point renders of the previous EZFilter pipeline. It then builds a
 * new effect sized to the editor's original bitmap, renders it into the glitch surface view, and
 * stores both effect and pipeline on the activity. Cancel leaves glitch mode. Apply leaves it at
 * once when index 0 is selected; otherwise it shows a progress bar and runs FilterApplyOnSubscribe
 * on the io scheduler, handing the result to EditorUriConsumer on the main thread.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.glitch.EffectFactory;
import com.syneno.photocollage.module.glitch.GlitchAdapterLayout;

import cn.ezandroid.ezfilter.EZFilter;
import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;

public final class GlitchActionHandler implements GlitchAdapterLayout.GlitchListener {
    public final EditImageActivity activity;

    public GlitchActionHandler(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangeEffect(int value) {
        // Any exception, including a failed Kotlin null check below, is swallowed. In that case
        // the list index may already be updated and the old pipeline's end points already cleared,
        // with no new pipeline stored.
        try {
            GlitchAdapterLayout layout = (GlitchAdapterLayout)this.activity._$_findCachedViewById(R.id.llGlitchListLayout);
            Intrinsics.checkExpressionValueIsNotNull(layout, "llGlitchListLayout");
            layout.setCurrentIndex(value);
            // Detaches the outputs of the previous pipeline before a new one targets the same
            // surface view.
            RenderPipeline renderer = this.activity.glitchRenderer;
            if (renderer != null) {
                renderer.clearEndPointRenders();
            }
            EditImageActivity target = this.activity;
            EffectFactory effectFactory = new EffectFactory();
            EditorView editorView = (EditorView)this.activity._$_findCachedViewById(R.id.evPhoto);
            Intrinsics.checkExpressionValueIsNotNull(editorView, "evPhoto");
            Bitmap originalBitmap = editorView.getOriginalImageBitmap();
            Intrinsics.checkExpressionValueIsNotNull(originalBitmap, "evPhoto.originalImageBitmap");
            int width = originalBitmap.getWidth();
            editorView = (EditorView)this.activity._$_findCachedViewById(R.id.evPhoto);
            Intrinsics.checkExpressionValueIsNotNull(editorView, "evPhoto");
            originalBitmap = editorView.getOriginalImageBitmap();
            Intrinsics.checkExpressionValueIsNotNull(originalBitmap, "evPhoto.originalImageBitmap");
            // The effect is sized to the original bitmap; for example, a 1200x900 photo gives
            // getEffect(value, 1200, 900).
            target.glitchEffect = effectFactory.getEffect(value, width, originalBitmap.getHeight());
            target = this.activity;
            editorView = (EditorView)target._$_findCachedViewById(R.id.evPhoto);
            Intrinsics.checkExpressionValueIsNotNull(editorView, "evPhoto");
            originalBitmap = editorView.getOriginalImageBitmap();
            // The new pipeline reads glitchEffect back from the activity, so the assignment above
            // must come first.
            renderer = EZFilter.input(originalBitmap).addFilter(this.activity.glitchEffect)
                    .into((SurfaceFitView)this.activity._$_findCachedViewById(R.id.sfvGlitchPhoto));
            Intrinsics.checkExpressionValueIsNotNull(renderer, "EZFilter.input(evPhoto.o\u2026    .into(sfvGlitchPhoto)");
            target.glitchRenderer = renderer;
            this.activity.updateGlitchHand(value);
        } catch(Exception unused) {

        }
    }

    @Override
    public void onCancel() {
        this.activity.setGlitchMode(false);
    }

    @Override
    public void onApply() {
        GlitchAdapterLayout layout = (GlitchAdapterLayout)this.activity._$_findCachedViewById(R.id.llGlitchListLayout);
        Intrinsics.checkExpressionValueIsNotNull(layout, "llGlitchListLayout");
        // Index 0 counts as no effect, so apply just leaves glitch mode without rendering
        // anything.
        if (layout.getCurrentIndex() == 0) {
            this.activity.setGlitchMode(false);
        } else {
            GlitchAdapterLayout currentLayout = (GlitchAdapterLayout)this.activity._$_findCachedViewById(R.id.llGlitchListLayout);
            Intrinsics.checkExpressionValueIsNotNull(currentLayout, "llGlitchListLayout");
            currentLayout.getCurrentIndex();
            // the lookup below has no effect on what follows
            int[] effectIds = EffectFactory.effectIds;
            if (effectIds != null) {
                for (int effectId : effectIds) {
                }
            }

            ProgressBar progressBar = (ProgressBar)this.activity._$_findCachedViewById(R.id.pbEditor);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbEditor");
            progressBar.setVisibility(View.VISIBLE);
            FilterApplyOnSubscribe filterSource = new FilterApplyOnSubscribe<>(this.activity);
            // The rendering work runs on the io scheduler, and EditorUriConsumer receives its
            // result on the main thread.
            new ObservableCreate<>(filterSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditorUriConsumer(this.activity));
        }

    }
}
