/*
 * These tests run the text.appearance classes against real styles: paint updates, font fetching
 * with fallbacks, stale callbacks, faked bold and italic, attribute resolution and font-scale
 * thresholds. Posted callbacks are run by idling the main looper before checking.
 */
package text.appearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;

import androidx.appcompat.widget.z0_2;

import com.nwebb.mtglifecounter.R;

import fonts.FontResources;

import helper.HelperHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import styles.Styleable;

/** Jobs 11-13: the text.appearance library on real styles. */
@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps what it is told. */
    private static final class Result extends TypefaceCallback {
        Typeface typeface;
        Integer failure;

        @Override
        public void onFontRetrieved(Typeface typeface, boolean immediate) {
            this.typeface = typeface;
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            failure = reason;
        }
    }

    /** Keeps fake bold, which the host's paint drops. */
    private static final class Paint extends TextPaint {
        boolean fakeBold;

        @Override
        public void setFakeBoldText(boolean fakeBold) {
            this.fakeBold = fakeBold;
        }
    }

    /**
     * Callbacks are posted to the main looper, so tests idle before reading results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appearanceSetsThePaint() {
        TextAppearance appearance = new TextAppearance(context, R.style.LifeTotalText);
        TextPaint paint = new TextPaint();
        Result result = new Result();
        // The idle is needed before checking because the callback result is posted. The expected
        // numbers come from the LifeTotalText style.
        appearance.updateDrawState(context, paint, result);
        idle();
        assertEquals(48f, paint.getTextSize(), 0f);
        assertEquals(0xFF222222, paint.getColor());
        assertEquals(0x80000000, shadowOf(paint).getShadowColor());
        assertEquals(3f, shadowOf(paint).getShadowRadius(), 0f);
        assertEquals(1.5f, shadowOf(paint).getShadowDx(), 0f);
        assertEquals(2.5f, shadowOf(paint).getShadowDy(), 0f);
        assertEquals(0.1f, paint.getLetterSpacing(), 1e-6f);
        // The paint and the callback must both hold the appearance's own typeface object.
        assertSame(appearance.typeface, paint.getTypeface());
        assertSame(appearance.typeface, result.typeface);
    }

    @Test
    public void theOwnFontWinsOverTheFamilyAndShowsOnTheHost() {
        // The README's example.
        HelperHost label = new HelperHost(context);
        TextAppearance appearance = new TextAppearance(context, R.style.LifeTotalText);
        TextPaint paint = new TextPaint();
        // Both calls target the same label. After idling, the label, the paint and the appearance
        // must share one typeface.
        appearance.updateDrawState(context, paint, new FontCallback(label, Typeface.DEFAULT));
        appearance.fetchFontAsync(context, new FontCallback(label, Typeface.DEFAULT));
        idle();

        // The expected face is the style's font resource with bold italic applied.
        Typeface font = Typeface.create(FontResources.getFont(context, R.font.life_total), Typeface.BOLD_ITALIC);
        assertEquals(font, label.getTypeface());
        assertSame(appearance.typeface, label.getTypeface());
        assertSame(appearance.typeface, paint.getTypeface());
        // This makes sure the serif family with the same style is a different face, so the
        // equality above can only come from the font resource.
        assertFalse(Typeface.create("serif", Typeface.BOLD_ITALIC).equals(font));
    }

    @Test
    public void withoutItsFontTheFamilyThenTheGenericFaceIsUsed() {
        TextAppearance named = new TextAppearance(context, android.R.style.TextAppearance_Material_Button);
        // This appearance has no font resource, so the typeface is built from its family name.
        named.ensureDefaultTypeface();
        assertEquals(Typeface.create("sans-serif-medium", Typeface.NORMAL), named.typeface);
        TextAppearance unnamed = new TextAppearance(context, android.R.style.TextAppearance);
        Result result = new Result();
        // No idle is needed here: the test expects the result to be delivered before
        // fetchFontAsync returns.
        unnamed.fetchFontAsync(context, result);
        assertEquals(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), result.typeface);
    }

    @Test
    public void aFailedLoadFallsBackToTheHostsTypeface() {
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Material_Button);
        HelperHost label = new HelperHost(context);
        // The Button appearance has no font resource, so the label is expected to get the
        // callback's fallback, and fontLoaded to end true anyway.
        appearance.fetchFontAsync(context, new FontCallback(label, Typeface.MONOSPACE));
        idle();
        assertEquals(Typeface.MONOSPACE, label.getTypeface());
        assertTrue(appearance.fontLoaded);

        Result restricted = new Result();
        // With a restricted package context the fetch is expected to report failure -4.
        new TextAppearance(context, R.style.LifeTotalText).fetchFontAsync(restrictedContext(), restricted);
        idle();
        assertEquals(Integer.valueOf(-4), restricted.failure);
    }

    private Context restrictedContext() {
        try {
            return context.createPackageContext(context.getPackageName(), Context.CONTEXT_RESTRICTED);
        } catch (Exception e) {
            // The checked exception is wrapped so that the test fails with its cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLateFontFromACancelledCallbackIsIgnored() {
        HelperHost label = new HelperHost(context);
        FontCallback older = new FontCallback(label, Typeface.DEFAULT);
        // older is installed as the current callback. A callback built afterwards is then expected
        // to take over: its SERIF shows, and older's MONOSPACE, arriving later, is dropped.
        label.helper.fontCallback = older;
        new FontCallback(label, Typeface.DEFAULT).onFontRetrieved(Typeface.SERIF, false);
        older.onFontRetrieved(Typeface.MONOSPACE, false);
        assertEquals(Typeface.SERIF, label.getTypeface());
    }

    @Test
    public void missingBoldAndItalicAreFakedAndUnsetSpacingIsKept() {
        TextAppearance appearance = new TextAppearance(context, R.style.LifeTotalText);
        Paint paint = new Paint();
        // DEFAULT lacks both the bold and the italic the style asks for, so bold is faked and the
        // skew is set to -0.25. DEFAULT_BOLD turns fake bold off, but the skew stays because it is
        // still not italic.
        appearance.applyToPaint(paint, Typeface.DEFAULT);
        assertTrue(paint.fakeBold);
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
        appearance.applyToPaint(paint, Typeface.DEFAULT_BOLD);
        assertFalse(paint.fakeBold);
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);

        paint.setLetterSpacing(0.3f);
        // The framework appearance sets no letter spacing, so the 0.3 already on the paint is
        // kept. It asks for no italic, so the skew returns to 0.
        new TextAppearance(context, android.R.style.TextAppearance).applyToPaint(paint, Typeface.DEFAULT);
        assertEquals(0.3f, paint.getLetterSpacing(), 1e-6f);
        assertEquals(0f, paint.getTextSkewX(), 0f);
    }

    @Test
    public void attributesResolveFromResourcesThenTheArray() {
        TypedArray own = context.obtainStyledAttributes(R.style.LifeTotalText, Styleable.TEXT_APPEARANCE);
        // Index 3 is textColor in Styleable.TEXT_APPEARANCE.
        assertEquals(ColorStateList.valueOf(0xFF222222).getDefaultColor(),
                AttributeResolver.resolveColorStateList(context, own, 3).getDefaultColor());
        // This style sets no background, so every resolver given this array is expected to return
        // null.
        TypedArray none = context.obtainStyledAttributes(R.style.LifeTotalText, new int[] {android.R.attr.background});
        assertNull(AttributeResolver.resolveColorStateList(context, none, 0));
        TypedArray framework = context.obtainStyledAttributes(android.R.style.TextAppearance, Styleable.TEXT_APPEARANCE);
        // The framework appearance's text colour resolves to a stateful list when read through
        // z0_2.
        ColorStateList stateful = AttributeResolver.resolveColorStateListCompat(context, new z0_2(framework), 3);
        assertTrue(stateful.isStateful());
        assertNull(AttributeResolver.resolveColorStateListCompat(context, new z0_2(none), 0));
        TypedArray button = context.obtainStyledAttributes(android.R.style.Widget_Button,
                new int[] {android.R.attr.background});
        assertNotNull(AttributeResolver.resolveDrawable(context, button, 0));
        assertNull(AttributeResolver.resolveDrawable(context, none, 0));
    }

    @Test
    public void fontScaleThresholdsAreInclusive() {
        // Each row holds a scale, the expected large result and the expected extra-large result.
        // 1.3 is the first large scale and 2 the first extra-large one, and 1.29 is neither.
        float[][] scales = {{1.29f, 0, 0}, {1.3f, 1, 0}, {1.99f, 1, 0}, {2f, 1, 1}};
        for (float[] scale : scales) {
            RuntimeEnvironment.setFontScale(scale[0]);
            // The application is fetched again after each scale change.
            Context scaled = RuntimeEnvironment.getApplication();
            assertEquals(scale[1] == 1, AttributeResolver.isLargeFontScale(scaled));
            assertEquals(scale[2] == 1, AttributeResolver.isExtraLargeFontScale(scaled));
        }
    }
}
