package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.layer.LayerPosterEditView;

import app.dialog.CustomSizeDialog;

/**
 * Custom size dialog result: stores the size in the poster and updates orientation.
 */
public final class LayerDoneListener implements CustomSizeDialog.CustomSizeListener {

	public final LayerPosterEditActivity activity;

	public LayerDoneListener(LayerPosterEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDone(int width, int height) {
		if (activity.posterBean != null){
			// Width and height are stored in offsetX and offsetY.
			activity.posterBean.offsetX = width;
		}
		if (activity.posterBean != null){
			activity.posterBean.offsetY = height;
		}
		// Landscape passes 0 and everything else, including a square, passes 1.
		boolean validRatio = activity.changeOrientation(width > height ? 0 : 1);
		// When changeOrientation returns false, the layer is rebuilt here in place.
		if (!validRatio){
			LayerPosterEditView levPosterLayer = ((LayerPosterEditView) activity.findViewById(R.id.levPosterLayer));
			levPosterLayer.initLayer(activity.posterBean);
		}
	}
}
