/*
 * Holds mutable drawing state for rendering: a Style, ready and running flags, four Paint objects,
 * two optional BoundsBox regions and an inversion flag. The default constructor builds fresh
 * paints that are anti-aliased, with subpixel text, kerning and the default typeface; three fill
 * and one strokes. The copy constructor builds new Paint and BoundsBox objects from another state
 * instead of sharing the source's references.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

import logcat.LogPriority;

public class ArtworkRendererState {
    public static final String TAG;

    static {
        // Log tag used when cloning the Style fails in the copy constructor.
        TAG = "rt";
    }

    public Style state;
    public boolean isReady;
    public boolean isRunning;

    public Paint textPaint;
    public Paint titlePaint;
    public Paint subtitlePaint;
    public Paint outlinePaint;

    public BoundsBox primaryBounds;
    public BoundsBox secondaryBounds;

    public boolean isInverted;

    public ArtworkRendererState() {
        this.state = Style.createDefault();
        this.isReady = false;
        this.isRunning = false;

        this.textPaint = new Paint();
        this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(Typeface.DEFAULT);
        this.titlePaint = new Paint();
        this.titlePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.titlePaint.setStyle(Paint.Style.FILL);
        this.titlePaint.setTypeface(Typeface.DEFAULT);
        this.subtitlePaint = new Paint();
        this.subtitlePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.subtitlePaint.setStyle(Paint.Style.FILL);
        this.subtitlePaint.setTypeface(Typeface.DEFAULT);
        this.outlinePaint = new Paint();
        this.outlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // The outline paint is the only one set to STROKE; the other three fill.
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setTypeface(Typeface.DEFAULT);

        this.isInverted = false;
    }

    public ArtworkRendererState(ArtworkRendererState state) {
        try {
            // The Style is cloned, not shared. If clone throws CloneNotSupportedException, the
            // error is logged and a default Style is used, so this constructor does not fail on
            // that case.
            this.state = (Style) state.state.clone();
        } catch (CloneNotSupportedException e) {
            LoggerKt.logLazily(TAG, LogPriority.ERROR, () -> "ArtworkRendererState : Unexpected clone error : " + e);

            this.state = Style.createDefault();
        }
        this.isReady = state.isReady;
        this.isRunning = state.isRunning;
        this.textPaint = new Paint(state.textPaint);
        this.titlePaint = new Paint(state.titlePaint);
        this.subtitlePaint = new Paint(state.subtitlePaint);
        this.outlinePaint = new Paint(state.outlinePaint);
        // Bounds stay null in the copy when the source has none; the default constructor also
        // leaves both null.
        if (state.primaryBounds != null) {
            this.primaryBounds = new BoundsBox(state.primaryBounds);
        }
        if (state.secondaryBounds != null) {
            this.secondaryBounds = new BoundsBox(state.secondaryBounds);
        }
        this.isInverted = state.isInverted;
    }
}
