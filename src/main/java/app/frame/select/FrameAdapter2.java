/*
 * RecyclerView adapter that shows a list of EditState items as frame thumbnails, using
 * FrameViewHolder to hold each row's views. During binding, the width field picks the image
 * source: 1 loads fontName as a file path, 2 loads it as an asset, and any other value loads
 * rotation as a drawable resource id. Loads for sources 1 and 2 attach a ratio listener that
 * resizes the row's image. The locked and visible flags control whether the refresh layout and the
 * progress bar are shown. Click, long-click and refresh listeners each get the adapter and the
 * bound EditState.
 */
package app.frame.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.widget.StaggeredGridImageView;

import common.helper.DrawHelper;
import app.model.EditState;

import java.util.List;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class FrameAdapter2 extends RecyclerView.Adapter {
	public Context context;
	public List<EditState> frames;
	public FrameActionListener listener;
	public RequestOptions requestOptions;

	public FrameAdapter2(Context context2, List<EditState> frames2, FrameActionListener listener2) {
		this.context = context2;
		this.frames = frames2;
		this.listener = listener2;
		// Turns off disk caching for every request that applies these options; only the path and
		// asset branches apply them.
		this.requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FrameViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_select_frame_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
		EditState photoFrameBean = this.frames.get(i);
		int type = photoFrameBean.width;
		int resId = photoFrameBean.rotation;
		String path = photoFrameBean.fontName;
		// Rows are recycled, so all three overlays are hidden first; otherwise a row would keep
		// the overlays of the item it showed before.
		frameViewHolder.vipBadge.setVisibility(View.GONE);
		frameViewHolder.refreshLayout.setVisibility(View.GONE);
		frameViewHolder.progressBar.setVisibility(View.GONE);
		// An empty or null path sends type 1 or 2 to the last branch, which loads rotation as a
		// resource id.
		if (type == 1 && !TextUtils.isEmpty(path)) {
			RequestBuilder load = Glide.with(this.context).asBitmap().load(path).apply(this.requestOptions);
			load.listener(new LocalBitmapRatioListener(this, frameViewHolder));
			load.into(frameViewHolder.image);
		} else if (type == 2 && !TextUtils.isEmpty(path)) {
			String strConcat = DrawHelper.concat("file:///android_asset/", path);
			RequestBuilder load2 = Glide.with(this.context).asBitmap().load(strConcat).apply(this.requestOptions);
			load2.listener(new AssetBitmapRatioListener(this, frameViewHolder));
			load2.into(frameViewHolder.image);
		} else {
			Glide.with(this.context).load(Integer.valueOf(resId)).into(frameViewHolder.image);
		}
		boolean needsVip = photoFrameBean.bold;
		if (photoFrameBean.locked) {
			frameViewHolder.refreshLayout.setVisibility(View.VISIBLE);
		}
		if (photoFrameBean.visible) {
			frameViewHolder.progressBar.setVisibility(View.VISIBLE);
		}
		// New listeners are made on every bind so that each handler refers to the item now shown
		// in this row and not a recycled one.
		frameViewHolder.container.setOnClickListener(new ItemSelectClickListener(this, photoFrameBean));
		frameViewHolder.container.setOnLongClickListener(new ItemLongClickListener(this, photoFrameBean));
		frameViewHolder.refreshLayout.setOnClickListener(new CancelSyncClickListener(this, photoFrameBean));
		frameViewHolder.refreshButton.setOnClickListener(new SyncClickListener(this, photoFrameBean));
	}

	@Override
	public int getItemCount() {
		int i;
		List<EditState> list = this.frames;
		if (list != null) {
			i = this.frames.size();
		}
		else {
			i = 0;
		}
		return i;
	}

	/**
	 * Callbacks for the four row actions: select, long click, sync and cancel sync. Each receives
	 * the EditState of the row.
	 */
	public interface FrameActionListener {
		void onCancelSync(EditState editState);

		void onLongClick(EditState editState);

		void onSelect(EditState editState);

		void onSync(EditState editState);
	}

	/**
	 * Finds each row view once by id when the holder is created, so binding does not search the
	 * view tree again.
	 */
	public class FrameViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public StaggeredGridImageView image;
		public ImageView vipBadge;
		public TextView refreshButton;
		public RelativeLayout refreshLayout;
		public ProgressBar progressBar;

		public FrameViewHolder(View view) {
			super(view);
			this.container = view.findViewById(R.id.llItemFrameContainer);
			this.image = view.findViewById(R.id.ivItemFrame);
			this.vipBadge = view.findViewById(R.id.ivItemVipFrame);
			this.refreshLayout = view.findViewById(R.id.rlRefreshFrame);
			this.refreshButton = view.findViewById(R.id.btnRefreshFrameItem);
			this.progressBar = view.findViewById(R.id.pbFrameItemSyncLoading);
		}
	}
}
