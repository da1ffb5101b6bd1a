/*
 * Takes a custom width and height from the size dialog and stores them on the activity's
 * background item as offsetX and offsetY. It then switches orientation: code 0 when width exceeds
 * height, otherwise 1, so equal sizes give 1.
 */
package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.layer.LayerPosterEditView;

import app.dialog.CustomSizeDialog;

public final class LayerDoneListener implements CustomSizeDialog.CustomSizeListener {

	public final LayerPosterEditActivity activity;

	public LayerDoneListener(LayerPosterEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDone(int width, int height) {
		// bgItem may be null, and each write is skipped in that case.
		if (activity.bgItem != null){
			activity.bgItem.offsetX = width;
		}
		if (activity.bgItem != null){
			activity.bgItem.offsetY = height;
		}
		boolean validRatio = activity.toggleOrientation(width > height ? 0 : 1);
		// When toggleOrientation returns false, the layer is rebuilt here in place.
		if (!validRatio){
			LayerPosterEditView levPosterLayer = ((LayerPosterEditView) activity.findViewById(R.id.levPosterLayer));
			levPosterLayer.initLayer(activity.bgItem);
		}
	}
}
