/*
 * Holds one text style's font, colors and stroke values in base-design units and converts sizes to
 * device units on request. Each size getter wraps the stored value in a Configuration.Dimension
 * together with the base design set through setBaseDesign, which is null until set, and passes it
 * to the shared Configuration's scaling methods. A style built from a path loads its Typeface
 * through Configuration.getTypeface on first request; one built from a Typeface keeps it directly.
 */
package im.getsocial.sdk.core.configuration;

import android.graphics.Typeface;

import im.getsocial.sdk.core.GetSocial;

import java.util.HashMap;
import java.util.Map;

public class TextStyle {

  private static Map<String, Typeface> typefaceCache = new HashMap<>();
  private Typeface typeface;
  private String typefacePath;
  private float textSize;
  private int textColor;
  private int strokeColor;
  private float strokeSize;
  private float strokeXOffset;
  private float strokeYOffset;
  private Configuration.BaseDesign baseDesign;

  public TextStyle(final String fontTypefacePath, final float textSize, final int textColor,
      final int strokeColor,
      final float strokeSize, final float strokeXOffset, final float strokeYOffset) {

    this.typefacePath = fontTypefacePath;
    this.textSize = textSize;
    this.textColor = textColor;
    this.strokeColor = strokeColor;
    this.strokeSize = strokeSize;
    this.strokeXOffset = strokeXOffset;
    this.strokeYOffset = strokeYOffset;
  }

  public TextStyle(Typeface typeface, final float textSize, final int textColor,
      final int strokeColor,
      final float strokeSize, final float strokeXOffset, final float strokeYOffset) {

    // Rejects null here so that getTypeface always has the typeface, since this constructor stores
    // no path to fall back on.
    if (typeface == null) {
      throw new RuntimeException("Typeface could not be null");
    }

    this.typeface = typeface;
    this.textSize = textSize;
    this.textColor = textColor;
    this.strokeColor = strokeColor;
    this.strokeSize = strokeSize;
    this.strokeXOffset = strokeXOffset;
    this.strokeYOffset = strokeYOffset;
  }

  public void setBaseDesign(Configuration.BaseDesign baseDesign) {
    this.baseDesign = baseDesign;
  }

  // Loads the typeface from the path on first use
  public Typeface getTypeface() {
    // The first load from the path is stored in the field, so later calls skip
    // Configuration.getTypeface.
    if (typeface != null) {
      return typeface;
    } else if (typefacePath != null) {
      typeface = GetSocial.getConfiguration().getTypeface(getTypefacePath());
    }
    return typeface;
  }

  public String getTypefacePath() {
    return typefacePath;
  }

  /**
   * Points go through scaleTextSize and pixels through scaleDimension, so the two getters can give
   * different numbers for the same stored size.
   */
  public float getTextSizeInPoints() {
    Configuration.Dimension dimension =
        GetSocial.getConfiguration().new Dimension(textSize, baseDesign);
    return GetSocial.getConfiguration().scaleTextSize(dimension);
  }

  public int getTextSizeInPixels() {
    Configuration.Dimension dimension =
        GetSocial.getConfiguration().new Dimension(textSize, baseDesign);
    return GetSocial.getConfiguration().scaleDimension(dimension);
  }

  public int getTextColor() {
    return textColor;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public float getStrokeSize() {
    // scaleDimension gives an int, so the stroke size and offsets returned as floats always hold
    // whole values.
    Configuration.Dimension dimension =
        GetSocial.getConfiguration().new Dimension(strokeSize, baseDesign);
    return GetSocial.getConfiguration().scaleDimension(dimension);
  }

  public float getStrokeXOffset() {
    Configuration.Dimension dimension =
        GetSocial.getConfiguration().new Dimension(strokeXOffset, baseDesign);
    return GetSocial.getConfiguration().scaleDimension(dimension);
  }

  public float getStrokeYOffset() {
    Configuration.Dimension dimension =
        GetSocial.getConfiguration().new Dimension(strokeYOffset, baseDesign);
    return GetSocial.getConfiguration().scaleDimension(dimension);
  }
}
