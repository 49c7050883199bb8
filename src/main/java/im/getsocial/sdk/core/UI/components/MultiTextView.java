/*
 * Lays out and draws a run of separately styled text pieces as word-wrapped lines in one view.
 * Each added piece is split on spaces and its word widths are measured with its own paint.
 * onMeasure wraps those words greedily into lines within the available width and records each
 * line's width, height and largest stroke, shrinking every piece step by step while there are more
 * lines than maxLines. onDraw walks the same words again and places them using those recorded
 * lists, so it relies on a measure pass having run after the last change to the texts.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import im.getsocial.sdk.core.configuration.TextStyle;

import java.util.ArrayList;

public class MultiTextView extends View {
    /**
     * Scratch metrics reused for each text in both measure and draw, refilled from that text's
     * foreground paint before use.
     */
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private ArrayList<Text> texts = new ArrayList<>();
    private int gravity = Gravity.LEFT;

    /**
     * Working values shared by onMeasure and onDraw; they only describe the most recent pass, not
     * a lasting state.
     */
    private int spaceWidth;
    private int lastSpaceWidth;
    private int lineWidth;
    private int lineHeight;
    private int lineMaxStroke;
    private int totalLineHeight;

    private int availableWidth;
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Per-line results of the last measure, indexed by line: largest stroke, width without the
     * trailing space, and height. onDraw and both offset helpers read entry 0 at least, which the
     * wrap loop always provides.
     */
    private ArrayList<Integer> lineMaximumStrokes = new ArrayList<>();
    private ArrayList<Integer> lineWidths = new ArrayList<>();
    private ArrayList<Integer> lineHeights = new ArrayList<>();

    public MultiTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = getPaddingLeft() + getPaddingRight();
        // Natural single-line width, e.g. words of 40 and 30 with a space of 5 give 5*2 + 70 = 80,
        // trimmed to 75 below, plus padding.
        for (Text text : texts) {
            spaceWidth = text.spaceWidth;
            width += spaceWidth * text.words.length;
            for (int wordWidth : text.wordWidths) {
                width += wordWidth;
            }
        }
        // The loop adds one space per word, so one trailing space is removed; with no words there
        // is none, and the width stays the padding.
        width = Math.max(getPaddingLeft() + getPaddingRight(), width - spaceWidth);

        // UNSPECIFIED keeps the natural width unchanged.
        switch (widthMode) {
            case MeasureSpec.AT_MOST: {
                width = Math.min(width, widthSize);
                break;
            }
            case MeasureSpec.EXACTLY: {
                width = widthSize;
                break;
            }
        }

        availableWidth = width - getPaddingLeft() - getPaddingRight();
        // Each word joins the current line if it fits, otherwise the line is closed and the word
        // opens a new one. lineWidth carries a space after every word, so the fit test also counts
        // the space after the previous word.
        while (true) {
            lineMaximumStrokes.clear();
            lineWidths.clear();
            lineHeights.clear();

            lineMaxStroke = 0;
            lineWidth = 0;
            lineHeight = 0;
            spaceWidth = 0;
            lastSpaceWidth = 0;
            for (Text text : texts) {
                text.foreground.getFontMetrics(fontMetrics);

                spaceWidth = text.spaceWidth;

                for (int wordWidth : text.wordWidths) {
                    if (lineWidth + wordWidth <= availableWidth) {
                        lineMaxStroke = Math.max(lineMaxStroke, (int)text.strokeSize);
                        lastSpaceWidth = spaceWidth;
                        // With 100 available and a space of 5, words of 40, 30 and 50 go 0+40 fits
                        // giving 45, 45+30 fits giving 80, then 80+50 does not fit, so a line of
                        // 75 closes and the next starts at 55.
                        lineWidth += spaceWidth + wordWidth;
                        lineHeight = Math.max(lineHeight, (int)(-fontMetrics.top + fontMetrics.bottom) + lineMaxStroke);
                    } else {
                        lineMaximumStrokes.add(lineMaxStroke);
                        lineWidths.add(lineWidth - lastSpaceWidth);
                        lineHeights.add(lineHeight);

                        // A new line starts from this word's stroke and font height alone,
                        // dropping the previous line's maximums.
                        lineMaxStroke = (int)text.strokeSize;
                        lastSpaceWidth = spaceWidth;
                        lineWidth = spaceWidth + wordWidth;
                        lineHeight = (int)(-fontMetrics.top + fontMetrics.bottom) + lineMaxStroke;
                    }
                }
            }
            // The open line is always closed here, so even with no texts one line of width and
            // height 0 is recorded.
            lineMaximumStrokes.add(lineMaxStroke);
            lineWidths.add(lineWidth - lastSpaceWidth);
            lineHeights.add(lineHeight);

            // Too many lines: shrink every text and measure again, unless one can't shrink any more
            if (lineWidths.size() > maxLines) {
                // Each pass multiplies sizes by 0.95 and a text refuses after ten passes, about
                // 0.6 of its first size. The reduced size stays in each text for later measures,
                // and once a text refuses, the lines are kept even though they exceed maxLines.
                boolean shrunk = true;
                for (Text text : texts) {
                    if (!text.shrink()) {
                        shrunk = false;
                        break;
                    }
                }
                if (shrunk) continue;
            }
            break;
        }

        // The summed heights also feed vertical gravity in calculateYOffset.
        totalLineHeight = 0;
        for (int lineHeight : lineHeights) {
            totalLineHeight += lineHeight;
        }
        int height = totalLineHeight + getPaddingTop() + getPaddingBottom();
        switch (heightMode) {
            case MeasureSpec.AT_MOST: {
                height = Math.min(height, heightSize);
                break;
            }
            case MeasureSpec.EXACTLY: {
                height = heightSize;
                break;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getBackground() != null) {
            getBackground().draw(canvas);
        }

        int line = 0;
        int lineX = 0;
        int x = 0, y = 0;

        x = calculateXOffset(line);
        y = calculateYOffset(line);
        for (Text text : texts) {
            text.foreground.getFontMetrics(fontMetrics);
            spaceWidth = text.spaceWidth;
            for (int wordIndex = 0; wordIndex < text.words.length; ++wordIndex) {
                String word = text.words[wordIndex];
                int wordWidth = text.wordWidths[wordIndex];
                // Mirrors the measure wrap: with a stored width of 75, lineX is 45 after a 40
                // word, 45+30 = 75 is not over it, then 80+50 is, so the next line starts. The
                // last recorded line takes every remaining word.
                if (lineX + wordWidth > lineWidths.get(line) && lineWidths.size() > line + 1) {
                    ++line;
                    lineX = 0;
                    x = calculateXOffset(line);
                    y = calculateYOffset(line);
                }
                lineX += spaceWidth + wordWidth;
                if (text.background != null) {
                    // The paints are centre-aligned, so x plus half the word width is the word's
                    // middle, and subtracting the descent puts the baseline above the line's
                    // bottom. The stroke copy is drawn first, shifted by its offsets, so the fill
                    // lies on top.
                    canvas.drawText(word, wordWidth / 2 + x + text.strokeXOffset, y - fontMetrics.bottom + text.strokeYOffset, text.background);
                }
                canvas.drawText(word, wordWidth / 2 + x, y - fontMetrics.bottom, text.foreground);
                x += spaceWidth + wordWidth;
            }
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    private int calculateXOffset(int line) {
        int x;
        int width = lineWidths.get(line);
        // Gravity is compared as a whole value, so combined flags such as LEFT with TOP fall to
        // the default left alignment.
        switch (gravity) {
            case Gravity.LEFT: {
                x = getPaddingLeft();
                break;
            }
            case Gravity.RIGHT: {
                x = getWidth() - getPaddingRight() - width;
                break;
            }
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.CENTER: {
                // Centres within the full view width, not the padded area.
                x = (getWidth() - width) / 2;
                break;
            }
            default: {
                x = getPaddingLeft();
            }
        }

        return x;
    }

    /**
     * Sums heights up to and including the given line, giving the bottom edge of that line from
     * the top of the text block.
     */
    private int calculateYOffset(int line) {
        int y = 0;
        for (int i = 0; i <= line; ++i) {
            y += lineHeights.get(i);
        }
        y -= lineMaximumStrokes.get(0) / 2;
        switch (gravity) {
            case Gravity.BOTTOM: {
                // Moves the block so the last line ends at the bottom padding.
                y = getMeasuredHeight() - getPaddingBottom() - totalLineHeight + y;
                break;
            }
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER: {
                y = getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - totalLineHeight) / 2 + y;
                break;
            }
            default: {
                y = getPaddingTop() + y;
            }
        }

        return y;
    }

    public void addText(String text, TextStyle style) {
        // Empty strings are never stored, so every Text has at least one word.
        if (!text.isEmpty()) {
            texts.add(new Text(
                    text,
                    style.getTypeface(),
                    style.getTextSizeInPixels(),
                    style.getTextColor(),
                    style.getStrokeColor(),
                    (int)style.getStrokeSize(),
                    (int)style.getStrokeXOffset(),
                    (int)style.getStrokeYOffset()));
            // The line lists are only rebuilt in onMeasure, so a new layout pass must come before
            // the redraw uses them.
            requestLayout();
            invalidate();
        }
    }

    public void clear() {
        texts.clear();
        requestLayout();
        invalidate();
    }

    /**
     * One styled piece of text with its paints, words and measured widths, kept in step by update
     * whenever its size changes.
     */
    private class Text {
        private static final int SHRINK_MAX_TIMES = 10;
        private static final float SHRINK_MULTIPLIER = .95f;

        private Paint foreground;
        private Paint background;

        private String[] words;
        private int[] wordWidths;
        private int spaceWidth;

        private int shrinkCounter = 0;

        private float textSize;
        private float strokeSize;
        private float strokeXOffset;
        private float strokeYOffset;

        public Text(String text, Typeface typeface, int textSize, int textColor, int strokeColor, int strokeWidth, int strokeXOffset, int strokeYOffset) {
            this.textSize = textSize;
            this.strokeSize = strokeWidth;
            this.strokeXOffset = strokeXOffset;
            this.strokeYOffset = strokeYOffset;

            foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
            foreground.setTextAlign(Paint.Align.CENTER);
            foreground.setTypeface(typeface);
            foreground.setColor(textColor);
            // The stroke paint only exists for a non-zero stroke width; onDraw skips it when null.
            if (strokeWidth != 0) {
                background = new Paint(Paint.ANTI_ALIAS_FLAG);
                background.setTextAlign(Paint.Align.CENTER);
                background.setStyle(Paint.Style.STROKE);
                background.setTypeface(typeface);
                background.setColor(strokeColor);
            }

            // Splits on single spaces, so two spaces in a row yield an empty word that still takes
            // a space and the stroke padding.
            words = text.split(" ");
            wordWidths = new int[words.length];
            update();
        }

        /**
         * The counter rises on every call, so after ten successful shrinks every later call
         * returns false.
         */
        private boolean shrink() {
            if (shrinkCounter++ < SHRINK_MAX_TIMES) {
                textSize *= SHRINK_MULTIPLIER;
                strokeSize *= SHRINK_MULTIPLIER;
                strokeXOffset *= SHRINK_MULTIPLIER;
                strokeYOffset *= SHRINK_MULTIPLIER;
                update();
                return true;
            }
            return false;
        }

        private void update() {
            foreground.setTextSize(textSize);
            if (background != null) {
                background.setTextSize(textSize);
                background.setStrokeWidth(strokeSize);
            }

            // The space loses one stroke width while each word gains one on each side, e.g. a
            // space of 10 and a word of 50 with stroke 2 become 8 and 54.
            spaceWidth = (int)(foreground.measureText(" ") - strokeSize);
            for (int wordIndex = 0; wordIndex < words.length; ++wordIndex) {
                wordWidths[wordIndex] = (int)(foreground.measureText(words[wordIndex]) + strokeSize * 2);
            }
        }
    }
}
