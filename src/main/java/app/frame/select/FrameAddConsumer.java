/*
 * Adds one frame, identified by a path, to the frame list held by a FrameScrollLayout and
 * refreshes its thumbnail strip. accept skips the add when an entry's fontName already equals the
 * path. Otherwise it appends a new EditState with width 1, so FrameAdapter loads the path directly
 * through Glide. It then notifies the existing adapter of the single insert, or on first use
 * creates the FrameAdapter and attaches it to frameRecycler.
 */
package app.frame.select;

import android.text.TextUtils;

import com.syneno.photocollage.module.frame.FrameScrollLayout;

import app.model.EditState;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class FrameAddConsumer implements Consumer {

    public final FrameScrollLayout.FrameScrollLayoutCallback owner;
    public final String path;
    public final boolean locked;
    public final boolean builtIn;

    public FrameAddConsumer(FrameScrollLayout.FrameScrollLayoutCallback owner, String path, boolean locked, boolean builtIn) {
        this.owner = owner;
        this.path = path;
        this.locked = locked;
        this.builtIn = builtIn;
    }

    @Override
    public void accept(Object arg) throws Exception {
        Boolean ok = (Boolean) arg;
        try {
            FrameScrollLayout layout = owner.layout;
            if (layout.frameList != null) {
                // Duplicates are matched by exact string equality of fontName and path; a match
                // returns without changes.
                for (EditState item : layout.frameList) {
                    if (!TextUtils.isEmpty(item.fontName) && path.equals(item.fontName)) {
                        return;
                    }
                }
            }
            EditState frame = new EditState();
            frame.width = 1;
            frame.fontName = path;
            // locked and builtIn are stored in the bold and italic fields of the new entry.
            frame.bold = locked;
            frame.italic = builtIn;
            if (layout.frameList == null) {
                layout.frameList = new ArrayList<>();
            }
            layout.frameList.add(frame);
            if (layout.frameAdapter != null) {
                // notifyItemInserted on the newly appended index.
                layout.frameAdapter.notifyItemInserted(layout.frameList.size() - 1);
            } else {
                layout.frameAdapter = new FrameAdapter(layout.getContext(), owner.layout.frameList, owner.layout.frameItemListener);
                layout.frameRecycler.setAdapter(owner.layout.frameAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
