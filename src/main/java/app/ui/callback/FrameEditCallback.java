/*
 * Turns FrameEditView events into panel changes on the frame editing screen. A double tap on a
 * text opens the text entry layout, prefilled and bound to that item. Taps and removals toggle the
 * text-setting panel. Sticker edit and delete show or hide the sticker opacity controls, and any
 * touch down first hides the open panel and adjust panels.
 */
package app.ui.callback;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;
import com.syneno.photocollage.module.text.DrawEditTextLayout;
import com.syneno.photocollage.module.text.DrawTextView;

import app.text.TextItem;

/**
 * FrameEditView 的回调处理
 */
public final class FrameEditCallback implements FrameEditView.FrameEditListener {
  public final FrameEditActivity activity;

  public FrameEditCallback(FrameEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDoubleTapTextView(TextItem textData, DrawTextView textView) {
    // The text layout is bound to this item and view before it is shown. The header is hidden, the
    // container made visible, and currentPanel set to PANEL_TEXT, so later hide calls know the
    // text panel is the open one.
    DrawEditTextLayout mTextLayout= (DrawEditTextLayout) activity._$_findCachedViewById(R.id.dlFrameTextContainer);
    mTextLayout.editText.setText(textData.text);
    mTextLayout.isEditing=true;
    mTextLayout.editingItem = textData;// 将当前选中的文字item设置为编辑的文字
    mTextLayout.editingView= textView;// 将当前选中的文字view设置为编辑的文字
    activity._$_findCachedViewById(R.id.rlHeaderFrameEdit).setVisibility(View.INVISIBLE);
    activity._$_findCachedViewById(R.id.dlFrameTextContainer).setVisibility(View.VISIBLE);
    ((DrawEditTextLayout)activity._$_findCachedViewById(R.id.dlFrameTextContainer)).onShow(true);
    activity.currentPanel = activity.PANEL_TEXT;
  }

  @Override
  public void onRemoveTextView() {
    activity.toggleTextSettingPanel(false);
  }

  @Override
  public void onStickerDelete() {
    activity._$_findCachedViewById(R.id.rlAdjustSticker).setVisibility(View.GONE);
  }

  @Override
  public void onStickerEdit() {
    activity.hideCurrentPanel();
    activity.hideAdjustPanels();
    activity._$_findCachedViewById(R.id.rlAdjustSticker).setVisibility(View.VISIBLE);
    SeekBar sbStickerAlpha=(SeekBar) activity._$_findCachedViewById(R.id.sbStickerAlpha);
    sbStickerAlpha.setProgress(((FrameEditView)activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentStickerProgress());
    ((TextView) activity._$_findCachedViewById(R.id.tvStickerOpacity)).setText(String.valueOf(
        ((FrameEditView)activity._$_findCachedViewById(R.id.fevFramePhoto)).getCurrentStickerProgress()));
  }

  @Override
  public void onTextViewTap() {
    // Opens the settings panel only when it is not already shown, so repeated taps do not toggle
    // it closed.
    if (!activity.textSettingShown) {
      activity.toggleTextSettingPanel(true);
    }
  }

  @Override
  public void onTouchDown() {
    activity.hideCurrentPanel();
    activity.hideAdjustPanels();
  }
}
