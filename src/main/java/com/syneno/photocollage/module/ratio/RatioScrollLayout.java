/*
 * Shows eight aspect-ratio buttons in a horizontal scroll strip, highlights the chosen one and
 * reports its width and height to one listener. Both constructors inflate the layout and wire the
 * buttons to onClick. onClick drops fast repeat taps and maps the tapped button's id to a ratio
 * pair and an index. changeRatio then restores the old button's color, calls the listener and
 * colors the new button. selectedIndex is the state shared between these steps.
 */
package com.syneno.photocollage.module.ratio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.syneno.photocollage.R;

import app.util.ResUtil;

public class RatioScrollLayout extends HorizontalScrollView implements View.OnClickListener {
	public Context context;
	/**
	 * Index of the highlighted button in the fixed button order 1:1, 4:5, 2:1, 9:16, 16:9, 3:4,
	 * 4:3, 2:3; -1 means no button is highlighted yet.
	 */
	public int selectedIndex = -1;
	public OnRatioChangeListener ratioChangeListener = null;

	public interface OnRatioChangeListener {
		void onChange(float width, float height);
	}

	public RatioScrollLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public RatioScrollLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	public final void initViews() {
		LayoutInflater.from(context).inflate(R.layout.layout_ratio_select, this);
		findViewById(R.id.btnRatio1x1).setOnClickListener(this);
		findViewById(R.id.btnRatio4x5).setOnClickListener(this);
		findViewById(R.id.btnRatio2x1).setOnClickListener(this);
		findViewById(R.id.btnRatio9x16).setOnClickListener(this);
		findViewById(R.id.btnRatio16x9).setOnClickListener(this);
		findViewById(R.id.btnRatio3x4).setOnClickListener(this);
		findViewById(R.id.btnRatio4x3).setOnClickListener(this);
		findViewById(R.id.btnRatio2x3).setOnClickListener(this);
	}

	/**
	 * ratioIndex must be 0 to 7 in the button order above, and choosing the already selected index
	 * returns at once without calling the listener. Example: with 1:1 selected (0), a 4:5 tap
	 * resets the 1:1 button, reports 4 and 5, highlights 4:5 and sets selectedIndex to 1.
	 */
	public void changeRatio(float ratioWidth, float ratioHeight, int ratioIndex) {
		if (selectedIndex > -1) {
			if (selectedIndex == ratioIndex) {
				return;
			}
			int selectedBtnIds[] = new int[]{
					R.id.btnRatio1x1,
					R.id.btnRatio4x5,
					R.id.btnRatio2x1,
					R.id.btnRatio9x16,
					R.id.btnRatio16x9,
					R.id.btnRatio3x4,
					R.id.btnRatio4x3,
					R.id.btnRatio2x3
			};
			findViewById(selectedBtnIds[selectedIndex]).setBackgroundColor(ResUtil.getColor(R.color.footerSubMenu));
		}

		// Call the listener that ratio has been changed.
		if (ratioChangeListener != null) {
			ratioChangeListener.onChange(ratioWidth, ratioHeight);
		}

		int selectedBtnIds[] = new int[]{
				R.id.btnRatio1x1,
				R.id.btnRatio4x5,
				R.id.btnRatio2x1,
				R.id.btnRatio9x16,
				R.id.btnRatio16x9,
				R.id.btnRatio3x4,
				R.id.btnRatio4x3,
				R.id.btnRatio2x3
		};
		findViewById(selectedBtnIds[ratioIndex]).setBackgroundColor(ResUtil.getColor(R.color.collageFooterSelected));
		selectedIndex = ratioIndex;
	}

	public int getCurrentRatioIndex() {
		return selectedIndex;
	}

	@Override
	public void onClick(View v) {
		// Taps for which ResUtil.isFastClick returns true are dropped before any ratio change.
		if (ResUtil.isFastClick()) {
			return;
		}
		int id = v.getId();
		if (id == R.id.btnRatio1x1) {//1:1
			changeRatio(1, 1, 0);
		} else if (id == R.id.btnRatio4x5) {//4:5
			changeRatio(4, 5, 1);
		} else if (id == R.id.btnRatio2x1) {//2:1
			changeRatio(2, 1, 2);
		} else if (id == R.id.btnRatio9x16) {//9:16
			changeRatio(9, 16, 3);
		} else if (id == R.id.btnRatio16x9) {//16:9
			changeRatio(16, 9, 4);
		} else if (id == R.id.btnRatio3x4) {//3:4
			changeRatio(3, 4, 5);
		} else if (id == R.id.btnRatio4x3) {//4:3
			changeRatio(4, 3, 6);
		} else if (id == R.id.btnRatio2x3) {//2:3
			changeRatio(2, 3, 7);
		}
	}

	public void setOnRatioChangeListener(OnRatioChangeListener onRatioChangeListener) {
		this.ratioChangeListener = onRatioChangeListener;
	}
}
