/*
 * Reads a UI configuration JSON object into the shared Configuration inside one transaction. parse
 * handles the optional "base-design", "assets-base-path" and "elements" sections in that order;
 * for each element it visits every property, builds the key element.property, and lets
 * Configuration's type checks choose a converter for text styles, image paths, colors, animation
 * styles, aspect ratios, dimensions, or insets and paddings. Text styles look up named entries of
 * the top-level "text-styles" object and fractional window sizes read "base-design" again, so the
 * whole document is passed down. JSON errors surface as a RuntimeException carrying the
 * JSONException message.
 */
package im.getsocial.sdk.core.configuration;

import android.graphics.Color;
import android.graphics.Typeface;

import im.getsocial.sdk.core.GetSocial;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigurationParser {

  /**
   * The reference is taken once, when the class loads, so GetSocial must already provide a
   * configuration by the time this class is first used.
   */
  private static Configuration configuration = GetSocial.getConfiguration();

  public static void parse(final JSONObject data) {
    // All setters below run between beginTransaction and endTransaction.
    configuration.beginTransaction();
    try {
      // isNull is true both for a missing key and for an explicit JSON null, so either one skips
      // the section.
      if (!data.isNull("base-design")) {
        parseBaseDesign(data.getJSONObject("base-design"));
      }

      if (!data.isNull("assets-base-path")) {

        final String basePath = data.getString("assets-base-path");

        configuration.setBasePath(basePath);
      }

      if (!data.isNull("elements")) {
        final JSONObject elements = data
            .getJSONObject("elements");

        // Passes the whole document rather than the element object, because parseElement fetches
        // the element again and may need "text-styles" or "base-design" from the top level.
        for (final Iterator<String> it = elements.keys(); it.hasNext(); ) {
          final String elementName = it.next();

          parseElement(elementName, data);
        }
      }
    } catch (JSONException e) {
      // Converts the checked JSONException into an unchecked exception so callers need no throws
      // clause.
      throw new RuntimeException(
          String.format("UI Configuration file parsing failed %s", e.getMessage())
      );
    }
    configuration.endTransaction();
  }

  private static void parseBaseDesign(final JSONObject data) throws JSONException {
    // All four fields are required; a missing or mistyped one throws a JSONException, which parse
    // wraps.
    final String scaleMode = data.getString("scale-mode");
    final int width = data.getInt("width");
    final int height = data.getInt("height");
    final int ppi = data.getInt("ppi");

    // px = dp * (dpi / 160)
    // dp = px / (dpi / 160)
    // Android px = designerDp * (AndroidDensity / DesignerDensity)
    // where 1dp for designer equals 1pt
    final float convertedPPI = (ppi / 72.0F) * 160.0F; // ppi is in pt units, and dpi is in dp units
    // Example: a ppi of 144 gives 144 / 72 * 160 = 320, which is rounded before being stored.
    configuration.setBaseDesign(width, height, Math.round(convertedPPI), scaleMode);
  }

  private static void parseElement(final String elementName, final JSONObject data)
      throws JSONException {
    final JSONObject elements = data.getJSONObject("elements");
    final JSONObject element = elements.getJSONObject(elementName);

    for (final Iterator<String> it = element.keys(); it.hasNext(); ) {
      final String propertyName = it.next();
      final String key = elementName + "." + propertyName;

      // The checks run in this order and the first match wins, so a key matching several types is
      // handled by the earliest branch, and a key matching none is skipped without error.
      if (configuration.isTextStyle(key)) {
        final String textStyleName = element.getString(propertyName);
        parseTextStyle(data, key, textStyleName);

      } else if (configuration.isDrawable(key)) {
        final String drawablePath = element.getString(propertyName);
        configuration.setImagePath(key, drawablePath);

      } else if (configuration.isColor(key)) {
        final String fontColor = element.getString(propertyName);
        // Example: "0xFF336699" becomes "#FF336699" before Color.parseColor, which throws
        // IllegalArgumentException on text it cannot read.
        configuration.setColor(key, Color.parseColor(fontColor.replace("0x", "#")));

      } else if (configuration.isAnimationStyle(key)) {
        final String animationStyle = element.getString(propertyName);
        parseAnimationStyle(key, animationStyle);

      } else if (configuration.isAspectRatio(key)) {
        // Read as a raw Object because an aspect ratio may be either a string or a number.
        final Object value = element.get(propertyName);
        parseAspectRatio(elementName, key, value);

      } else if (configuration.isDimension(key)) {
        final float value = (float) element.getDouble(propertyName);
        parseDimension(elementName, data, key, value);

      } else if (configuration.isInsets(key) || configuration.isPaddings(key)) {
        final String value = element.getString(propertyName);
        parseInsetsAndPaddings(elementName, key, value);
      }
    }
  }

  // Window sizes between 0 and 1 are fractions of the base design size
  private static void parseDimension(String elementName,
      JSONObject data,
      String elementKey,
      float value) throws JSONException {
    // Exactly 0 or 1 is kept as written; for example 0.75 for the height with a base height of
    // 1136 becomes 852.
    if (elementName.equals("window") && value > 0.0f && value < 1.0f) {
      if (elementKey.equals(CoreProperty.WINDOW_WIDTH)) {
        final JSONObject design = data.getJSONObject("base-design");
        final int width = design.getInt("width");
        value = value * width;
      } else if (elementKey.equals(CoreProperty.WINDOW_HEIGHT)) {
        final JSONObject design = data.getJSONObject("base-design");
        final int height = design.getInt("height");
        value = value * height;
      }
    }

    configuration.setDimension(elementKey, value);
  }

  private static void parseInsetsAndPaddings(String elementName, String elementKey,
      String value) {
    // Splits on single spaces, so "10  5 10 5" with a double space gives five parts and is
    // rejected.
    final String[] insets = value.split(" ");
    if (insets.length != 4) {
      throw new RuntimeException(
          String.format("Insets for %s cannot be parsed", elementName)
      );

    }
    configuration.setInsets(elementKey,
        Integer.parseInt(insets[0]),
        Integer.parseInt(insets[1]),
        Integer.parseInt(insets[2]),
        Integer.parseInt(insets[3])
    );
  }

  private static void parseAspectRatio(String elementName, String elementKey, Object value) {
    if (value instanceof String) {
      // "16:9" yields 16 / 9, about 1.78; a zero second part gives an infinite or NaN float rather
      // than an exception.
      final String[] aspectRatioParts = ((String) value).split(":");
      if (aspectRatioParts.length != 2) {
        throw new RuntimeException(
            String.format("Aspect ratio for %s cannot be parsed", elementName)
        );
      }
      configuration.setAspectRatio(elementKey,
          Float.parseFloat(aspectRatioParts[0]) / (Float.parseFloat(aspectRatioParts[1]))
      );
    } else {
      // Any other value is a JSON number, whole (such as 2) or not.
      configuration.setAspectRatio(elementKey, ((Number) value).floatValue());
    }
  }

  // 0 = none, 1 = scale, 2 = fade, 3 = fade and scale
  private static void parseAnimationStyle(final String key, final String animationStyle) {
    // Scale is the default, so unrecognised text behaves like "scale".
    int animationStyleValue = GetSocial.ANIMATION_SCALE;
    if (animationStyle.equals("scale")) {
      animationStyleValue = GetSocial.ANIMATION_SCALE;
    } else if (animationStyle.equals("fade")) {
      animationStyleValue = GetSocial.ANIMATION_FADE;
    } else if (animationStyle.equals("fade-and-scale")) {
      animationStyleValue = GetSocial.ANIMATION_FADE_AND_SCALE;
    } else if (animationStyle.equals("none")) {
      animationStyleValue = GetSocial.ANIMATION_NONE;
    }
    configuration.setAnimationStyle(key, animationStyleValue);
  }

  private static void parseTextStyle(final JSONObject data,
      final String key,
      final String textStyleName
  ) throws JSONException {
    final JSONObject textStyles = data
        .getJSONObject("text-styles");

    // Throws a JSONException when the referenced name is not among the "text-styles" entries.
    final JSONObject textStyle = textStyles.getJSONObject(textStyleName);

    // Load font name and size
    final String fontName = textStyle.getString("font");
    final float fontSize = (float) textStyle.getDouble("font-size");

    // A missing or null font color leaves 0, the fully transparent color int.
    int fontColor = 0;
    if (!textStyle.isNull("font-color")) {
      final String fontColorHex = textStyle
          .getString("font-color");
      fontColor = Color.parseColor(fontColorHex.replace("0x", "#"));
    }

    // optInt returns 0 for an absent key, so stroke size and both offsets default to 0.
    int strokeSize = textStyle.optInt("stroke-size");

    int strokeColor = 0;
    if (!textStyle.isNull("stroke-color")) {
      final String strokeColorHex = textStyle
          .getString("stroke-color");
      strokeColor = Color.parseColor(strokeColorHex.replace("0x", "#"));
    }

    int strokeOffsetX = textStyle.optInt("stroke-offset-x");
    int strokeOffsetY = textStyle.optInt("stroke-offset-y");

    // A font name with a dot is treated as a font file path
    if (fontName.lastIndexOf(".") != -1) {
      configuration.setTextStyle(key,
          fontName,
          fontSize,
          fontColor,
          strokeColor,
          strokeSize,
          strokeOffsetX,
          strokeOffsetY
      );
    } else {
      // A name without a dot is treated as a font family and resolved with Typeface.create in
      // normal weight.
      configuration.setTextStyle(key,
          Typeface.create(fontName, Typeface.NORMAL),
          fontSize,
          fontColor,
          strokeColor,
          strokeSize,
          strokeOffsetX,
          strokeOffsetY
      );
    }
  }
}
