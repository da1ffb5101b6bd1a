/*
 * Records finger strokes as pen marks or stamped image patterns and draws them on this view or
 * onto an exported bitmap. Setter calls pick the mode, shape, style, size and color. onTouchEvent
 * then turns each gesture into a StrokeShape in the brushes list, copying those settings in at
 * touch-down. drawBrushes replays that list in order for both onDraw and the getDrawBitmap
 * exports. undo and redo move the last stroke between brushes and redoBrushes and report through
 * OnPaintDrawListener whether each list still has entries.
 */
package com.syneno.photocollage.module.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.syneno.photocollage.R;

import f.a.a.i.draw.StrokeShape;
import app.util.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Touch drawing only starts once touchEnabled is set to true; until then events go to the default
 * View handling.
 */
public class PaintDrawView extends View {
    // 1 = 画笔, 2 = 图片
    public int paintType = 1;
    /**
     * Size in pixels. In pen mode it is the stroke width. In image mode it is the target width
     * each pattern bitmap is scaled toward.
     */
    public int paintSize;
    /**
     * Color int applied to a stroke's Paint when the stroke begins, so later changes leave
     * existing strokes unchanged.
     */
    public int paintColor;

    // 形状 20-23, 渲染 30-34, 图片 40-45
    public int brushType = 20;
    /**
     * 30 plain color, 31 dashed, 32 black outline under the color, 33 white core over a blurred
     * colored glow, 34 blurred color.
     */
    public int lineType = 30;
    /**
     * Picks one of the six pattern sets 40 to 45 that setImageType loads into imageCache.
     */
    public int imageType = 40;

    /**
     * Strokes in drawing order; the last entry is the one a current drag extends, and undo removes
     * from the end.
     */
    public List<StrokeShape> brushes = new ArrayList<>();

    /**
     * Strokes taken off by undo, with the most recent at the end, so redo restores them last-in
     * first-out.
     */
    public List<StrokeShape> redoBrushes = new ArrayList<>();

    /**
     * May be null; every callback site checks it first.
     */
    public OnPaintDrawListener listener;
    /**
     * Maps a pattern key to its list of decoded Bitmaps. Each set is decoded once and reused by
     * every stroke that draws with it.
     */
    public HashMap<String, List> imageCache = new HashMap<String, List>();

    /**
     * Both constructors build the same default brush so currentBrush is never null after
     * construction.
     */
    public PaintDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultBrush();
    }

    public PaintDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultBrush();
    }

    /**
     * Reset by initDefaultBrush; onTouchEvent uses its own local of the same name for the last
     * stroke, not this field.
     */
    public StrokeShape currentBrush = null;

    /**
     * Uses the same field mapping as touch strokes: width 1 is pen mode, height 20 is freehand,
     * alpha 30 is plain color. The fill is a white anti-aliased stroke paint.
     */
    public final void initDefaultBrush() {
        currentBrush = new StrokeShape();
        currentBrush.width = 1;
        currentBrush.height = 20;
        currentBrush.alpha = 30;
        Paint fillPain = new Paint();
        fillPain.setColor(ResUtil.getColor(R.color.white));
        fillPain.setAntiAlias(true);
        fillPain.setStyle(Paint.Style.STROKE);
        currentBrush.fillPaint = fillPain;
    }

    /**
     * Sizes the view to the rectangle's width and height and uses the rectangle's edges as
     * margins. It builds FrameLayout params for that purpose, then requests a new layout.
     */
    public void setContainerRect(RectF rect) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) rect.width(), (int) rect.height());
        layoutParams.setMargins((int) (rect.left), (int) (rect.top), (int) (rect.right), (int) (rect.bottom));
        this.setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * In image mode the stamp spacing depends on the size, so setImageType is rerun to recompute
     * patternScale for the current pattern.
     */
    public void setPaintSize(int paintSize) {
        this.paintSize = paintSize;
        if (paintType == 2) {
            setImageType(imageType);
        }
    }

    /**
     * Only strokes started after this call use the new color.
     */
    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    /**
     * Setting 2 here neither loads pattern bitmaps nor updates patternScale; setImageType does
     * both.
     */
    public void setPaintType(int paintType) {
        this.paintType = paintType;
    }

    /**
     * Choosing a shape always switches back to pen mode.
     */
    public void setBrushType(int brushType) {
        this.brushType = brushType;
        if (this.paintType != 1) {
            this.paintType = 1;
        }
    }

    /**
     * Choosing a render style always switches back to pen mode.
     */
    public void setLineType(int lineType) {
        this.lineType = lineType;
        if (this.paintType != 1) {
            this.paintType = 1;
        }
    }

    /**
     * Switches to image mode and makes sure the chosen pattern set is in imageCache. It then
     * derives patternScale, the minimum distance between stamped points, from paintSize and the
     * bitmap widths.
     */
    public void setImageType(int imageType) {
        this.imageType = imageType;
        if (this.paintType != 2) {
            this.paintType = 2;
        }
        // Stays null for any type outside 40 to 45, which leaves patternScale at 1.
        List imagePatterns = null;
        // Each branch first checks the cache, so bitmaps are decoded only on the first selection
        // of that set.
        if (imageType == 40) {
            imagePatterns = imageCache.get("line_heart");
            if (imagePatterns == null) {
                imagePatterns = new ArrayList();
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_heart1);
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_heart2);
                Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_heart4);
                Bitmap bmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_heart5);
                imagePatterns.add(bmp1);
                imagePatterns.add(bmp2);
                imagePatterns.add(bmp4);
                imagePatterns.add(bmp5);
                imageCache.put("line_heart", imagePatterns);
            }
        } else if (imageType == 41) {
            imagePatterns = imageCache.get("line_xiha");
            if (imagePatterns == null) {
                imagePatterns = new ArrayList();
                // The xiha2 bitmap fills every second slot, so it is stamped between each of the
                // other frames.
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_image_line_xiha1);
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_image_line_xiha2);
                Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_image_line_xiha3);
                Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_image_line_xiha2);
                Bitmap bmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_image_line_xiha4);
                Bitmap bmp6 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_image_line_xiha2);
                Bitmap bmp7 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_image_line_xiha5);
                Bitmap bmp8 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_image_line_xiha2);
                imagePatterns.add(bmp1);
                imagePatterns.add(bmp2);
                imagePatterns.add(bmp3);
                imagePatterns.add(bmp4);
                imagePatterns.add(bmp5);
                imagePatterns.add(bmp6);
                imagePatterns.add(bmp7);
                imagePatterns.add(bmp8);
                imageCache.put("line_xiha", imagePatterns);
            }
        } else if (imageType == 42) {
            imagePatterns = imageCache.get("line_lheart");
            if (imagePatterns == null) {
                imagePatterns = new ArrayList();
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_lheart1);
                // The star bitmap fills every second slot, so stamps alternate between a heart and
                // a star.
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_lheart_star);
                Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_lheart2);
                Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_lheart_star);
                Bitmap bmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_lheart3);
                Bitmap bmp6 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_lheart_star);
                Bitmap bmp7 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_lheart4);
                Bitmap bmp8 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_lheart_star);
                imagePatterns.add(bmp1);
                imagePatterns.add(bmp2);
                imagePatterns.add(bmp3);
                imagePatterns.add(bmp4);
                imagePatterns.add(bmp5);
                imagePatterns.add(bmp6);
                imagePatterns.add(bmp7);
                imagePatterns.add(bmp8);
                imageCache.put("line_lheart", imagePatterns);
            }
        } else if (imageType == 43) {
            imagePatterns = imageCache.get("line_starriver");
            if (imagePatterns == null) {
                imagePatterns = new ArrayList();
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_starriver1);
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_starriver2);
                Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_starriver3);
                imagePatterns.add(bmp1);
                imagePatterns.add(bmp2);
                imagePatterns.add(bmp3);
                imageCache.put("line_starriver", imagePatterns);
            }
        } else if (imageType == 44) {
            imagePatterns = imageCache.get("line_yellowriver");
            if (imagePatterns == null) {
                imagePatterns = new ArrayList();
                // The two bitmaps repeat in alternating order, giving four slots from two images.
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_yellowstar);
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_yellowstar_light);
                Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_line_yellowstar);
                Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_brush_yellowstar_light);
                imagePatterns.add(bmp1);
                imagePatterns.add(bmp2);
                imagePatterns.add(bmp3);
                imagePatterns.add(bmp4);
                imageCache.put("line_yellowriver", imagePatterns);
            }
        } else if (imageType == 45) {
            imagePatterns = imageCache.get("line_heartballoon");
            if (imagePatterns == null) {
                imagePatterns = new ArrayList();
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_1);
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_2);
                Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_3);
                Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_4);
                Bitmap bmp5 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_5);
                Bitmap bmp6 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_6);
                Bitmap bmp7 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_7);
                Bitmap bmp8 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_8);
                Bitmap bmp9 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_9);
                Bitmap bmp10 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_10);
                Bitmap bmp11 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_11);
                Bitmap bmp12 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_12);
                Bitmap bmp13 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_13);
                Bitmap bmp14 = BitmapFactory.decodeResource(getResources(), R.mipmap.heartballoon_14);
                imagePatterns.add(bmp1);
                imagePatterns.add(bmp2);
                imagePatterns.add(bmp3);
                imagePatterns.add(bmp4);
                imagePatterns.add(bmp5);
                imagePatterns.add(bmp6);
                imagePatterns.add(bmp7);
                imagePatterns.add(bmp8);
                imagePatterns.add(bmp9);
                imagePatterns.add(bmp10);


                imagePatterns.add(bmp11);
                imagePatterns.add(bmp12);
                imagePatterns.add(bmp13);
                imagePatterns.add(bmp14);
                imageCache.put("line_heartballoon", imagePatterns);
            }
        }
        // Reset before the loop so the result depends only on the current set and paintSize.
        this.patternScale = 1f;
        // Floor for the scale so very small sizes still give a nonzero spacing.
        float maxScale = 0.1f;
        if (imagePatterns != null) {
            for (Bitmap patternTemplateImage : (List<Bitmap>) imagePatterns) {
                // Example: paintSize 40 with widths 80 then 100. The first gives scale 0.5, so
                // maxScale is 0.5 and patternScale is 40. The second gives 0.4, maxScale stays
                // 0.5, and patternScale becomes 100 × 0.5 = 50.
                float scale = (float) paintSize / patternTemplateImage.getWidth();
                if (maxScale < scale) {
                    maxScale = scale;
                }
                if (patternScale < patternTemplateImage.getWidth() * maxScale) {
                    patternScale = patternTemplateImage.getWidth() * maxScale;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning the superclass result here means no strokes are recorded while drawing is
        // disabled.
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                Log.d("Draw Brush", "Draw Brush touch down " + x + ", " + y);
                // Each StrokeShape field holds a setting here: width holds paintType, height
                // brushType, alpha lineType and strokeWidth imageType. drawBrushes reads them back
                // the same way.
                StrokeShape strokeShape = new StrokeShape();
                strokeShape.width = paintType;
                strokeShape.height = brushType;
                strokeShape.alpha = lineType;
                strokeShape.strokeWidth = imageType;
                // Each pen stroke gets its own new Paint, so later setting changes do not restyle
                // earlier strokes.
                if (paintType == 1) {
                    Paint fillPain = new Paint();
                    fillPain.setStrokeWidth(paintSize);
                    fillPain.setAntiAlias(true);
                    fillPain.setDither(true);
                    fillPain.setStrokeJoin(Paint.Join.ROUND);
                    fillPain.setStrokeCap(Paint.Cap.ROUND);
                    fillPain.setStyle(Paint.Style.STROKE);

                    //渲染
                    if (strokeShape.alpha == 30) {//原色
                        fillPain.setColor(paintColor);
                    } else if (strokeShape.alpha == 31) {
                        fillPain.setColor(paintColor);
                        // Dash and gap are each three times the size; for example, paintSize 10
                        // gives 30 px dashes and 30 px gaps.
                        fillPain.setPathEffect(new DashPathEffect(new float[]{3 * paintSize, 3 * paintSize}, 0));
                    } else if (strokeShape.alpha == 32) {
                        fillPain.setColor(paintColor);
                        // A black paint 10 px wider than the fill, drawn underneath by
                        // drawBrushes, leaves a 5 px border on each side of the colored line.
                        Paint strokePain = new Paint();
                        strokePain.setStrokeWidth(paintSize + 10);
                        strokePain.setAntiAlias(true);
                        strokePain.setDither(true);
                        strokePain.setColor(ResUtil.getColor(R.color.black));
                        strokePain.setStrokeJoin(Paint.Join.ROUND);
                        strokePain.setStrokeCap(Paint.Cap.ROUND);
                        strokePain.setStyle(Paint.Style.STROKE);
                        strokeShape.strokePaint = strokePain;
                    } else if (strokeShape.alpha == 33) {
                        // The fill turns white and the chosen color moves to a wider stroke with a
                        // SOLID blur of radius 2 × (paintSize + 10), drawn underneath as a glow.
                        fillPain.setColor(ResUtil.getColor(R.color.white));
                        Paint strokePain = new Paint();
                        strokePain.setStrokeWidth(paintSize + 10);
                        strokePain.setColor(paintColor);
                        strokePain.setAntiAlias(true);
                        strokePain.setDither(true);
                        strokePain.setStrokeJoin(Paint.Join.ROUND);
                        strokePain.setStrokeCap(Paint.Cap.ROUND);
                        strokePain.setStyle(Paint.Style.STROKE);
                        BlurMaskFilter.Blur style = BlurMaskFilter.Blur.SOLID;
                        BlurMaskFilter maskFilter = new BlurMaskFilter(2 * (paintSize + 10), style);
                        strokePain.setMaskFilter(maskFilter);
                        strokeShape.strokePaint = strokePain;
                    } else if (strokeShape.alpha == 34) {
                        // Blurs the colored fill itself with radius 2 × paintSize; any exception
                        // from building the filter is printed and the stroke keeps its color
                        // unblurred.
                        try {
                            fillPain.setColor(paintColor);
                            BlurMaskFilter.Blur style = BlurMaskFilter.Blur.SOLID;
                            BlurMaskFilter maskFilter = new BlurMaskFilter(2 * paintSize, style);
                            fillPain.setMaskFilter(maskFilter);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    //形状
                    if (strokeShape.height == 20) {
                        Path path = new Path();
                        path.moveTo(x, y);
                        strokeShape.path = path;
                    } else if (strokeShape.height == 21) {
                        // Line, rounded rectangle and circle all start from the truncated integer
                        // touch point; their end point is set on the first move.
                        Point startPoint = new Point();
                        startPoint.x = (int) x;
                        startPoint.y = (int) y;

                        strokeShape.startPoint = startPoint;
                    } else if (strokeShape.height == 22) {
                        Point startPoint = new Point();
                        startPoint.x = (int) x;
                        startPoint.y = (int) y;
                        strokeShape.startPoint = startPoint;
                    } else if (strokeShape.height == 23) {
                        Point startPoint = new Point();
                        startPoint.x = (int) x;
                        startPoint.y = (int) y;
                        strokeShape.startPoint = startPoint;
                    }

                    // Attached for every pen stroke, including shape values outside 20 to 23,
                    // which then draw nothing.
                    strokeShape.fillPaint = fillPain;
                } else if (paintType == 2) {
                    // Image strokes keep a list of stamp centers, starting with the touch-down
                    // point.
                    Point point = new Point();
                    point.x = (int) x;
                    point.y = (int) y;
                    List<Point> points = new ArrayList<>();
                    strokeShape.points = points;
                    points.add(point);
                    // mode keeps this stroke's size, so drawBrushes scales its bitmaps by the size
                    // in use when the stroke began.
                    strokeShape.mode = paintSize;
                }
                // Added at touch-down so the stroke appears while it is being dragged.
                brushes.add(strokeShape);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d("Draw Brush", "Draw Brush touch move ");
                // A move with no stroke recorded is consumed and ignored.
                if (brushes.size() == 0) {
                    Log.d("Draw Brush", "Draw Brush size ==0 ");
                    return true;
                }

                // Moves always extend the most recent stroke.
                StrokeShape currentBrush = brushes.get(brushes.size() - 1);
                if (currentBrush.width == 1) {
                    if (currentBrush.height == 20) {
                        if (currentBrush.path == null) {
                            Log.d("Draw Brush", "Draw Brush path null ");
                            return true;
                        }
                        // Control and end point are both the touch point, so each move extends the
                        // path straight to it.
                        brushes.get(brushes.size() - 1).path.quadTo(x, y, (x + x) / 2, (y + y) / 2);
                    } else if (currentBrush.height == 21) {
                        // Replaced on every move, so the line, rectangle or circle follows the
                        // finger until release.
                        Point endPoint = new Point();
                        endPoint.x = (int) x;
                        endPoint.y = (int) y;
                        currentBrush.endPoint = endPoint;
                    } else if (currentBrush.height == 22) {
                        Point startPoint = new Point();
                        startPoint.x = (int) x;
                        startPoint.y = (int) y;
                        currentBrush.endPoint = startPoint;
                    } else if (currentBrush.height == 23) {
                        Point startPoint = new Point();
                        startPoint.x = (int) x;
                        startPoint.y = (int) y;
                        currentBrush.endPoint = startPoint;
                    }
                } else if (currentBrush.width == 2) {
                    List<Point> points = currentBrush.points;
                    if (points != null) {
                        Point point = points.get(points.size() - 1);
                        float dx = point.x - x;
                        float dy = point.y - y;

                        // A point is kept only when it lies farther than patternScale from the
                        // last kept one. For example, with patternScale 50, last point (100,100)
                        // and touch (130,140), the distance is exactly 50 and the point is
                        // dropped.
                        if (Math.abs(Math.sqrt(dy * dy + dx * dx)) > patternScale) {
                            Point pointNew = new Point();
                            pointNew.x = (int) x;
                            pointNew.y = (int) y;
                            currentBrush.points.add(pointNew);
                        }
                    }
                }
                // postInvalidate queues a redraw so the drag shows at once.
                postInvalidate();
                break;
            // The stroke is already in brushes. Release or cancel only redraws and tells the
            // listener that undo is now possible and the touch has ended.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                postInvalidate();
                if (listener != null) {
                    listener.onHaveUndo(true);
                    listener.onTouchUp();
                }
                break;
        }
        return true;
    }


    /**
     * 绘制图形
     *
     * @param canvas
     */
    public final void drawBrushes(Canvas canvas) {
        // Strokes draw in list order, so later strokes cover earlier ones.
        for (StrokeShape currentBrush : brushes) {
            if (currentBrush.width == 1) {
                int height = currentBrush.height;
                int alpha = currentBrush.alpha;
                // A pen stroke without a fill paint is skipped.
                if (currentBrush.fillPaint == null) {
                    continue;
                }

                if (height == 20) {
                    // For styles 32 and 33 the wider stroke paint goes down first and the fill is
                    // painted over it.
                    if (alpha == 32) {
                        if (currentBrush.strokePaint != null) {
                            canvas.drawPath(currentBrush.path, currentBrush.strokePaint);
                        }
                    } else if (alpha == 33) {
                        if (currentBrush.strokePaint != null) {
                            canvas.drawPath(currentBrush.path, currentBrush.strokePaint);
                        }
                    }
                    canvas.drawPath(currentBrush.path, currentBrush.fillPaint);
                } else if (height == 21) {
                    // Shape strokes draw only after at least one move has set an end point.
                    if (currentBrush.startPoint == null || currentBrush.endPoint == null) {
                        continue;
                    }
                    Path path = new Path();
                    path.moveTo(currentBrush.startPoint.x, currentBrush.startPoint.y);
                    path.lineTo(currentBrush.endPoint.x, currentBrush.endPoint.y);
                    path.close();

                    if (alpha == 32) {
                        if (currentBrush.strokePaint != null) {
                            canvas.drawPath(path, currentBrush.strokePaint);
                        }
                    } else if (alpha == 33) {
                        if (currentBrush.strokePaint != null) {
                            canvas.drawPath(path, currentBrush.strokePaint);
                        }
                    }
                    canvas.drawPath(path, currentBrush.fillPaint);
                } else if (height == 22) {
                    if (currentBrush.startPoint == null || currentBrush.endPoint == null) {
                        continue;
                    }
                    // The rectangle spans start to end with a fixed corner radius of 3 px.
                    RectF rect = new RectF(currentBrush.startPoint.x, currentBrush.startPoint.y, currentBrush.endPoint.x, currentBrush.endPoint.y);
                    int circleRadius = 3;

                    if (alpha == 32) {
                        if (currentBrush.strokePaint != null) {
                            canvas.drawRoundRect(rect, circleRadius, circleRadius, currentBrush.strokePaint);
                        }
                    } else if (alpha == 33) {
                        if (currentBrush.strokePaint != null) {
                            canvas.drawRoundRect(rect, circleRadius, circleRadius, currentBrush.strokePaint);
                        }
                    }
                    canvas.drawRoundRect(rect, circleRadius, circleRadius, currentBrush.fillPaint);
                } else if (height == 23) {
                    if (currentBrush.startPoint == null || currentBrush.endPoint == null) {
                        continue;
                    }

                    // The start point is the center and the radius is the distance to the end
                    // point; for example, start (0,0) and end (30,40) give radius 50.
                    double sqrt = Math.pow(currentBrush.startPoint.x - currentBrush.endPoint.x, 2) + Math.pow(currentBrush.startPoint.y - currentBrush.endPoint.y, 2);
                    float radius = (float) Math.sqrt(sqrt);

                    if (alpha == 32) {
                        if (currentBrush.strokePaint != null) {
                            canvas.drawCircle(currentBrush.startPoint.x, currentBrush.startPoint.y, radius, currentBrush.strokePaint);
                        }
                    } else if (alpha == 33) {
                        if (currentBrush.strokePaint != null) {
                            canvas.drawCircle(currentBrush.startPoint.x, currentBrush.startPoint.y, radius, currentBrush.strokePaint);
                        }
                    }
                    canvas.drawCircle(currentBrush.startPoint.x, currentBrush.startPoint.y, radius, currentBrush.fillPaint);
                }

            } else if (currentBrush.width == 2) {
                // Image strokes with no point list are skipped.
                if (currentBrush.points == null) {
                    continue;
                }
                List patternTemplateImage = null;
                // strokeWidth holds the pattern type; a set not yet in imageCache causes the
                // stroke to be skipped.
                if (currentBrush.strokeWidth == 40) {
                    patternTemplateImage = imageCache.get("line_heart");
                } else if (currentBrush.strokeWidth == 41) {
                    patternTemplateImage = imageCache.get("line_xiha");
                } else if (currentBrush.strokeWidth == 42) {
                    patternTemplateImage = imageCache.get("line_lheart");
                } else if (currentBrush.strokeWidth == 43) {
                    patternTemplateImage = imageCache.get("line_starriver");
                } else if (currentBrush.strokeWidth == 44) {
                    patternTemplateImage = imageCache.get("line_yellowriver");
                } else if (currentBrush.strokeWidth == 45) {
                    patternTemplateImage = imageCache.get("line_heartballoon");
                }

                if (patternTemplateImage == null) {
                    continue;
                }
                int count = patternTemplateImage.size();
                if (count == 0) {
                    continue;
                }
                Matrix matrix = new Matrix();

                int size = currentBrush.mode;
                // Uses the same rule as setImageType: the largest of 0.1 and size ÷ width over all
                // bitmaps in the set. Every stamp in the stroke shares that one scale.
                float scale = 0.1f;
                for (Object imageTemplateBean : patternTemplateImage) {
                    float scale2 = (float) size / ((Bitmap) imageTemplateBean).getWidth();
                    if (scale < scale2) {
                        scale = scale2;
                    }
                }
                // Point i uses bitmap i mod count, so the set repeats along the stroke in order.
                for (int i = 0; i < currentBrush.points.size(); i++) {
                    Point pointF = currentBrush.points.get(i);
                    matrix.reset();
                    if (count > i % count) {
                        Bitmap bitmap = (Bitmap) patternTemplateImage.get(i % count);
                        int imageWidth = bitmap.getWidth();
                        int imageHeight = bitmap.getHeight();

                        //坐标
                        int imageCenterX = imageWidth / 2;
                        int imageCenterY = imageHeight / 2;
                        // Scaling about the bitmap center keeps that center fixed, and the
                        // translation moves it onto the point. For example, a 100×80 bitmap at
                        // (200,300) shifts by (150,260).
                        matrix.postScale(scale, scale, imageCenterX, imageCenterY);
                        matrix.postTranslate(pointF.x - imageCenterX, pointF.y - imageCenterY);
                        canvas.drawBitmap(bitmap, matrix, null);
                    }
                }
            }
        }
    }


    /**
     * 撤销
     */
    public void undo() {
        // With nothing to undo, only reports that undo is unavailable.
        if (brushes.isEmpty()) {
            if (listener != null) {
                listener.onHaveUndo(false);
            }
            return;
        }
        // The last stroke moves to the redo list before it is removed, so it can be restored.
        redoBrushes.add(brushes.get(brushes.size() - 1));
        brushes.remove(brushes.size() - 1);
        postInvalidate();

        if (listener != null) {
            listener.onHaveUndo(brushes.size() > 0);
            listener.onHaveRedo(redoBrushes.size() > 0);
        }
    }

    /**
     * 重做
     */
    public void redo() {
        // With nothing to redo, only reports that redo is unavailable.
        if (redoBrushes.isEmpty()) {
            if (listener != null) {
                listener.onHaveRedo(false);
            }
            return;
        }
        // Restores the most recently undone stroke to the top of the drawing order.
        brushes.add(redoBrushes.get(redoBrushes.size() - 1));
        redoBrushes.remove(redoBrushes.size() - 1);
        postInvalidate();

        if (listener != null) {
            listener.onHaveUndo(brushes.size() > 0);
            listener.onHaveRedo(redoBrushes.size() > 0);
        }
    }


    /**
     * Minimum distance in pixels between stamp points in image mode; setImageType recomputes it.
     */
    public float patternScale = 1;

    public Bitmap getDrawBitmap() {
        // Uses the current view size, so it needs a laid-out view, since Bitmap.createBitmap
        // rejects zero dimensions. Only the strokes are drawn, onto a transparent bitmap.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Adds anti-aliasing and bitmap filtering to every paint used on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        drawBrushes(canvas);
        return bitmap;
    }

    /**
     * Includes a stroke still being dragged, since strokes enter brushes at touch-down.
     */
    public int getBrushCount() {
        return this.brushes.size();
    }

    /**
     * Draws the strokes at view coordinates through a scale matrix, so a 500×400 view exported at
     * 1000×800 uses scale 2 on both axes.
     */
    public Bitmap getDrawBitmap(int w, int h) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        Matrix matrix = new Matrix();
        matrix.reset();
        float scaleX = w;
        scaleX /= viewWidth;
        float scaleY = h;
        scaleY /= viewHeight;

        matrix.preScale(scaleX, scaleY);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setMatrix(matrix);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        drawBrushes(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Logs the stroke count on every redraw.
        Log.d("Draw Brush", "Draw Brush size " + brushes.size());
        // With no strokes there is nothing to draw beyond the superclass output.
        if (brushes.size() == 0) {
            return;
        }
        drawBrushes(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the default measuring; the size comes from the layout params set in
        // setContainerRect.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Off by default, so the view shows strokes but ignores touches until this is set.
     */
    public boolean touchEnabled = false;

    /**
     * Replaces any previous listener; null disables the callbacks.
     */
    public void setOnPaintDrawListener(OnPaintDrawListener onPaintDrawListener) {
        listener = onPaintDrawListener;
    }

    /**
     * onHaveUndo and onHaveRedo receive whether the matching list is non-empty. onTouchUp fires
     * when each gesture ends or is cancelled.
     */
    public interface OnPaintDrawListener {
        void onHaveUndo(boolean can);

        void onHaveRedo(boolean can);

        void onTouchUp();
    }
}
