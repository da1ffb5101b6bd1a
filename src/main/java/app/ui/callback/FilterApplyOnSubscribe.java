package app.ui.callback;

import android.net.Uri;

import com.syneno.photocollage.activity.EditImageActivity;

import app.image.core.analysis.render.GlitchRenderer;
import app.image.core.analysis.render.RenderHost;
import app.image.core.analysis.render.RenderRunnable;
import app.image.core.analysis.render.RenderTask;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Renders the current glitch effect at the renderer's full size and emits the saved picture's Uri
 * through BitmapSaveCallback.
 */
public final class FilterApplyOnSubscribe<T> implements ObservableOnSubscribe<Uri> {

    public final EditImageActivity activity;

    public FilterApplyOnSubscribe(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Uri> emitter) {
        GlitchRenderer glitchRender = activity.glitchRenderer;
        RenderHost glitchEffect = activity.glitchEffect;
        BitmapSaveCallback bitmapSaveCallback = new BitmapSaveCallback(emitter);

        // Output size is fixed to the renderer's size, so the capture matches what is being
        // rendered.
        int width = glitchRender.width;
        int height = glitchRender.height;
        RenderTask renderTask = new RenderTask();
        renderTask.fixedSize = true;
        renderTask.outputWidth = width;
        renderTask.outputHeight = height;
        renderTask.captureOutput = true;
        renderTask.drawTask = new RenderRunnable(glitchRender, bitmapSaveCallback, glitchEffect, renderTask);
        // Both the renderer and its task list are locked so the contains check and the add happen
        // as one step.
        synchronized (glitchRender) {
            synchronized (glitchRender.renderTasks) {
                // A task is only queued when it is not already present and a render surface
                // exists; otherwise nothing is emitted.
                if (!glitchRender.renderTasks.contains(renderTask) && glitchRender.renderSurface != null) {
                    renderTask.clearTargets();
                    // Reset the task's rotation before attaching it
                    if (renderTask.rotation % 2 == 1) {
                        // Both branches set zero, so the rotation always ends as 0 here.
                        renderTask.rotation = 0;
                    } else {
                        renderTask.rotation = 0;
                    }
                    renderTask.rotation = (renderTask.rotation += 0) % 4;
                    glitchEffect.addTarget(renderTask);
                    glitchRender.renderTasks.add(renderTask);
                }
            }
        }
    }

}
