/*
 * Connects the text editor panel of the frame editing screen to its FrameEditView. Adding text
 * builds a DrawTextView, records it as a layer and places it in the ornament container. Updating
 * reselects an existing view. Hiding closes the editor, restores the header and clears the current
 * panel marker.
 */
package app.ui.callback;

import android.view.View;
import android.widget.RelativeLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;
import com.syneno.photocollage.module.text.DrawEditTextLayout;
import com.syneno.photocollage.module.text.DrawTextView;

import app.model.LayerItem;
import app.frame.select.DrawTextListener;
import app.text.TextItem;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FrameTextCallback implements DrawEditTextLayout.TextEditListener {

   public final FrameEditActivity activity;

   public FrameTextCallback(FrameEditActivity activity) {
      this.activity = activity;
   }

   /**
    * Creates a text view bounded by the frame view's show area and makes it the selected current
    * view. It then registers the view both in layerList and in ornamentContainer, so it is tracked
    * as a layer and also drawn, and finally opens the text settings panel.
    */
   @Override public void onAddTextData(TextItem textItem) {
      FrameEditView fevFramePhoto = (FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto);
      // Fails fast with a NullPointerException if the frame view is not in the layout.
      Objects.requireNonNull(fevFramePhoto);
      DrawTextView textView = new DrawTextView(fevFramePhoto.getContext(), textItem, fevFramePhoto.showAreaWidth, fevFramePhoto.showAreaHeight);
      // The layer id is the current time in milliseconds as a string, so it is distinct only for
      // texts added at least a millisecond apart; the view and its LayerItem share it.
      String layerId = "" + System.currentTimeMillis();
      textView.setLayerId(layerId);
      textView.setOnDrawTextChangeListener(new DrawTextListener(fevFramePhoto, textItem));
      textView.setEditSelected(true);
      fevFramePhoto.setCurrentTextView(textView);
      LayerItem layer = new LayerItem();
      layer.name = layerId;
      // Every text layer created here gets the same fixed id 2.
      layer.id = 2;
      layer.textView = textView;
      layer.layer = textItem;
      fevFramePhoto.layerList.add(layer);
      fevFramePhoto.ornamentContainer.addView(textView);
      activity.toggleTextSettingPanel(true);
   }

   /**
    * old may be null; the frame view then gets a null current text view, but the settings panel is
    * still opened.
    */
   @Override public void onUpdateTextData(TextItem textItem, DrawTextView old) {
      if (old != null) {
         old.setEditSelected(true);
      }
      if (old != null) {
         old.postInvalidate();
      }
      FrameEditView fevFramePhoto = (FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto);
      Intrinsics.checkExpressionValueIsNotNull(fevFramePhoto, "fevFramePhoto");
      fevFramePhoto.setCurrentTextView(old);
      activity.toggleTextSettingPanel(true);
   }

   /**
    * Closes the editor in three steps: it hides the container, tells the container through
    * onShow(false), and shows the frame edit header again. currentPanel -1 marks that no panel is
    * open.
    */
   @Override public void onHidden() {
      DrawEditTextLayout dlFrameTextContainer = (DrawEditTextLayout) activity._$_findCachedViewById(R.id.dlFrameTextContainer);
      Intrinsics.checkExpressionValueIsNotNull(dlFrameTextContainer, "dlFrameTextContainer");
      dlFrameTextContainer.setVisibility(View.GONE);
      ((DrawEditTextLayout) activity._$_findCachedViewById(R.id.dlFrameTextContainer)).onShow(false);
      RelativeLayout rl_header_text = (RelativeLayout) activity._$_findCachedViewById(R.id.rlHeaderFrameEdit);
      Intrinsics.checkExpressionValueIsNotNull(rl_header_text, "rlHeaderFrameEdit");
      rl_header_text.setVisibility(View.VISIBLE);
      activity.currentPanel = -1;
   }
}
