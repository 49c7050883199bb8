/*
 * Holds the UI style settings, keyed by IDs of the form "element.property", and turns them into
 * colors, pixel sizes, bitmaps, drawables, text styles and insets. Settings come from a JSON file
 * or URL and are handed to JsonConfigurationParser; writes go through set() into a pending map
 * between beginTransaction() and endTransaction(), and the commit copies them into the live map
 * with the base design attached. Getters read only the live map and load default.json on first use
 * if it is empty. Decoded bitmaps are kept in an LRU cache. All pixel scaling goes through Scaler,
 * whose static display state comes from adjustToActivity(), so that call must come before any
 * scaled getter.
 */
package im.getsocial.sdk.core.configuration;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetExternalResource;
import im.getsocial.sdk.core.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess") //some public methods might be unused
public class Configuration {
    /**
     * Reserved keys that live in the same maps as element IDs; neither has a dot, so no type
     * checker below matches them.
     */
    private static final String BASE_DESIGN = "base-design";
    private static final String ASSETS_BASE_PATH = "assets-base-path";

    /**
     * Committed settings; null means nothing is loaded, which get() treats as a signal to load
     * defaults.
     */
    private Map<String, Object> storage;
    /**
     * Pending writes; non-null only between beginTransaction() and endTransaction().
     */
    private Map<String, Object> transactionStorage;
    /**
     * Keyed by element ID alone, so a bitmap decoded for one width and height is returned as is
     * for later calls with any other size.
     */
    private LruCache<String, Bitmap> memoryCache;
    private boolean inputTextSuggestionsEnabled = true;

    public Configuration() {
        initCache();
    }

    /**
     * A valid URL is fetched asynchronously and parsed in the success callback; anything else is
     * read synchronously as a file. In both paths the current settings are cleared only after the
     * JSON has parsed, so a failed load leaves the previous settings in place.
     */
    public void setConfiguration(String configurationFile) {
        //check if it's a URL
        if (URLUtil.isValidUrl(configurationFile)) {
            String url = configurationFile;

            GetExternalResource operation = new GetExternalResource(Communication.Method.GET, url, null);
            operation.setObserver(new OperationObserver(false) {
                @Override
                protected void onSuccess(OperationBase operation) {
                    byte[] body = ((GetExternalResource) operation).getResponseBody();

                    try {
                        // The response bytes are decoded with the platform default charset.
                        JSONObject configuration = new JSONObject(new String(body));
                        clearConfiguration();
                        JsonConfigurationParser.parse(configuration);
                        Log.d("Configuration successfully loaded from " + url);
                    } catch (JSONException e) {
                        throw new RuntimeException(String.format("loading configuration file failed, file = %s", url));
                    }
                }

                @Override
                protected void onFailure(OperationBase operation) {
                    throw new RuntimeException(String.format("loading configuration file failed, file = %s", url));
                }
            });
            OperationHandler.getInstance().sendOperation(operation);
        } else {
            // An empty base path is passed, unlike the null used for default.json.
            InputStream inputStream = Utilities.getFileInputStream(configurationFile, "");
            if (inputStream == null) {
                throw new RuntimeException(String.format("loading configuration file failed, file = %s", configurationFile));
            }

            // Null here covers both read errors and malformed JSON, since the helper logs and
            // swallows them.
            JSONObject configuration = Configuration.getJSONObjectFromInputStream(inputStream);
            if (configuration == null) {
                throw new RuntimeException(String.format("loading configuration file failed, file = %s", configurationFile));
            }

            // No defaults are applied here; if the parser commits through endTransaction(), that
            // call finds storage null and loads default.json underneath the new values.
            clearConfiguration();
            JsonConfigurationParser.parse(configuration);
        }
    }

    /**
     * Reads the whole stream line by line, restoring each newline, and always closes the reader
     * and the stream. Returns null for a null stream or on any read or parse error.
     */
    private static JSONObject getJSONObjectFromInputStream(InputStream input) {
        JSONObject jsonObject = null;

        if (input != null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(input));
            StringBuilder sb = new StringBuilder();
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                    sb.append('\n');
                }
                jsonObject = new JSONObject(sb.toString());

            } catch (Exception e) {
                Log.e(e, e.getMessage());
            } finally {
                try {
                    br.close();
                    input.close();
                } catch (Exception e) {
                    Log.e(e, e.getMessage());
                }
            }
        }

        return jsonObject;
    }

    /**
     * Unlike setConfiguration(), this leaves only default.json's settings. If that file is missing
     * or unparsable, storage stays null.
     */
    public void clear() {
        clearConfiguration();
        applyDefaultConfiguration();
    }

    private void applyDefaultConfiguration() {
        InputStream inputStream = Utilities.getFileInputStream("default.json", null);
        if (inputStream != null) {
            JSONObject defaultConfiguration = getJSONObjectFromInputStream(inputStream);
            if (defaultConfiguration != null) {
                JsonConfigurationParser.parse(defaultConfiguration);
            }
        }
    }

    /**
     * Transactions do not nest; a second begin before an end throws.
     */
    public void beginTransaction() {
        if (transactionStorage != null) {
            throw new IllegalStateException("beginTransaction() was called while in a transaction");
        }
        transactionStorage = new HashMap<>();
    }

    public void endTransaction() {
        if (transactionStorage == null) {
            throw new IllegalStateException("endTransaction() was called while not in a transaction");
        }

        // First commit into an empty configuration: storage is created before the defaults load,
        // so a nested endTransaction() sees it non-null and skips this branch. The pending map is
        // set aside so beginTransaction() can open a new transaction for the defaults. It is then
        // restored, so its values overwrite the defaults below.
        if (this.storage == null) {
            storage = new HashMap<>();
            Map<String, Object> tmpStorage = transactionStorage;
            transactionStorage = null;
            applyDefaultConfiguration();
            transactionStorage = tmpStorage;
        }

        // A base design in the pending values wins over a committed one. One of the two must
        // exist, because every Dimension, TextStyle and Insets is bound to it here.
        BaseDesign baseDesign = (BaseDesign) transactionStorage.get(BASE_DESIGN);
        if (baseDesign == null) {
            baseDesign = (BaseDesign) storage.get(BASE_DESIGN);
            if (baseDesign == null) {
                throw new IllegalStateException("endTransaction() was called without a prior call to setBaseDesign");
            }
        }

        for (String key : transactionStorage.keySet()) {
            Object value = transactionStorage.get(key);

            if (value instanceof Dimension) {
                Dimension dimension = (Dimension) value;
                dimension.baseDesign = baseDesign;
                // The Dimension is changed in place. Example: base width 1080 and window.width 0.5
                // give 540; a value of exactly 1 gives 1080. Values above 1 are kept as design
                // units.
                if (key.equals("window.width") || key.equals("window.height")) {
                    //values between 0 and 1 are fractions of the base design size
                    if (dimension.value >= 0 && dimension.value <= 1) {
                        float percent = dimension.value;
                        dimension.value = percent * (key.equals("window.width") ? baseDesign.width : baseDesign.height);
                    }
                }
            } else if (value instanceof TextStyle) {
                TextStyle textStyle = (TextStyle) value;
                textStyle.setBaseDesign(baseDesign);
            } else if (value instanceof Insets) {
                Insets insets = (Insets) value;
                insets.baseDesign = baseDesign;
                // This flag picks the scaling path in getInsets(): padding insets scale like
                // dimensions, image insets against a fixed reference.
                insets.isPadding = isPaddings(key);
            }

            // Values of other types are stored unchanged; an existing key is overwritten.
            storage.put(key, value);
        }

        transactionStorage = null;
    }

    /**
     * Cached bitmaps are dropped because the same element IDs may point to other images once new
     * settings load.
     */
    private void clearConfiguration() {
        storage = null;
        transactionStorage = null;
        memoryCache.evictAll();
        System.gc();
    }

    public boolean isInitialized() {
        return storage != null;
    }

    //region Element ID Type Checkers
    protected String getElementSuffix(String elementID) {
        // Only IDs with exactly one dot have a suffix. "button.bg-color" gives "bg-color", while
        // "a.b.c" or "button" give "", which none of the checkers below accept.
        String[] parts = elementID.split(Pattern.quote("."));
        return parts.length == 2 ? parts[1] : "";
    }

    protected boolean isDimension(String elementID) {
        String suffix = getElementSuffix(elementID);
        return suffix.equals("height") ||
                suffix.equals("width") ||
                suffix.equals("margin-top") ||
                suffix.equals("margin-bottom") ||
                suffix.equals("margin-left") ||
                suffix.equals("margin-right") ||
                suffix.equals("text-y-offset-normal") ||
                suffix.equals("text-y-offset-pressed") ||
                suffix.equals("radius") ||
                suffix.equals("border-radius") ||
                suffix.equals("border-size");
    }

    protected boolean isColor(String elementID) {
        String suffix = getElementSuffix(elementID);
        return suffix.equals("bg-color") ||
                suffix.equals("tint-color") ||
                suffix.equals("bar-color") ||
                suffix.equals("hint-color") ||
                suffix.equals("border-color") ||
                suffix.equals("bg-color-normal") ||
                suffix.equals("bg-color-pressed") ||
                suffix.equals("bg-color-selected") ||
                suffix.equals("bg-color-even") ||
                suffix.equals("bg-color-odd") ||
                suffix.equals("bg-color-read") ||
                suffix.equals("bg-color-unread");
    }

    protected boolean isDrawable(String elementID) {
        String suffix = getElementSuffix(elementID);
        return suffix.equals("bg-image") ||
                suffix.equals("bg-image-normal") ||
                suffix.equals("bg-image-selected") ||
                suffix.equals("bg-image-pressed") ||
                suffix.equals("default-image");
    }

    protected boolean isAnimationStyle(String elementID) {
        String suffix = getElementSuffix(elementID);
        return suffix.equals("animation-style");
    }

    protected boolean isTextStyle(String elementID) {
        String suffix = getElementSuffix(elementID);
        return suffix.equals("text-style") ||
                suffix.equals("text-style-normal") ||
                suffix.equals("text-style-selected");
    }

    protected boolean isAspectRatio(String elementID) {
        String suffix = getElementSuffix(elementID);
        return suffix.equals("aspect-ratio");
    }

    protected boolean isInsets(String elementID) {
        String suffix = getElementSuffix(elementID);
        return suffix.equals("bg-image-insets") ||
                suffix.equals("bg-image-normal-insets") ||
                suffix.equals("bg-image-pressed-insets") ||
                suffix.equals("text-insets");
    }

    protected boolean isPaddings(String elementID) {
        String suffix = getElementSuffix(elementID);
        return suffix.equals("text-insets");
    }
    //endregion

    public void set(String elementID, Object value) {
        // Writes only to the pending map; nothing is visible to get() until endTransaction().
        if (transactionStorage == null) {
            throw new IllegalStateException("Can not modify configuration outside of a transaction, call beginTransaction() first");
        }

        transactionStorage.put(elementID, value);
    }

    /**
     * Reads committed values only, and lazily loads defaults when nothing is loaded yet.
     */
    public Object get(String elementId) {
        if (storage == null) {
            clear();
        }

        return storage.get(elementId);
    }

    //region Base Design
    public void setBaseDesign(int width, int height, int ppi, String scaleMode) {
        set(BASE_DESIGN, new BaseDesign(width, height, ppi, scaleMode));
    }

    private BaseDesign getBaseDesign() {
        // The base design getters below dereference this result, so they need a base design to
        // have been committed.
        return (BaseDesign) get(BASE_DESIGN);
    }

    public int getBaseDesignWidth() {
        return getBaseDesign().width;
    }

    public int getBaseDesignHeight() {
        return getBaseDesign().height;
    }

    public int getBaseDesignPPI() {
        return getBaseDesign().ppi;
    }

    public String getBaseDesignScaleMode() {
        return getBaseDesign().scaleMode;
    }
    //endregion

    //region Getters/Setters

    public void setAnimationStyle(String elementID, int value) {
        set(elementID, value);
    }

    public int getAnimationStyle(String elementID) {
        Object value = get(elementID);
        // A missing value falls back to GetSocial.ANIMATION_SCALE; a present one must be a boxed
        // Integer.
        return value == null ? GetSocial.ANIMATION_SCALE : (int) value;
    }

    public void setFlag(String elementID, boolean value) {
        set(elementID, value);
    }

    public boolean getFlag(String elementID) {
        Object value = get(elementID);
        return value == null ? false : (boolean) value;
    }

    public void setDimension(String elementID, float value) {
        set(elementID, new Dimension(value));
    }

    /**
     * Returns whole pixels, or 0 for a missing key, and needs adjustToActivity() to have run.
     */
    public int getDimension(String elementID) {
        Dimension dimension = (Dimension) get(elementID);
        return dimension == null ? 0 : Scaler.scale(dimension);
    }

    /**
     * Example: " img " becomes "img/", "img/" is kept, and "" stays "" so relative paths are used
     * unchanged.
     */
    public void setBasePath(String basePath) {
        basePath = basePath.trim();
        if (!basePath.isEmpty() && !basePath.endsWith("/")) {
            basePath += '/';
        }
        set(ASSETS_BASE_PATH, basePath);
    }

    public void setColor(String elementID, int color) {
        set(elementID, color);
    }

    public void setImagePath(String elementID, String imagePath) {
        set(elementID, imagePath);
    }

    public int getColor(String elementID) {
        Object value = get(elementID);
        // Anything that is not an Integer, such as an image path stored under the key, reads as 0.
        return value != null && value instanceof Integer ? (int) value : 0;
    }

    public Drawable getDrawable(String elementID) {
        return getDrawable(elementID, -1, -1);
    }

    /**
     * An Integer value becomes a solid color. Anything else is loaded as a bitmap through
     * getBitmap(), passing the requested size on. Since getBitmap() returns a 1x1 transparent
     * bitmap when loading fails, a bad path still yields a drawable.
     */
    public Drawable getDrawable(String elementID, int width, int height) {
        Object value = get(elementID);

        Drawable drawable;
        if (value instanceof Integer) {
            drawable = new ColorDrawable((int) value);
        } else {
            Bitmap bitmap = getBitmap(elementID, width, height);
            drawable = bitmap != null ? new BitmapDrawable(GetSocial.getApplicationContext().getResources(), bitmap) : new ColorDrawable(Color.TRANSPARENT);
        }

        return drawable;
    }
    //endregion

    //region Bitmap
    private void initCache() {
        // Both the budget and sizeOf() are in kilobytes. Example: a 256 MB heap gives 262144 KB,
        // so the cache holds up to 32768 KB of bitmaps.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Utilities.getBitmapSize(bitmap) / 1024;
            }
        };
    }

    public Bitmap getBitmap(String elementId) {
        return getBitmap(elementId, -1, -1);
    }

    /**
     * Lookup order: cache, then a ResourceId decoded from the controller activity's resources,
     * then a String path resolved against the asset base path, and finally "<elementID>.png" with
     * no base path. A decoded bitmap is cached. On failure a fresh 1x1 transparent bitmap is
     * returned without being cached, so each later call tries to load it again.
     */
    public Bitmap getBitmap(String elementID, int width, int height) {
        Bitmap bitmap = memoryCache.get(elementID);

        if (bitmap == null) {
            Object value = get(elementID);

            if (value instanceof ResourceId) {
                bitmap = BitmapFactory.decodeResource(GetSocial.getController().getActivity().getResources(), ((ResourceId) value).resourceId);
            } else {
                InputStream inputStream;
                if (value instanceof String) {
                    String imagePath = (String) value;
                    String basePath = (String) get(ASSETS_BASE_PATH);
                    inputStream = Utilities.getFileInputStream(imagePath, basePath);
                    if (inputStream != null) {
                        bitmap = Utilities.getBitmapFromStream(inputStream, width, height);
                    }
                } else {
                    inputStream = Utilities.getFileInputStream(elementID + ".png", null);
                    if (inputStream != null) {
                        bitmap = Utilities.getBitmapFromStream(inputStream, width, height);
                    }
                }
            }

            if (bitmap != null) {
                memoryCache.put(elementID, bitmap);
            }

            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                bitmap.setPixel(0, 0, Color.TRANSPARENT);
            }
        }

        return bitmap;
    }
    //endregion

    //region Text Style

    public void setTextStyle(String elementID, Typeface typeface, float textSize, int textColor) {
        // The short overloads leave the outline and shadow offsets at zero.
        setTextStyle(elementID, typeface, textSize, textColor, 0, 0, 0, 0);
    }

    public void setTextStyle(String elementID, Typeface typeface, float textSize, int textColor, int outlineColor, float outlineWidth, float offsetX, float offsetY) {
        set(elementID, new TextStyle(typeface, textSize, textColor, outlineColor, outlineWidth, offsetX, offsetY));
    }

    public void setTextStyle(String elementID, String typeface, float textSize, int textColor) {
        setTextStyle(elementID, typeface, textSize, textColor, Color.TRANSPARENT, 0, 0, 0);
    }

    public void setTextStyle(String elementID, String typeface, float textSize, int textColor, int outlineColor, float outlineWidth, float offsetX, float offsetY) {
        set(elementID, new TextStyle(typeface, textSize, textColor, outlineColor, outlineWidth, offsetX, offsetY));
    }

    public TextStyle getTextStyle(String elementID) {
        // Returns null for a missing key; the cast fails if another type is stored under it.
        return (TextStyle) get(elementID);
    }

    /**
     * Resolves the font file against the asset base path and returns null when the file cannot be
     * opened.
     */
    protected Typeface getTypeface(String filePath) {
        String basePath = (String) get(ASSETS_BASE_PATH);
        Typeface typeface = null;

        InputStream inputStream = Utilities.getFileInputStream(filePath, basePath);
        if (inputStream != null) {
            typeface = Utilities.getTypefaceFromStream(inputStream);
        }

        return typeface;
    }
    //endregion

    //region Aspect Ratio
    public void setAspectRatio(String elementID, float value) {
        set(elementID, value);
    }

    public float getAspectRatio(String elementID) {
        Object value = get(elementID);
        // Defaults to 1; a stored value must be a boxed Float, which setAspectRatio() stores.
        return value == null ? 1f : (float) value;
    }
    //endregion

    //region Insets
    public void setInsets(String elementID, int top, int right, int bottom, int left) {
        set(elementID, new Insets(new Rect(left, top, right, bottom)));
    }

    /**
     * setInsets() takes top, right, bottom, left and stores them as a Rect of left, top, right,
     * bottom. Padding insets scale through the base design like dimensions. Image insets scale
     * against the fixed 1440x2560, 640 ppi reference. A missing key gives an empty Rect. Both
     * paths need the base design bound at commit and adjustToActivity() to have run.
     */
    public Rect getInsets(String elementID) {
        Rect rect;
        Insets insets = (Insets) get(elementID);
        if (insets != null) {
            if (insets.isPadding) {
                int l = Scaler.scale(new Dimension(insets.value.left, insets.baseDesign));
                int t = Scaler.scale(new Dimension(insets.value.top, insets.baseDesign));
                int r = Scaler.scale(new Dimension(insets.value.right, insets.baseDesign));
                int b = Scaler.scale(new Dimension(insets.value.bottom, insets.baseDesign));
                rect = new Rect(l, t, r, b);
            } else {
                int l = Scaler.scaleResizableImageHardcodedValue(insets.baseDesign.scaleMode, insets.value.left);
                int t = Scaler.scaleResizableImageHardcodedValue(insets.baseDesign.scaleMode, insets.value.top);
                int r = Scaler.scaleResizableImageHardcodedValue(insets.baseDesign.scaleMode, insets.value.right);
                int b = Scaler.scaleResizableImageHardcodedValue(insets.baseDesign.scaleMode, insets.value.bottom);
                rect = new Rect(l, t, r, b);
            }
        } else {
            rect = new Rect(0, 0, 0, 0);
        }
        return rect;
    }
    //endregion

    //region Scaling

    protected float scaleTextSize(Dimension dimension) {
        return Scaler.scaleTextSize(dimension);
    }

    protected int scaleDimension(Dimension dimension) {
        return Scaler.scale(dimension);
    }

    /**
     * Uses the committed base design's scale mode but a fixed 320x640, 160 ppi reference instead
     * of its size.
     */
    public int scaleHardcodedValue(float value) {
        return Scaler.scaleHardcodedValue(getBaseDesignScaleMode(), value);
    }

    public int scaleResizableImageHardcodedValue(float value) {
        return Scaler.scaleResizableImageHardcodedValue(getBaseDesignScaleMode(), value);
    }

    /**
     * The display state this stores is static, so it is shared by every Configuration instance and
     * reflects the last activity passed in.
     */
    public void adjustToActivity(Activity activity) {
        Scaler.adjustToActivity(activity);
    }
    //endregion

    public void setInputTextSuggestionsEnabled(boolean value) {
        // A plain field outside the transaction maps; clear() and setConfiguration() leave it
        // unchanged.
        inputTextSuggestionsEnabled = value;
    }

    public boolean getInputTextSuggestionsEnabled() {
        return inputTextSuggestionsEnabled;
    }

    //region Types

    @SuppressWarnings("unused")
    private class ResourceId {
        /**
         * Android drawable resource ID that getBitmap() decodes through BitmapFactory.
         */
        private int resourceId;

        private ResourceId(int resourceId) {
            this.resourceId = resourceId;
        }
    }

    /**
     * Reference canvas that scaled values are measured against: its size in pixels, its ppi, and a
     * scale mode that Scaler reads.
     */
    @SuppressWarnings("unused")
    protected class BaseDesign {
        private int width;
        private int height;
        private int ppi;
        private String scaleMode;

        public BaseDesign(int width, int height, int ppi, String scaleMode) {
            this.width = width;
            this.height = height;
            this.ppi = ppi;
            this.scaleMode = scaleMode;
        }
    }

    /**
     * A length in base design units. The base design is bound at commit or given through the
     * second constructor, and Scaler turns the length into pixels.
     */
    @SuppressWarnings("unused")
    protected class Dimension {
        private float value;
        private BaseDesign baseDesign;

        public Dimension(float value) {
            this.value = value;
        }

        public Dimension(float value, BaseDesign baseDesign) {
            this.value = value;
            this.baseDesign = baseDesign;
        }
    }

    /**
     * An inset rectangle in design units, with the base design and padding flag filled in by
     * endTransaction().
     */
    @SuppressWarnings("unused")
    protected class Insets {
        private Rect value;
        private BaseDesign baseDesign;
        private boolean isPadding;

        public Insets(Rect value) {
            this.value = value;
        }

        public Insets(Rect value, BaseDesign baseDesign, boolean isPadding) {
            this.value = value;
            this.baseDesign = baseDesign;
            this.isPadding = isPadding;
        }
    }
    //endregion

    private static class Scaler {
        /**
         * Device density in dpi, taken from densityDpi in adjustToActivity().
         */
        private static int availablePPI;
        private static View decorView;

        private static void adjustToActivity(Activity activity) {
            DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
            decorView = activity.getWindow().getDecorView();
            availablePPI = outMetrics.densityDpi;
        }

        /**
         * Adding 0.5 before truncating rounds non-negative results to the nearest pixel. Example:
         * 10 units at factor 2.25 give 22.5 + 0.5 = 23.
         */
        private static int scale(Dimension dimension) {
            float scaleFactor = getScaleFactor(dimension.baseDesign.scaleMode,
                    dimension.baseDesign.width,
                    dimension.baseDesign.height,
                    dimension.baseDesign.ppi);

            return (int) (dimension.value * scaleFactor + 0.5);
        }

        private static int scaleHardcodedValue(String scaleMode, float value) {
            float scaleFactor;

            // The decor view's current shape picks a portrait or landscape reference canvas, so
            // the same value scales consistently in either orientation.
            if (decorView.getWidth() < decorView.getHeight()) {
                scaleFactor = getScaleFactor(scaleMode, 320, 640, 160);
            } else {
                scaleFactor = getScaleFactor(scaleMode, 640, 320, 160);
            }
            return (int) (value * scaleFactor + 0.5);
        }

        private static int scaleResizableImageHardcodedValue(String scaleMode, float value) {
            float scaleFactor;

            if (decorView.getWidth() < decorView.getHeight()) {
                scaleFactor = getScaleFactor(scaleMode, 1440, 2560, 640);
            } else {
                scaleFactor = getScaleFactor(scaleMode, 2560, 1440, 640);
            }
            return (int) (value * scaleFactor + 0.5);
        }

        /**
         * In ppi mode the two factors cancel: design 320 ppi on a 480 dpi device gives 1.5 times
         * 320/480, which is 1, so the text size stays as given. In screen-size mode the screen
         * ratio is multiplied by design ppi over device dpi.
         */
        private static float scaleTextSize(Dimension textSize) {
            float scaleFactor = getScaleFactor(textSize.baseDesign.scaleMode,
                    textSize.baseDesign.width,
                    textSize.baseDesign.height,
                    textSize.baseDesign.ppi);

            float fontScale = getFontScaleFactor(textSize.baseDesign.ppi);
            return textSize.value * scaleFactor * fontScale;
        }

        private static float getScaleFactor(String scaleMode, int designWidth, int designHeight, float ppi) {
            float scale = 1;

            float height = getEffectiveDecorViewHeight();
            float width = getEffectiveDecorViewWidth();

            // "scale-with-screen-size" uses the smaller axis ratio so the design fits both ways.
            // Example: a 1080x1776 area against 720x1280 gives min(1.5, 1.3875) = 1.3875. Any
            // other mode uses device dpi over design ppi, so 480 over 160 gives 3. Zero or
            // negative inputs keep a factor of 1.
            if (scaleMode.equals("scale-with-screen-size")) {
                if (designWidth > 0 && designHeight > 0) {
                    scale = Math.min(width / designWidth, height / designHeight);
                }
            } else {
                if (ppi > 0) {
                    scale = availablePPI / ppi;
                }
            }

            return scale;
        }

        private static float getFontScaleFactor(float ppi) {
            float scale = 1;
            if (ppi > 0) {
                scale = ppi / availablePPI;
            }
            return scale;
        }

        /**
         * In landscape on API 14 and up, the full display width from the window manager is used;
         * otherwise the decor view's current width.
         */
        private static float getEffectiveDecorViewWidth() {
            Resources resources = decorView.getContext().getResources();
            float width;

            if (resources.getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) decorView.getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
            } else {
                width = decorView.getWidth();
            }

            return width;
        }

        /**
         * The status bar height is looked up from the system "status_bar_height" dimension and is
         * taken as 0 when it is not found. It is subtracted from the display height on API 14 and
         * up, or from the decor view height below that.
         */
        private static float getEffectiveDecorViewHeight() {
            Resources resources = decorView.getContext().getResources();

            int statusBarHeight = 0;
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }

            float height;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) decorView.getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                height = displayMetrics.heightPixels - statusBarHeight;
            } else {
                height = decorView.getHeight() - statusBarHeight;
            }

            return height;
        }
    }
}
