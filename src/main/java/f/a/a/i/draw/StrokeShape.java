/*
 * Plain data holder for one drawn stroke: fill and stroke paints, path, point list, width, height,
 * alpha, mode and stroke width, with start and end points null until assigned.
 */
package f.a.a.i.draw;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.List;

public class StrokeShape {
    public int alpha;
    public int height;
    public int mode;
    public Paint fillPaint;
    public Paint strokePaint;
    public Path path;
    public List<Point> points;
    public int strokeWidth;
    public int width;
    public Point startPoint = null;
    public Point endPoint = null;
}
