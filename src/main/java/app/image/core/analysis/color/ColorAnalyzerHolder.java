/*
 * Keeps one shared holder, created on the first getInstance call and returned on every later call,
 * carrying a settings object and a statistics object.
 */
package app.image.core.analysis.color;

import android.content.Context;

import app.image.core.analysis.color.model.EdgeHandles;
import app.image.core.analysis.color.model.EdgeHandlesAlt;

public class ColorAnalyzerHolder {
  public static ColorAnalyzerHolder instance;
  public EdgeHandlesAlt settings = new EdgeHandlesAlt();
  public EdgeHandles statistics = new EdgeHandles();

  public static ColorAnalyzerHolder getInstance(Context context) {
    if (instance == null) {
      instance = new ColorAnalyzerHolder(context);
    }
    return instance;
  }

  public ColorAnalyzerHolder(Context context) { }
}
