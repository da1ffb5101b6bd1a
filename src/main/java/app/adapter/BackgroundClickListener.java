/*
 * Handles a tap on one background tile by checking the bound item in a fixed order: back tile,
 * then group, then mode. Back and group taps replace the adapter's shown list through setData and
 * set isRoot. Choice taps update the adapter's selectedPath, selectedName and isSelected fields
 * and report the choice to BackgroundListener. The item is read from the ObjectRef filled when the
 * tile was bound.
 */
package app.adapter;

import android.view.View;

import app.text.GradientStyle;
import app.model.EditOptions;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.Map;

public final class BackgroundClickListener implements View.OnClickListener {
    public final ObjectRef itemRef;
    public final BackgroundAdapter2 adapter;

    public BackgroundClickListener(BackgroundAdapter2 adapter, ObjectRef objectRef) {
        this.adapter = adapter;
        this.itemRef = objectRef;
    }

    @Override
    public final void onClick(View view) {
        // hidden is tested before enabled and mode, so a back tile never counts as a group or a
        // choice.
        boolean isBackItem = ((EditOptions) this.itemRef.element).hidden;
        if (isBackItem) {
            this.adapter.setData(this.adapter.items);
            this.adapter.isRoot = true;
        } else if (((EditOptions) this.itemRef.element).enabled) {
            Map<String, ArrayList<EditOptions>> map = this.adapter.groupedItems;
            ArrayList<EditOptions> list = null;
            if (map != null) {
                // Children are looked up by the group's label. With no match the shown list stays
                // as it is, but the item is still recorded and onParentClick still fires.
                list = map.get(((EditOptions) this.itemRef.element).label);
            }
            if (list != null) {
                this.adapter.setData(list);
                this.adapter.isRoot = false;
            }
            this.adapter.selectedItem = (EditOptions) this.itemRef.element;
            BackgroundAdapter2.BackgroundListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onParentClick();
            }
        } else if (((EditOptions) this.itemRef.element).mode == 1) {
            this.adapter.selectedPath = null;
            BackgroundAdapter2.BackgroundListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onSetColorClick(((EditOptions) this.itemRef.element).index);
            }
            this.adapter.isSelected = false;
        } else if (((EditOptions) this.itemRef.element).mode == 2) {
            this.adapter.selectedPath = null;
            BackgroundAdapter2.BackgroundListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onSetImageClick(((EditOptions) this.itemRef.element).index, ((EditOptions) this.itemRef.element).dirty);
            }
            this.adapter.isSelected = false;
        } else if (((EditOptions) this.itemRef.element).mode == 3) {
            this.adapter.selectedPath = null;
            BackgroundAdapter2.BackgroundListener listener = this.adapter.listener;
            if (listener != null) {
                GradientStyle gradientStyle = ((EditOptions) this.itemRef.element).filter;
                // With a null gradient the method returns before isSelected is reset.
                if (gradientStyle != null) {
                    listener.onSetGradientClick(gradientStyle);
                } else {
                    return;
                }
            }
            this.adapter.isSelected = false;
        } else if (((EditOptions) this.itemRef.element).mode == 4) {
            // Mode 4 records path and label even when the listener is missing or the path is null.
            String path = ((EditOptions) this.itemRef.element).tag;
            this.adapter.selectedPath = path;
            this.adapter.selectedName = ((EditOptions) this.itemRef.element).label;
            EditOptions parentItem = this.adapter.selectedItem;
            this.adapter.isSelected = false;
            BackgroundAdapter2.BackgroundListener listener = this.adapter.listener;
            if (listener != null) {
                if (path != null) {
                    // The last argument is the flipped flag of the group opened earlier, or false
                    // if none was opened. For example, opening a group whose flipped is true makes
                    // every image picked from its children send true.
                    listener.onSetBgImagePathClick(path, ((EditOptions) this.itemRef.element).dirty, false, parentItem != null ? parentItem.flipped : false);
                } else {
                    return;
                }
            }
        } else if (((EditOptions) this.itemRef.element).mode == 5) {
            // Mode 5 changes no adapter state; it only asks the listener to add.
            BackgroundAdapter2.BackgroundListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onAddClick();
            }
        }
    }
}
