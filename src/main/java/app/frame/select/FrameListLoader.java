/*
 * Builds the frame list for a FrameSelectScrollLayout in picker order and emits it once for each
 * subscription. It appends the "all" group, then cached downloaded packages sorted by sort number,
 * then the bundled photoframes assets, then the love, travel, poster, social, festival and other
 * groups. Everything goes into the layout's own frameBeans, which this code never clears. The
 * first item of the whole list gets the local heading in note, and each later group's first item
 * gets that group's heading. An exception stops the build where it happens, but the partial list
 * is still emitted; no completion is signalled.
 */
package app.frame.select;

import android.text.TextUtils;
import android.util.Log;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.FramePackageInfo;
import com.syneno.photocollage.module.frame.FrameSelectScrollLayout;

import app.database.manager.FramePackageManager;
import common.helper.DrawHelper;
import app.model.EditState;
import app.storage.StoragePaths;
import app.util.FileUtils;
import app.util.ResUtil;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FrameListLoader implements ObservableOnSubscribe<List<EditState>> {

	public final FrameSelectScrollLayout layout;

	public FrameListLoader(FrameSelectScrollLayout layout) {
		this.layout = layout;
	}

	@Override
	public void subscribe(ObservableEmitter<List<EditState>> e) throws Exception {
		try {
			List list = FrameSelectScrollLayout.loadFrameBeans(layout, "all");
			if (list.size() > 0) {
				layout.frameBeans.addAll(list);
			}
			List<FramePackageInfo> allFramePackages = FramePackageManager.getInstance().getAllFramePackages();
			if (allFramePackages.size() > 0) {
				// Ascending by sort number: values 3 and 1 give 2, so the package numbered 1 comes
				// first.
				Collections.sort(allFramePackages, new Comparator<FramePackageInfo>() {
					@Override
					public int compare(FramePackageInfo framePackageInfo, FramePackageInfo framePackageInfo2) {
						if (framePackageInfo.getSortNumber() != framePackageInfo2.getSortNumber()) {
							return framePackageInfo.getSortNumber() - framePackageInfo2.getSortNumber();
						}
						return 0;
					}
				});
				for (FramePackageInfo framePackageInfo2 : allFramePackages) {
					if (!framePackageInfo2.getIsFragment() && !TextUtils.isEmpty(framePackageInfo2.getFramePath())) {
						String cacheResourcePath = StoragePaths.getCacheResourcePath("frames" + File.separator + framePackageInfo2.getFramePath(), true);
						if (FileUtils.INSTANCE.isExist(cacheResourcePath)) {
							EditState item = new EditState();
							// A width of 1 makes the adapter load fontName as a local file. bold
							// is set only for packages that need VIP.
							item.width = 1;
							item.fontName = cacheResourcePath;
							item.bold = false;
							if (framePackageInfo2.getIsNeedVip()) {
								item.bold = true;
							}
							// unlocked within the last 24 hours
							if (framePackageInfo2.getUnlockTime() > 0 && System.currentTimeMillis() - framePackageInfo2.getUnlockTime() < 86400000) {
								item.underline = true;
							}
							layout.frameBeans.add(item);
						}
					}
				}
			}

			AppApplication application = AppApplication.instance;
			// list returns the entry names in the photoframes asset folder. Each name becomes an
			// item with width 2, so the adapter loads it from assets.
			String[] frameAssets = AppApplication.instance.getAssets().list("photoframes");
			if (frameAssets != null && frameAssets.length > 0) {
				for (int i = 0; i < frameAssets.length; i++) {
					EditState item2 = new EditState();
					item2.width = 2;
					String assetName = frameAssets[i];
					item2.fontName = "photoframes/" + assetName;
					// Asset names containing "_nobg" set shadow on their item.
					if (assetName.contains("_nobg")) {
						item2.shadow = true;
					}
					layout.frameBeans.add(item2);
				}
			}
			// The local heading goes on whichever item is first in the list, so it lands on the
			// "all" group when that group is not empty.
			if (layout.frameBeans.size() > 0) {
				((EditState) layout.frameBeans.get(0)).note = ResUtil.getString(R.string.local);
			}
			// Each themed group is added, with its heading on its first item, only if it has at
			// least one frame.
			List loveFrames = FrameSelectScrollLayout.loadFrameBeans(layout, "love");
			if (loveFrames.size() > 0) {
				((EditState) loveFrames.get(0)).note = ResUtil.getString(R.string.love);
				layout.frameBeans.addAll(loveFrames);
			}
			List travelFrames = FrameSelectScrollLayout.loadFrameBeans(layout, "travel");
			if (travelFrames.size() > 0) {
				((EditState) travelFrames.get(0)).note = ResUtil.getString(R.string.travel);
				layout.frameBeans.addAll(travelFrames);
			}
			List posterFrames = FrameSelectScrollLayout.loadFrameBeans(layout, "poster");
			if (posterFrames.size() > 0) {
				((EditState) posterFrames.get(0)).note = ResUtil.getString(R.string.poster);
				layout.frameBeans.addAll(posterFrames);
			}
			List socialFrames = FrameSelectScrollLayout.loadFrameBeans(layout, "social");
			if (socialFrames.size() > 0) {
				((EditState) socialFrames.get(0)).note = ResUtil.getString(R.string.social);
				layout.frameBeans.addAll(socialFrames);
			}
			List festivalFrames = FrameSelectScrollLayout.loadFrameBeans(layout, "festival");
			if (festivalFrames.size() > 0) {
				((EditState) festivalFrames.get(0)).note = ResUtil.getString(R.string.festival);
				layout.frameBeans.addAll(festivalFrames);
			}
			List otherFrames = FrameSelectScrollLayout.loadFrameBeans(layout, "other");
			if (otherFrames.size() > 0) {
				((EditState) otherFrames.get(0)).note = ResUtil.getString(R.string.other);
				layout.frameBeans.addAll(otherFrames);
			}
		} catch (Exception e2) {
			// Logs the error and falls through, so subscribers still get the list built so far.
			Log.d("FrameSelectLayout", DrawHelper.createBuilder("FrameSelectLayout load exception ").append(e2.getMessage()).toString());
			e2.printStackTrace();
		}
		List<EditState> list = layout.frameBeans;

		// Emits the shared frameBeans list itself as the single value.
		e.onNext(list);
	}

}
