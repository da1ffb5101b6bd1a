/*
 * Builds the painting tool panel: it inflates a fixed layout into itself, looks up its child
 * views, and turns taps on them into calls on one registered BrushConfigListener. Taps fall into
 * single-choice groups (shape, line style, image brush, color) and into plain actions (undo, redo,
 * cancel, apply, hide). In each group the chosen item is highlighted and its siblings are reset.
 * The plain actions are forwarded or change panel visibility. The chosen color lives in
 * brushColor, and getCurrentBrushSize derives a size from bitmapHeight. The owner pushes undo and
 * redo availability back through onHaveUndo and onHaveRedo, and brings a hidden panel back with
 * onPaintTouchUp or showPaintPanel.
 */
package com.syneno.photocollage.module.paint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;

import app.util.ResUtil;
import common.helper.DrawHelper;

/**
 * A LinearLayout that acts as its own click handler, so every tappable child registered in
 * initViews is routed to the single onClick switch below.
 */
public class BrushConfigLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor so initViews can inflate the layout with it.
     */
    public Context context;
    public LinearLayout brushPanel;
    public LinearLayout brushTypesPanel;
    public HorizontalScrollView brushEffectScroll;
    public HorizontalScrollView brushColorScroll;
    public LinearLayout paintTypesPanel;
    public ImageView undoIcon;
    public ImageView redoIcon;

    public ImageView paintTypeBrushIcon;
    public ImageView paintTypeImageIcon;

    public AppCompatSeekBar paintSizeSeekBar;
    public ImageView curveBrushIcon;
    public ImageView straightBrushIcon;
    public ImageView rectangleBrushIcon;
    public ImageView circleBrushIcon;

    public View normalLineSelector;
    public View dashLineSelector;
    public View strokeLineSelector;
    public View whiteLightLineSelector;
    public View blurLineSelector;

    public View heartBrushSelector;
    public View xihaBrushSelector;
    public View lHeartBrushSelector;
    public View starRiverBrushSelector;
    public View yellowStarBrushSelector;
    public View heartBalloonBrushSelector;

    /**
     * The dot that currently carries the selection ring. selectColorDot clears this dot's
     * background before ringing a new one, so only one dot holds the ring it sets.
     */
    public RelativeLayout selectedColorDot;
    /**
     * Set through setBitmapHeight. While it stays 0 or negative, getCurrentBrushSize returns the
     * fixed fallback of 45.
     */
    public int bitmapHeight;
    /**
     * Set only by the hide button, and cleared by showPaintPanel and onPaintTouchUp. It lets a
     * touch-up restore the panel only when the user hid it.
     */
    public boolean panelHidden = false;
    /**
     * A resolved color int, not a resource id. It starts as white, matching dot_color_1, which is
     * the dot selectedColorDot starts on.
     */
    public int brushColor;
    /**
     * Divisor applied to bitmapHeight in getCurrentBrushSize; a larger value yields a smaller
     * size.
     */
    public int brushSizeBase = 45;

    /**
     * At most one listener is held. Every callback site checks it for null, so with no listener
     * the panel still updates its own highlights but reports nothing.
     */
    public BrushConfigListener brushConfigListener;

    /**
     * Both badges are set to GONE by showVipUi at the end of setup.
     */
    public ImageView vipYellowStarIcon;
    public ImageView vipHeartBalloonIcon;

    /**
     * Both constructors store the context before calling initViews, because the inflation there
     * needs it.
     */
    public BrushConfigLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BrushConfigLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates layout_brush_config with this view as parent, so the children attach directly under
     * this LinearLayout. Every findViewById below depends on the inflate running first, or the
     * lookups return null.
     */
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_brush_config, this);
        // Initial color matches the initial selected dot below, so getCurrentBrushColor is
        // meaningful before any dot is tapped.
        brushColor = ResUtil.getColor(R.color.white);
        // Starts the selection on the first dot. Its ring is not drawn here; only selectColorDot
        // sets the ring drawable.
        selectedColorDot = findViewById(R.id.dot_color_1);
        paintSizeSeekBar = findViewById(R.id.sbPaintSize);
        brushTypesPanel = findViewById(R.id.llBrushTypes);
        brushEffectScroll = findViewById(R.id.hsvBrushEffect);
        brushColorScroll = findViewById(R.id.hsvBrushColor);
        brushPanel = findViewById(R.id.llBrushPanel);
        paintTypesPanel = findViewById(R.id.llPaintTypes);
        undoIcon = findViewById(R.id.ivUndoPaint);
        redoIcon = findViewById(R.id.ivRedoPaint);
        paintTypeBrushIcon = findViewById(R.id.ivPaintTypeBrush);
        paintTypeImageIcon = findViewById(R.id.ivPaintTypeImage);
        curveBrushIcon = findViewById(R.id.ivBrushCurve);
        straightBrushIcon = findViewById(R.id.ivBrushStraight);
        rectangleBrushIcon = findViewById(R.id.ivBrushRectangle);
        circleBrushIcon = findViewById(R.id.ivBrushCircle);
        normalLineSelector = findViewById(R.id.vSelectLineTypeNormal);
        dashLineSelector = findViewById(R.id.vSelectLineTypeDash);
        strokeLineSelector = findViewById(R.id.vSelectLineTypeStroke);
        whiteLightLineSelector = findViewById(R.id.vSelectLineTypeWhiteLight);
        blurLineSelector = findViewById(R.id.vSelectLineTypeOutBlur);
        heartBrushSelector = findViewById(R.id.vSelectBrushImageHeart);
        xihaBrushSelector = findViewById(R.id.vSelectBrushImageXiha);
        lHeartBrushSelector = findViewById(R.id.vSelectBrushImageLHeart);
        starRiverBrushSelector = findViewById(R.id.vSelectBrushImageStarRiver);
        yellowStarBrushSelector = findViewById(R.id.vSelectBrushImageYellowStar);
        heartBalloonBrushSelector = findViewById(R.id.vSelectBrushImageHeartBalloon);
        vipYellowStarIcon = findViewById(R.id.ivVipBrushYellowStar);
        vipHeartBalloonIcon = findViewById(R.id.ivVipBrushHeartBalloon);

        // onProgressChanged forwards every change, including ones made in code where fromUser is
        // false. Setting the bar's progress from code therefore also fires onSizeChanged.
        paintSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (brushConfigListener != null) {
                    brushConfigListener.onSizeChanged(progress);
                }
            }

            // onStartChange and onEndChange bracket a drag, so the owner can tell a user drag
            // apart from the stream of onSizeChanged calls between them.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (brushConfigListener != null) {
                    brushConfigListener.onStartChange();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (brushConfigListener != null) {
                    brushConfigListener.onEndChange();
                }
            }
        });

        // Registering a listener makes the panel clickable, so taps on its empty area are consumed
        // here instead of reaching views behind it. onClick has no case for this id, so such taps
        // do nothing.
        findViewById(R.id.llBrushPanel).setOnClickListener(this);

        // Every view registered below is routed to onClick by id. A new tappable view needs both a
        // registration here and a matching case there, or its taps are silently ignored.
        findViewById(R.id.dot_color_1).setOnClickListener(this);
        findViewById(R.id.dot_color_2).setOnClickListener(this);
        findViewById(R.id.dot_color_3).setOnClickListener(this);
        findViewById(R.id.dot_color_4).setOnClickListener(this);
        findViewById(R.id.dot_color_5).setOnClickListener(this);
        findViewById(R.id.dot_color_6).setOnClickListener(this);
        findViewById(R.id.dot_color_7).setOnClickListener(this);
        findViewById(R.id.dot_color_8).setOnClickListener(this);
        findViewById(R.id.dot_color_9).setOnClickListener(this);
        findViewById(R.id.dot_color_10).setOnClickListener(this);
        findViewById(R.id.dot_color_11).setOnClickListener(this);
        findViewById(R.id.dot_color_12).setOnClickListener(this);
        findViewById(R.id.dot_color_13).setOnClickListener(this);
        findViewById(R.id.dot_color_14).setOnClickListener(this);
        findViewById(R.id.dot_color_15).setOnClickListener(this);
        findViewById(R.id.dot_color_16).setOnClickListener(this);
        findViewById(R.id.dot_color_17).setOnClickListener(this);
        findViewById(R.id.rlPaintBrush).setOnClickListener(this);
        findViewById(R.id.rlPaintEffect).setOnClickListener(this);
        findViewById(R.id.rlHideBrushPanel).setOnClickListener(this);
        findViewById(R.id.rlBrushCurve).setOnClickListener(this);
        findViewById(R.id.rlBrushStraight).setOnClickListener(this);
        findViewById(R.id.rlBrushRectangle).setOnClickListener(this);
        findViewById(R.id.rlBrushCircle).setOnClickListener(this);
        findViewById(R.id.rlLineTypeNormal).setOnClickListener(this);
        findViewById(R.id.rlLineTypeDash).setOnClickListener(this);
        findViewById(R.id.rlLineTypeStroke).setOnClickListener(this);
        findViewById(R.id.rlLineTypeWhiteLight).setOnClickListener(this);
        findViewById(R.id.rlLineTypeBlur).setOnClickListener(this);
        findViewById(R.id.rlBrushImageLineHeart).setOnClickListener(this);
        findViewById(R.id.rlBrushImageLineXiha).setOnClickListener(this);
        findViewById(R.id.rlBrushImageLineLHeart).setOnClickListener(this);
        findViewById(R.id.rlBrushImageLineStarRiver).setOnClickListener(this);
        findViewById(R.id.rlBrushImageLineYellowStar).setOnClickListener(this);
        findViewById(R.id.rlBrushImageLineHeartBalloon).setOnClickListener(this);
        findViewById(R.id.rlUndoPaint).setOnClickListener(this);
        findViewById(R.id.rlRedoPaint).setOnClickListener(this);
        findViewById(R.id.tvCancelPaint).setOnClickListener(this);
        findViewById(R.id.tvApplyPaint).setOnClickListener(this);

        // Runs last, after the badge icons have been looked up, since it touches them.
        showVipUi();
    }

    /**
     * Sets both VIP badge icons to GONE whatever their prior state.
     */
    public void showVipUi() {
        vipYellowStarIcon.setVisibility(GONE);
        vipHeartBalloonIcon.setVisibility(GONE);
    }

    /**
     * Restores the panel if the hide button hid it, or if its visibility was changed some other
     * way. The getVisibility check covers a gone panel whose panelHidden flag was never set.
     */
    public void showPaintPanel() {
        if (panelHidden || brushPanel.getVisibility() != VISIBLE) {
            brushPanel.setVisibility(VISIBLE);
            panelHidden = false;
        }
    }

    public void setBitmapHeight(int height) {
        bitmapHeight = height;
    }

    /**
     * Replaces any earlier listener. Passing null stops all callbacks.
     */
    public void setOnBrushConfigChangeListener(BrushConfigListener listener) {
        this.brushConfigListener = listener;
    }

    // Derives the brush size from the bitmap height, converted to dp.
    public int getCurrentBrushSize() {
        // Worked example: bitmapHeight 1800 and base 45 give 40 by integer division, then with
        // density 2.0 the result is 40/2 + 0.5 = 20.5, cast to 20. The division is integer before
        // the float assignment, so 1000/45 gives 22 rather than 22.2.
        if (bitmapHeight > 0) {
            float scaledHeight = bitmapHeight / brushSizeBase;
            AppApplication application = AppApplication.instance;
            return (int) (scaledHeight / AppApplication.instance.getResources().getDisplayMetrics().density + 0.5f);
        }
        // Fallback used before any positive height has been supplied.
        return 45;
    }

    public int getCurrentBrushColor() {
        return brushColor;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids without a case fall out of the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.rlUndoPaint:
                if (brushConfigListener != null) {
                    brushConfigListener.onUndo();
                }
                break;
            case R.id.rlRedoPaint:
                if (brushConfigListener != null) {
                    brushConfigListener.onRedo();
                }
                break;
            // Each color case stores brushColor before calling selectColorDot. selectColorDot
            // reports getCurrentBrushColor to the listener, so reversing the two lines would send
            // the previous color.
            case R.id.dot_color_1:
                brushColor = ResUtil.getColor(R.color.white);
                // The cast requires every color dot to be a RelativeLayout in the layout; any
                // other view type throws ClassCastException on tap.
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_2:
                brushColor = ResUtil.getColor(R.color.paintBrushDarkGray);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_15:
                brushColor = ResUtil.getColor(R.color.paintBrushPink);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_16:
                brushColor = ResUtil.getColor(R.color.paintBrushBrown);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_17:
                brushColor = ResUtil.getColor(R.color.paintBrushGray);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_3:
                brushColor = ResUtil.getColor(R.color.paintBrushBlack);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_4:
                brushColor = ResUtil.getColor(R.color.paintBrushRed);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_5:
                brushColor = ResUtil.getColor(R.color.paintBrushLightRed);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_6:
                brushColor = ResUtil.getColor(R.color.paintBrushBlue);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_7:
                brushColor = ResUtil.getColor(R.color.paintBrushLightBlue);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_8:
                brushColor = ResUtil.getColor(R.color.paintBrushDarkBlue);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_9:
                brushColor = ResUtil.getColor(R.color.paintBrushPBlue);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_10:
                brushColor = ResUtil.getColor(R.color.paintBrushGreen);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_11:
                brushColor = ResUtil.getColor(R.color.paintBrushLightGreen);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_12:
                brushColor = ResUtil.getColor(R.color.paintBrushYellow);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_13:
                brushColor = ResUtil.getColor(R.color.paintBrushLightYellow);
                selectColorDot((RelativeLayout) v);
                break;
            case R.id.dot_color_14:
                brushColor = ResUtil.getColor(R.color.paintBrushPurple);
                selectColorDot((RelativeLayout) v);
                break;
            // Brush mode shows the shape row, the color row and the paint-type row, hides the
            // effect row, and tints the brush icon as selected.
            case R.id.rlPaintBrush:
                brushTypesPanel.setVisibility(VISIBLE);
                brushEffectScroll.setVisibility(GONE);
                brushColorScroll.setVisibility(VISIBLE);
                paintTypesPanel.setVisibility(VISIBLE);
                DrawHelper.setIconColor(R.color.brushPaintTypeSelect, paintTypeBrushIcon);
                DrawHelper.setIconColor(R.color.white, paintTypeImageIcon);
                break;
            // Effect mode is the inverse: only the effect row stays visible, and the image icon
            // takes the selected tint.
            case R.id.rlPaintEffect:
                brushTypesPanel.setVisibility(GONE);
                brushEffectScroll.setVisibility(VISIBLE);
                brushColorScroll.setVisibility(GONE);
                paintTypesPanel.setVisibility(GONE);
                DrawHelper.setIconColor(R.color.white, paintTypeBrushIcon);
                DrawHelper.setIconColor(R.color.brushPaintTypeSelect, paintTypeImageIcon);
                break;
            // Shape taps send codes 20 to 23 to the listener. The four icons are then re-tinted so
            // exactly one has the selected color. The tint changes even when no listener is set.
            case R.id.rlBrushCurve:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeBrushType(20);
                }
                DrawHelper.setIconColor(R.color.brushTypeSelect, curveBrushIcon);
                DrawHelper.setIconColor(R.color.white, straightBrushIcon);
                DrawHelper.setIconColor(R.color.white, rectangleBrushIcon);
                DrawHelper.setIconColor(R.color.white, circleBrushIcon);
                break;
            case R.id.rlBrushStraight:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeBrushType(21);
                }
                DrawHelper.setIconColor(R.color.white, curveBrushIcon);
                DrawHelper.setIconColor(R.color.brushTypeSelect, straightBrushIcon);
                DrawHelper.setIconColor(R.color.white, rectangleBrushIcon);
                DrawHelper.setIconColor(R.color.white, circleBrushIcon);
                break;
            case R.id.rlBrushRectangle:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeBrushType(22);
                }
                DrawHelper.setIconColor(R.color.white, curveBrushIcon);
                DrawHelper.setIconColor(R.color.white, straightBrushIcon);
                DrawHelper.setIconColor(R.color.brushTypeSelect, rectangleBrushIcon);
                DrawHelper.setIconColor(R.color.white, circleBrushIcon);
                break;
            case R.id.rlBrushCircle:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeBrushType(23);
                }
                DrawHelper.setIconColor(R.color.white, curveBrushIcon);
                DrawHelper.setIconColor(R.color.white, straightBrushIcon);
                DrawHelper.setIconColor(R.color.white, rectangleBrushIcon);
                DrawHelper.setIconColor(R.color.brushTypeSelect, circleBrushIcon);
                break;
            // Line-style taps send codes 30 to 34. Each case sets all five selector views, so
            // exactly one is visible afterwards.
            case R.id.rlLineTypeNormal:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeLineType(30);
                }
                normalLineSelector.setVisibility(VISIBLE);
                dashLineSelector.setVisibility(GONE);
                strokeLineSelector.setVisibility(GONE);
                whiteLightLineSelector.setVisibility(GONE);
                blurLineSelector.setVisibility(GONE);
                break;
            case R.id.rlLineTypeDash:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeLineType(31);
                }
                normalLineSelector.setVisibility(GONE);
                dashLineSelector.setVisibility(VISIBLE);
                strokeLineSelector.setVisibility(GONE);
                whiteLightLineSelector.setVisibility(GONE);
                blurLineSelector.setVisibility(GONE);
                break;
            case R.id.rlLineTypeStroke:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeLineType(32);
                }
                normalLineSelector.setVisibility(GONE);
                dashLineSelector.setVisibility(GONE);
                strokeLineSelector.setVisibility(VISIBLE);
                whiteLightLineSelector.setVisibility(GONE);
                blurLineSelector.setVisibility(GONE);
                break;
            case R.id.rlLineTypeWhiteLight:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeLineType(33);
                }
                normalLineSelector.setVisibility(GONE);
                dashLineSelector.setVisibility(GONE);
                strokeLineSelector.setVisibility(GONE);
                whiteLightLineSelector.setVisibility(VISIBLE);
                blurLineSelector.setVisibility(GONE);
                break;
            case R.id.rlLineTypeBlur:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeLineType(34);
                }
                normalLineSelector.setVisibility(GONE);
                dashLineSelector.setVisibility(GONE);
                strokeLineSelector.setVisibility(GONE);
                whiteLightLineSelector.setVisibility(GONE);
                blurLineSelector.setVisibility(VISIBLE);
                break;
            // Image-brush taps send codes 40 to 45. Each case sets all six selector views,
            // including the two VIP entries, so exactly one is visible.
            case R.id.rlBrushImageLineHeart:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeImageType(40);
                }
                heartBrushSelector.setVisibility(VISIBLE);
                xihaBrushSelector.setVisibility(GONE);
                lHeartBrushSelector.setVisibility(GONE);
                starRiverBrushSelector.setVisibility(GONE);
                yellowStarBrushSelector.setVisibility(GONE);
                heartBalloonBrushSelector.setVisibility(GONE);
                break;
            case R.id.rlBrushImageLineXiha:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeImageType(41);
                }
                heartBrushSelector.setVisibility(GONE);
                xihaBrushSelector.setVisibility(VISIBLE);
                lHeartBrushSelector.setVisibility(GONE);
                starRiverBrushSelector.setVisibility(GONE);
                yellowStarBrushSelector.setVisibility(GONE);
                heartBalloonBrushSelector.setVisibility(GONE);
                break;
            case R.id.rlBrushImageLineLHeart:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeImageType(42);
                }
                heartBrushSelector.setVisibility(GONE);
                xihaBrushSelector.setVisibility(GONE);
                lHeartBrushSelector.setVisibility(VISIBLE);
                starRiverBrushSelector.setVisibility(GONE);
                yellowStarBrushSelector.setVisibility(GONE);
                heartBalloonBrushSelector.setVisibility(GONE);
                break;
            case R.id.rlBrushImageLineStarRiver:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeImageType(43);
                }
                heartBrushSelector.setVisibility(GONE);
                xihaBrushSelector.setVisibility(GONE);
                lHeartBrushSelector.setVisibility(GONE);
                starRiverBrushSelector.setVisibility(VISIBLE);
                yellowStarBrushSelector.setVisibility(GONE);
                heartBalloonBrushSelector.setVisibility(GONE);
                break;
            case R.id.rlBrushImageLineYellowStar:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeImageType(44);
                }
                heartBrushSelector.setVisibility(GONE);
                xihaBrushSelector.setVisibility(GONE);
                lHeartBrushSelector.setVisibility(GONE);
                starRiverBrushSelector.setVisibility(GONE);
                yellowStarBrushSelector.setVisibility(VISIBLE);
                heartBalloonBrushSelector.setVisibility(GONE);
                break;
            case R.id.rlBrushImageLineHeartBalloon:
                if (brushConfigListener != null) {
                    brushConfigListener.onChangeImageType(45);
                }
                heartBrushSelector.setVisibility(GONE);
                xihaBrushSelector.setVisibility(GONE);
                lHeartBrushSelector.setVisibility(GONE);
                starRiverBrushSelector.setVisibility(GONE);
                yellowStarBrushSelector.setVisibility(GONE);
                heartBalloonBrushSelector.setVisibility(VISIBLE);
                break;
            // Cancel and apply are only forwarded; this view changes none of its own state for
            // them.
            case R.id.tvCancelPaint:
                if (brushConfigListener != null) {
                    brushConfigListener.onCancelPaint();
                }
                break;
            case R.id.tvApplyPaint:
                if (brushConfigListener != null) {
                    brushConfigListener.onApplyPaint();
                }
                break;
            // Hides the whole panel and records that the user did it, which is the only way
            // panelHidden becomes true.
            case R.id.rlHideBrushPanel:
                brushPanel.setVisibility(GONE);
                panelHidden = true;
                break;
        }
    }

    /**
     * Moves the selection ring. Background resource 0 removes the old dot's background, the new
     * dot gets the ring, and the listener then hears the current color. Tapping the
     * already-selected dot clears and then re-rings the same view, so it ends up ringed.
     */
    public final void selectColorDot(RelativeLayout dot) {
        if (selectedColorDot != null) {
            selectedColorDot.setBackgroundResource(0);
        }
        dot.setBackgroundResource(R.drawable.bg_orange_ring);
        selectedColorDot = dot;
        if (brushConfigListener != null) {
            brushConfigListener.onColorChanged(getCurrentBrushColor());
        }
    }

    /**
     * Called by the owner to reflect undo availability. The icon is tinted white and enabled when
     * true, and tinted with the disabled color and disabled when false.
     */
    public void onHaveUndo(boolean hasUndo) {
        if (hasUndo) {
            DrawHelper.setIconColor(R.color.white, undoIcon);
            undoIcon.setEnabled(true);
        } else {
            DrawHelper.setIconColor(R.color.buttonDisable, undoIcon);
            undoIcon.setEnabled(false);
        }
    }

    /**
     * Same contract as onHaveUndo, applied to the redo icon.
     */
    public void onHaveRedo(boolean hasRedo) {
        if (hasRedo) {
            DrawHelper.setIconColor(R.color.white, redoIcon);
            redoIcon.setEnabled(true);
        } else {
            DrawHelper.setIconColor(R.color.buttonDisable, redoIcon);
            redoIcon.setEnabled(false);
        }
    }

    /**
     * Restores the panel only when panelHidden is set. Unlike showPaintPanel, it leaves a panel
     * hidden by other means untouched.
     */
    public void onPaintTouchUp() {
        if (panelHidden) {
            brushPanel.setVisibility(VISIBLE);
            panelHidden = false;
        }
    }

    /**
     * Callbacks this panel sends to its owner, all from its click and seek bar handlers.
     */
    public interface BrushConfigListener {
        /**
         * Receives the shape codes 20 to 23 sent from onClick.
         */
        void onChangeBrushType(int type);

        void onUndo();

        void onRedo();

        void onEndChange();

        void onStartChange();

        /**
         * Receives the seek bar's raw progress value, with no scaling applied.
         */
        void onSizeChanged(int size);

        /**
         * Receives a resolved color int, read from brushColor after it has been updated.
         */
        void onColorChanged(int color);

        /**
         * Receives the line-style codes 30 to 34.
         */
        void onChangeLineType(int typeId);

        /**
         * Receives the image-brush codes 40 to 45.
         */
        void onChangeImageType(int imageId);

        void onCancelPaint();

        void onApplyPaint();
    }

}
