/*
 * Routes a click to one of four actions on the FrameEditActivity passed as the target, chosen by
 * the integer given at construction. Types 0 and 2 toggle the text and sticker panels by reading
 * the current visibility of their views. Types 1 and 3 first close any open panels, then open the
 * gallery picker, each with its own request code. Type 0 also keeps the activity's currentPanel
 * field in step with what is shown.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.activity.GallerySelectActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.module.text.DrawEditTextLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several buttons, so each instance must be built with the type matching the
 * button it is attached to.
 */
public final class FrameEditClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    /**
     * Every case casts this to FrameEditActivity, so any other object fails with a
     * ClassCastException on the first click.
     */
    public final Object target;

    public FrameEditClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Only type 2 reads this flag; it ends up false when the sticker panel is already showing,
        // so the toggle closes it.
        boolean z = true;
        switch (this.type) {
            case 0:
                DrawEditTextLayout dlFrameTextContainer = (DrawEditTextLayout) ((FrameEditActivity) this.target)._$_findCachedViewById(R.id.dlFrameTextContainer);
                Intrinsics.checkExpressionValueIsNotNull(dlFrameTextContainer, "dlFrameTextContainer");
                // Visibility 0 is View.VISIBLE, so a second click while the text editor is open
                // closes it instead of reopening it.
                if (dlFrameTextContainer.getVisibility() == 0) {
                    DrawEditTextLayout dlFrameTextContainer2 = (DrawEditTextLayout) ((FrameEditActivity) this.target)._$_findCachedViewById(R.id.dlFrameTextContainer);
                    Intrinsics.checkExpressionValueIsNotNull(dlFrameTextContainer2, "dlFrameTextContainer");
                    dlFrameTextContainer2.setVisibility(View.GONE);
                    ((DrawEditTextLayout) ((FrameEditActivity) this.target)._$_findCachedViewById(R.id.dlFrameTextContainer)).onShow(false);
                    RelativeLayout rlHeaderFrameEdit = (RelativeLayout) ((FrameEditActivity) this.target)._$_findCachedViewById(R.id.rlHeaderFrameEdit);
                    Intrinsics.checkExpressionValueIsNotNull(rlHeaderFrameEdit, "rlHeaderFrameEdit");
                    // Brings back the header that the opening branch hid.
                    rlHeaderFrameEdit.setVisibility(View.VISIBLE);
                    ((FrameEditActivity) this.target).currentPanel = -1;
                    return;
                }
                ((FrameEditActivity) this.target).hideCurrentPanel();
                RelativeLayout rlHeaderFrameEdit2 = (RelativeLayout) ((FrameEditActivity) this.target)._$_findCachedViewById(R.id.rlHeaderFrameEdit);
                Intrinsics.checkExpressionValueIsNotNull(rlHeaderFrameEdit2, "rlHeaderFrameEdit");
                // INVISIBLE rather than GONE hides the header but keeps its space, so the rest of
                // the layout does not shift.
                rlHeaderFrameEdit2.setVisibility(View.INVISIBLE);
                DrawEditTextLayout dlFrameTextContainer3 = (DrawEditTextLayout) ((FrameEditActivity) this.target)._$_findCachedViewById(R.id.dlFrameTextContainer);
                Intrinsics.checkExpressionValueIsNotNull(dlFrameTextContainer3, "dlFrameTextContainer");
                dlFrameTextContainer3.setVisibility(View.VISIBLE);
                ((DrawEditTextLayout) ((FrameEditActivity) this.target)._$_findCachedViewById(R.id.dlFrameTextContainer)).onShow(true);
                FrameEditActivity frameEditActivity = (FrameEditActivity) this.target;
                // Records the text panel as current, which keeps the closing branch and the other
                // panels consistent with the visible state.
                frameEditActivity.currentPanel = frameEditActivity.PANEL_TEXT;
                return;
            case 1:
                ((FrameEditActivity) this.target).hideCurrentPanel();
                ((FrameEditActivity) this.target).hideAdjustPanels();
                // Uses REQUEST_PICK_PHOTO, whereas type 3 passes REQUEST_ADD_PHOTO, so the
                // activity can tell the two results apart.
                GallerySelectActivity.start((FrameEditActivity) this.target, 1011, ((FrameEditActivity) this.target).REQUEST_PICK_PHOTO);
                return;
            case 2:
                FrameEditActivity frameEditActivity2 = (FrameEditActivity) this.target;
                StickerScrollLayout llFrameStickers = (StickerScrollLayout) frameEditActivity2._$_findCachedViewById(R.id.llFrameStickers);
                Intrinsics.checkExpressionValueIsNotNull(llFrameStickers, "llFrameStickers");
                // For example, with the stickers visible z becomes false and
                // toggleStickerPanel(false) hides them; otherwise it stays true and shows them.
                if (llFrameStickers.getVisibility() == 0) {
                    z = false;
                }
                frameEditActivity2.toggleStickerPanel(z);
                return;
            case 3:
                ((FrameEditActivity) this.target).hideCurrentPanel();
                ((FrameEditActivity) this.target).hideAdjustPanels();
                GallerySelectActivity.start((FrameEditActivity) this.target, 1011, ((FrameEditActivity) this.target).REQUEST_ADD_PHOTO);
                return;
            default:
                // throw null raises a NullPointerException, so any type outside 0 to 3 fails on
                // the first click.
                throw null;
        }
    }
}
