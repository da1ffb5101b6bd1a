/*
 * Hosts a horizontal list of glitch effects with cancel and apply buttons, and forwards user
 * actions to a single GlitchListener. initView wires both buttons to onClick and builds the
 * adapter with adapterListener, so a tap on a list item reaches onChangeEffect with that item's
 * position. The highlighted item is set from outside through setCurrentIndex, which copies the
 * index into the adapter's selectPosition and refreshes the list. Tapping an item does not itself
 * update currentIndex here. Each callback is dropped while no listener is set.
 */
package com.syneno.photocollage.module.glitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import app.image.core.analysis.glitch.GlitchEffectAdapter;
import app.util.ResUtil;

public class GlitchAdapterLayout extends LinearLayout implements View.OnClickListener {
    public RecyclerView glitchList;
    public GlitchEffectAdapter glitchAdapter;

    //record current select index
    public int currentIndex = 0;

    public GlitchListener glitchListener;
    public Context context;

    /**
     * Reports a tapped adapter item to the GlitchListener, which selects it.
     */
    public GlitchEffectAdapter.GlitchEffectListener adapterListener = new GlitchEffectAdapter.GlitchEffectListener() {
        @Override
        public void onSelect(int position) {
            if (glitchListener != null) {
                glitchListener.onChangeEffect(position);
            }
        }
    };

    public GlitchAdapterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public GlitchAdapterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Called from both constructors; inflating with this as root attaches the layout's children
     * directly to this LinearLayout.
     */
    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_glitch_adapter, this);
        contentView.findViewById(R.id.tvCancelGlitch).setOnClickListener(this);
        contentView.findViewById(R.id.tvApplyGlitch).setOnClickListener(this);
        //init recyclerview
        glitchList = contentView.findViewById(R.id.rvGlitchList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        glitchList.setLayoutManager(linearLayoutManager);
        glitchAdapter = new GlitchEffectAdapter(context, adapterListener);
        glitchList.setAdapter(glitchAdapter);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onClick(View v) {
        // Taps that ResUtil reports as too fast are ignored, so a quick double tap cannot fire
        // cancel or apply twice.
        if (ResUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvCancelGlitch) {
            if (glitchListener != null) {
                glitchListener.onCancel();
            }
        } else if (id == R.id.tvApplyGlitch) {
            if (glitchListener != null) {
                glitchListener.onApply();
            }
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        if (glitchAdapter != null) {
            // notifyDataSetChanged rebinds every item so the old and new selection both redraw.
            this.glitchAdapter.selectPosition = currentIndex;
            this.glitchAdapter.notifyDataSetChanged();
        }
    }

    public void setOnGlitchListener(GlitchListener glitchListener) {
        this.glitchListener = glitchListener;
    }

    public interface GlitchListener {
        /**
         * Despite its name, the argument is the tapped adapter position.
         */
        void onChangeEffect(int alpha);

        void onApply();

        void onCancel();
    }
}
