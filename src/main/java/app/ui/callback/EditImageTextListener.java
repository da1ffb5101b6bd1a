/*
 * Connects the text editor panel to the photo editor view. A new text item becomes a DrawTextView
 * sized to the image area. That view is registered as a layer of id 2 in evPhoto's layer list and
 * placed in the ornament container. Its tap, delete and bring-to-top callbacks change selection,
 * the text-setting and text-entry modes, and layer order. Updates reselect and redraw an existing
 * view, and hiding the panel leaves text mode.
 */
package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.text.DrawEditTextLayout;
import com.syneno.photocollage.module.text.DrawTextView;

import java.util.List;

import app.model.LayerItem;
import app.text.TextItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * DrawEditTextLayout.TextEditListener
 */
public final class EditImageTextListener implements DrawEditTextLayout.TextEditListener {
  public final EditImageActivity activity;

  public EditImageTextListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAddTextData(TextItem textItem) {
    int areaImageWidth = 0, areaImageHeight = 0;
    areaImageWidth = ((EditorView) activity._$_findCachedViewById(R.id.evPhoto)).getAreaImageWidth();//获取当前图像宽度
    areaImageHeight = ((EditorView) activity._$_findCachedViewById(R.id.evPhoto)).getAreaImageHeight();//获取图片的可显示区域高度
    //初始化 DrawTextView
    DrawTextView textView = new DrawTextView(activity, textItem, areaImageWidth, areaImageHeight);
    // The layer id is the current time in milliseconds. onTop later matches layers by this string,
    // so two texts created in the same millisecond would share an id, and the first match in the
    // list would be the one moved.
    textView.setLayerId(String.valueOf(System.currentTimeMillis()));
    textView.setOnDrawTextChangeListener(new DrawTextView.OnDrawTextChangeListener() {
      @Override
      public void onDelete(DrawTextView textView) {
        EditorView evGif = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
        if (evGif != null) {
          evGif.removeText(textView);
        }
        // Deleting a text removes its view from the editor, shows the VIP UI again, and closes the
        // text-setting panel.
        EditImageActivity.showVipUi(activity);
        activity.setTextSettingMode(false);
      }

      @Override
      public void onDoubleTap(TextItem textData, DrawTextView textView) {
        if (textData == null) {
          Intrinsics.checkNotNullParameter(textData, "textData");
          throw null;
        }
        EditorView evGif = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
        if (evGif != null) {
          evGif.setCurrentTextView(textView);//设置当前选中的状态
        }
        DrawEditTextLayout mTextLayout=(DrawEditTextLayout) activity._$_findCachedViewById(R.id.dlEditorTextContainer);
        mTextLayout.editText.setText(textData.text);
        mTextLayout.isEditing=true;
        mTextLayout.editingItem = textData;// 将当前选中的文字item设置为编辑的文字
        mTextLayout.editingView= textView;// 将当前选中的文字view设置为编辑的文字
        activity.setTextMode(true);
      }

      @Override
      public void onSingleTap(DrawTextView textView) {
        EditorView evGif = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
        if (evGif != null) {
          evGif.setCurrentTextView(textView);//设置当前选中的状态
        }
        if (!activity.isTextSettingShowing) {
          activity.setTextSettingMode(true);
        }
      }

      @Override
      public void onTop(DrawTextView textView) {
        EditorView evGif = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
        if (evGif != null) {
          //切换自身的图章位置
          List<LayerItem> layers = evGif.layers;
          if (layers != null && layers.size() > 0) {
            int textIndex = -1;
            for (int i = 0; i < evGif.layers.size(); i++) {
              LayerItem item = evGif.layers.get(i);
              if (item.id == 2 && item.name.equals(textView.getLayerId())) {
                textIndex = i;
                break;
              }
            }
            //判断是否支持
            //已经是顶部了
            int layerCount = evGif.layers.size();
            if ((textIndex > -1 && textIndex == layerCount - 1)
                || (textIndex <= -1)) return;

            List<LayerItem> layers1 = evGif.layers;
            if (layers1 != null && layerCount > textIndex) {
              LayerItem item = layers1.remove(textIndex);
              evGif.layers.add(item);
            }
          }
        }
      }
    });
    textView.setEditSelected(true);//是否选中
    //视图的layer
    EditorView evGif1 = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
    if (evGif1 != null) {
      LayerItem tvLayerItem = new LayerItem();
      tvLayerItem.name = textView.getLayerId();
      tvLayerItem.id = (int) 2;
      tvLayerItem.textView = textView;
      tvLayerItem.layer = textItem;
      evGif1.layers.add(tvLayerItem);

      // The ornament container takes its bounds from the crop rectangle only the first time, when
      // it has none yet. Later texts reuse the same rectangle.
      if (evGif1.ornamentContainer.getContainerRect() == null) {
        evGif1.ornamentContainer.setContainerRect(evGif1.cropImageView.getCropRect());
      }
      evGif1.ornamentContainer.addView(textView);
    }
    EditorView evPhoto = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
    if (evPhoto != null) {
      evPhoto.setCurrentTextView(textView);//设置当前选中的状态
    }
    ((EditorView) activity._$_findCachedViewById(R.id.evPhoto)).showBorder(true);
    activity.setTextSettingMode(true);
  }



  @Override
  public void onUpdateTextData(TextItem textData, DrawTextView textView) {
    if (textView != null) {
      textView.setEditSelected(true);//设置选中的状态
    }
    if (textView != null) {
      textView.postInvalidate();
    }
    EditorView evPhoto = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
    if (evPhoto != null) {
      evPhoto.setCurrentTextView(textView);//设置当前选中的状态
    }
    activity.setTextSettingMode(true);
  }

  @Override
  public void onHidden() {
    if (activity.isTextShowing) {
      activity.setTextMode(false);
    }
  }

}
