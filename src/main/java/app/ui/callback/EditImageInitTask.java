/*
 * Sets up the photo editor of an EditImageActivity. When the activity has a photo Uri, the task
 * loads it into the evPhoto editor and attaches one listener that links editor events to the
 * activity's screen. The listener shows and hides the pbEditor spinner, reloads the activity's
 * photoUri after a crop succeeds or fails, and mirrors paint and mosaic undo state in the
 * controls. It also opens a ChangeSizeDialog when a save needs new dimensions and starts
 * SharePhotoActivity after a successful save. The task reads and writes activity fields and views
 * directly, so it belongs on the main thread.
 */
package app.ui.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.activity.SharePhotoActivity;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.paint.BrushConfigLayout;
import com.syneno.photocollage.widget.StickerView;

import app.dialog.ChangeSizeDialog;
import app.image.core.analysis.ImageUtils;
import app.util.ResUtil;

public final class EditImageInitTask implements Runnable {
    public final EditImageActivity activity;

    public EditImageInitTask(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void run() {
        try {
            EditorView editorView = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
            Uri uri = this.activity.photoUri;
            // Without a photoUri the task does nothing: no listener is attached and the spinner is
            // left as it is.
            if (uri != null) {
                editorView.setImageUri(uri);
                ((EditorView) this.activity._$_findCachedViewById(R.id.evPhoto)).setOnEditViewListener(new EditorView.EditViewListener() {
                    @Override
                    public void closeLoading() {
                        // Hides the spinner that showLoading makes visible.
                        ProgressBar progressBar = (ProgressBar) EditImageInitTask.this.activity._$_findCachedViewById(R.id.pbEditor);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCropFail(Throwable t) {
                        try {
                            EditImageActivity editImageActivity = EditImageInitTask.this.activity;
                            int requestCode = EditImageActivity.ZERO;
                            // After a failed crop, the editor leaves crop mode, shows the cropFail
                            // message, hides the spinner and reloads the unchanged photoUri so the
                            // uncropped image is shown again.
                            editImageActivity.setCropMode(false);
                            ImageUtils.show(R.string.cropFail);
                            ProgressBar progressBar = (ProgressBar) EditImageInitTask.this.activity._$_findCachedViewById(R.id.pbEditor);
                            progressBar.setVisibility(View.GONE);
                            EditorView editorView = (EditorView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.evPhoto);
                            Uri photoUri = EditImageInitTask.this.activity.photoUri;
                            if (photoUri != null) {
                                editorView.setImageUri(photoUri);
                            }
                        } catch (Throwable throwable) {
                            // Anything thrown while restoring the editor is rethrown unchecked
                            // with its original type, for the caller of this callback to handle.
                            throw sneakyThrow(throwable);
                        }
                    }

                    @Override
                    public void onCropSuccess(Uri resultUri) {
                        try {
                            EditImageActivity editImageActivity = EditImageInitTask.this.activity;
                            // The cropped result replaces photoUri before it is read back below.
                            // Later reloads, including one after a failed crop, therefore show the
                            // cropped image rather than the first one.
                            editImageActivity.photoUri = resultUri;
                            editImageActivity.setCropMode(false);
                            ProgressBar progressBar = (ProgressBar) EditImageInitTask.this.activity._$_findCachedViewById(R.id.pbEditor);
                            progressBar.setVisibility(View.GONE);
                            EditorView editorView = (EditorView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.evPhoto);
                            Uri photoUri = EditImageInitTask.this.activity.photoUri;
                            if (photoUri != null) {
                                editorView.setImageUri(photoUri);
                            }
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    }

                    @Override
                    public void onHaveMosaicUndo(boolean hasUndo) {
                        // While mosaic strokes can be undone, the undo button is tinted white and
                        // enabled. Otherwise it gets the buttonDisable tint and is disabled, so
                        // the state always matches the flag.
                        if (hasUndo) {
                            ImageView imageView = (ImageView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.ivUndoMosaic);
                            imageView.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.white)));
                            ImageView undoView = (ImageView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.ivUndoMosaic);
                            undoView.setEnabled(true);
                        } else {
                            ImageView imageView = (ImageView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.ivUndoMosaic);
                            imageView.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.buttonDisable)));
                            ImageView undoView = (ImageView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.ivUndoMosaic);
                            undoView.setEnabled(false);
                        }
                    }

                    // Paint redo state is forwarded to the brushLayout panel and is not handled
                    // here.
                    @Override
                    public void onHavePaintRedo(boolean hasRedo) {
                        ((BrushConfigLayout) EditImageInitTask.this.activity._$_findCachedViewById(R.id.brushLayout)).onHaveRedo(hasRedo);
                    }

                    // Paint undo state also goes to the brushLayout panel, like redo above.
                    @Override
                    public void onHavePaintUndo(boolean hasUndo) {
                        ((BrushConfigLayout) EditImageInitTask.this.activity._$_findCachedViewById(R.id.brushLayout)).onHaveUndo(hasUndo);
                    }

                    @Override
                    public void onNeedChangeSize(int width, int height) {
                        // The dialog offers two ways to save. One choice saves at the new width
                        // and height; the other saves at the original size by passing 0 and 0 to
                        // saveImage. Both calls pass false as the first argument. The dialog is
                        // stored in the activity's purchaseDialog field.
                        EditImageInitTask.this.activity.purchaseDialog = new ChangeSizeDialog(EditImageInitTask.this.activity, width, height, new ChangeSizeDialog.OnChangeSizeListener() {
                            @Override
                            public void onChangeSize(int newWidth, int newHeight) {
                                ((EditorView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.evPhoto)).saveImage(false, newWidth, newHeight);
                            }

                            @Override
                            public void onSaveOrigin() {
                                ((EditorView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.evPhoto)).saveImage(false, 0, 0);
                            }
                        });
                        // The dialog is read back from the activity field and shown only if that
                        // field holds a value.
                        Dialog dialog = EditImageInitTask.this.activity.purchaseDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onPaintTouchUp() {
                        ((BrushConfigLayout) EditImageInitTask.this.activity._$_findCachedViewById(R.id.brushLayout)).onPaintTouchUp();
                    }

                    @Override
                    public void onSaveFail() {
                        ImageUtils.show("Save fail, please try again!");
                    }

                    @Override
                    public void onSaveSuccess(String path, boolean isUri) {
                        // A null or empty path skips the share screen and the RESULT_OK result,
                        // but the isFinishOnBack flag below is still set.
                        if (!TextUtils.isEmpty(path)) {
                            // A Uri string goes to startUri unchanged. A file path goes to start
                            // with EditImageActivity.ZERO and is then passed to
                            // ImageUtils.scanFile.
                            if (isUri) {
                                SharePhotoActivity.startUri(EditImageInitTask.this.activity, path == null ? "" : path);
                            } else {
                                EditImageActivity editImageActivity = EditImageInitTask.this.activity;
                                SharePhotoActivity.start(editImageActivity, path != null ? path : "", EditImageActivity.ZERO);
                                ImageUtils.scanFile(path);
                            }
                            // The calling screen gets RESULT_OK only when a non-empty path was
                            // saved.
                            EditImageInitTask.this.activity.setResult(Activity.RESULT_OK);
                        }
                        // Set on every save-success callback, whether or not a path came back.
                        EditImageInitTask.this.activity.isFinishOnBack = true;
                    }

                    @Override
                    public void onTouchDownEvent() {
                        EditImageActivity editImageActivity = EditImageInitTask.this.activity;
                        // Touches are ignored while crop is showing. Otherwise a touch ends
                        // sticker editing and text selection, closes an open footer sub-menu,
                        // hides the editor border, re-enables gestures and hides the
                        // rlAdjustSticker panel.
                        if (!editImageActivity.isCropShowing) {
                            StickerView stickerView = editImageActivity.stickerView;
                            if (stickerView != null) {
                                stickerView.setInEdit(false);
                            }
                            EditorView editorView = (EditorView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.evPhoto);
                            // The text view is looked up first and deselected only when the editor
                            // has one.
                            if (editorView.getCurrentTextView() != null) {
                                EditorView textEditorView = (EditorView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.evPhoto);
                                textEditorView.getCurrentTextView().setEditSelected(false);
                            }
                            EditImageActivity current = EditImageInitTask.this.activity;
                            // Only index values above -1 trigger hideFooterSubMenu; -1 leaves the
                            // footer alone.
                            if (current.footerSubMenuIndex > -1) {
                                current.hideFooterSubMenu();
                            }
                            ((EditorView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.evPhoto)).showBorder(false);
                            ((EditorView) EditImageInitTask.this.activity._$_findCachedViewById(R.id.evPhoto)).setEnableGesture(true);
                            RelativeLayout relativeLayout = (RelativeLayout) EditImageInitTask.this.activity._$_findCachedViewById(R.id.rlAdjustSticker);
                            relativeLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void showLoading() {
                        // Makes the spinner visible again until closeLoading or a crop or save
                        // outcome hides it.
                        ProgressBar progressBar = (ProgressBar) EditImageInitTask.this.activity._$_findCachedViewById(R.id.pbEditor);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    // Rethrows any throwable without declaring it
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                // Hides the spinner once setup has ended; later editor callbacks show and hide it
                // as they need.
                ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbEditor);
                progressBar.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            // Any failure during setup leaves run unchecked as the original throwable, for whoever
            // runs this task to handle.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
