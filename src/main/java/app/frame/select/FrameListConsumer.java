/*
 * RxJava consumer that takes the loaded frame list and builds a new FrameSelectAdapter from it
 * with the layout's adapterListener. It then sets that adapter on frameSelectView, replacing any
 * earlier adapter.
 */
package app.frame.select;

import com.syneno.photocollage.module.frame.FrameSelectScrollLayout;

import app.model.EditState;

import java.util.List;
import io.reactivex.functions.Consumer;

public class FrameListConsumer implements Consumer {
	public final FrameSelectScrollLayout layout;

	public FrameListConsumer(FrameSelectScrollLayout layout) {
		this.layout = layout;
	}

	@Override
	public void accept(Object result) throws Exception {
		List<EditState> list = (List<EditState>) result;
		layout.frameAdapter = new FrameSelectAdapter(layout.getContext(), list, layout.adapterListener);
		layout.frameSelectView.setAdapter(layout.frameAdapter);
	}
}
