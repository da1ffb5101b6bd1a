/*
 * Connects the text editor to the mirror photo screen. onAddTextData creates a DrawTextView, adds
 * it to the rlMirrorContainer layout, registers it as a LayerItem in the MirrorView's textLayers
 * and selects it. The per-view listener then handles taps, raising to the top and deletion. These
 * callbacks switch the activity's edit and settings modes, keeping the text view, its layer item
 * and the MirrorView selection in step.
 */
package app.ui.callback;

import android.widget.RelativeLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;
import com.syneno.photocollage.module.text.DrawEditTextLayout;
import com.syneno.photocollage.module.text.DrawTextView;

import java.util.Iterator;
import java.util.List;

import app.model.LayerItem;
import app.text.TextItem;

public final class MirrorTextListener implements DrawEditTextLayout.TextEditListener {
    public final MirrorPhotoActivity activity;

    public MirrorTextListener(MirrorPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHidden() {
        MirrorPhotoActivity activity = this.activity;
        // Edit mode is left only if it is on, so hiding an already closed editor changes no mode.
        if (activity.isTextEditing) {
            activity.setTextEditMode(false);
        }
    }

    @Override
    public void onAddTextData(TextItem textData) {
        final DrawTextView textView = new DrawTextView(this.activity, textData);
        // The current time in milliseconds becomes the layer id, which onTop later matches against
        // LayerItem.name.
        textView.setLayerId(String.valueOf(System.currentTimeMillis()));
        DrawTextView.OnDrawTextChangeListener changeListener = new DrawTextView.OnDrawTextChangeListener() {
            @Override
            public void onSingleTap(DrawTextView view) {
                // A single tap selects the view and opens the settings panel only if it is not
                // already open.
                MirrorView mirrorView = MirrorTextListener.this.activity.mirrorView;
                if (mirrorView != null) {
                    mirrorView.setCurrentTextView(view);
                }

                MirrorPhotoActivity activity = MirrorTextListener.this.activity;
                if (!activity.isTextSettingOpen) {
                    activity.setTextSettingMode(true);
                }
            }

            @Override
            public void onDoubleTap(TextItem item, DrawTextView view) {
                MirrorView mirrorView = MirrorTextListener.this.activity.mirrorView;
                if (mirrorView != null) {
                    mirrorView.setCurrentTextView(view);
                }

                // A double tap selects the view and loads its item into the edit layout, marking
                // this item and view as the ones being edited, before edit mode opens.
                DrawEditTextLayout editLayout = (DrawEditTextLayout) MirrorTextListener.this.activity._$_findCachedViewById(R.id.dlEditContainer);
                editLayout.editText.setText(item.text);
                editLayout.isEditing = true;
                editLayout.editingItem = item;
                editLayout.editingView = view;
                MirrorTextListener.this.activity.setTextEditMode(true);
            }

            @Override
            public void onTop(DrawTextView view) {
                MirrorView mirrorView = MirrorTextListener.this.activity.mirrorView;
                if (mirrorView != null) {
                    List<LayerItem> layers = mirrorView.textLayers;
                    if (layers != null) {
                        if (layers.size() <= 0) {
                            return;
                        }

                        // This is a linear search for the text layer whose id is 2 and whose name
                        // equals this view's layer id. The first match wins, and index ends at -1
                        // when none matches.
                        int index = 0;
                        Iterator<LayerItem> iterator = mirrorView.textLayers.iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }

                            LayerItem layerItem = iterator.next();
                            if (layerItem.id == 2 && layerItem.name.equals(view.getLayerId())) {
                                break;
                            }

                            ++index;
                        }

                        int size = mirrorView.textLayers.size();
                        // Move the layer to the end of the list unless it is already last
                        if (index > -1 && index != size - 1) {
                            List<LayerItem> currentLayers = mirrorView.textLayers;
                            if (currentLayers != null && size > index) {
                                LayerItem topItem = currentLayers.remove(index);
                                mirrorView.textLayers.add(topItem);
                            }
                        }
                    }
                }
            }

            @Override
            public void onDelete(DrawTextView view) {
                MirrorView mirrorView = MirrorTextListener.this.activity.mirrorView;
                if (mirrorView != null) {
                    // The view is dropped from the MirrorView's records before it leaves the
                    // container; then the save button refreshes and settings close.
                    mirrorView.removeText(view);
                }

                ((RelativeLayout) MirrorTextListener.this.activity._$_findCachedViewById(R.id.rlMirrorContainer)).removeView(view);
                MirrorTextListener.this.activity.refreshSaveButton();
                MirrorTextListener.this.activity.setTextSettingMode(false);
            }
        };
        // The listener is set and the view marked selected before the view is added to the
        // container.
        textView.setOnDrawTextChangeListener(changeListener);
        textView.setEditSelected(true);
        ((RelativeLayout) this.activity._$_findCachedViewById(R.id.rlMirrorContainer)).addView(textView);
        MirrorView mirrorView = this.activity.mirrorView;
        if (mirrorView != null) {
            LayerItem layerItem = new LayerItem();
            layerItem.name = textView.getLayerId();
            // id 2 is the tag onTop searches for, and the name ties this LayerItem back to its
            // DrawTextView.
            layerItem.id = 2;
            layerItem.textView = textView;
            layerItem.layer = textData;
            mirrorView.textLayers.add(layerItem);
        }

        mirrorView = this.activity.mirrorView;
        if (mirrorView != null) {
            mirrorView.setCurrentTextView(textView);
        }

        // A newly added text always ends with the settings panel open on it.
        this.activity.setTextSettingMode(true);
    }

    @Override
    public void onUpdateTextData(TextItem textData, DrawTextView textView) {
        // A null textView skips reselection and redraw, but it is still passed to
        // setCurrentTextView, and settings still open.
        if (textView != null) {
            textView.setEditSelected(true);
        }

        if (textView != null) {
            textView.postInvalidate();
        }

        MirrorView mirrorView = this.activity.mirrorView;
        if (mirrorView != null) {
            mirrorView.setCurrentTextView(textView);
        }

        this.activity.setTextSettingMode(true);
    }
}
