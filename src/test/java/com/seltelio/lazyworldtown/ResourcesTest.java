/*
 * Robolectric tests that check that the app's manifest entries, themes and ad-related resources
 * resolve as expected. The window helper reads three window flags from a style, and the manifest
 * test compares them for two themes. The ads test checks a range of strings and reads an in-memory
 * attribute set through the AdsAttrs styleable.
 */
package com.seltelio.lazyworldtown;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Robolectric's application context, shared by both tests and the helper.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the fullscreen, no-title and translucent flags of the style, in that order, each
     * false when the style leaves it unset.
     */
    private boolean[] window(int style) {
        var a = context.obtainStyledAttributes(style, new int[] {
                android.R.attr.windowFullscreen, android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent});
        return new boolean[] {a.getBoolean(0, false), a.getBoolean(1, false), a.getBoolean(2, false)};
    }

    @Test
    public void manifest() throws Exception {
        PackageManager pm = context.getPackageManager();
        var info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals("Program", info.loadLabel(pm));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(11020000, info.metaData.getInt("com.google.android.gms.version"));
        // The formatted message must begin with the substituted label followed by a space, so its
        // placeholder is expected at the very start.
        assertTrue(context.getString(R.string.common_google_play_services_unknown_issue, "Program").startsWith("Program "));
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The selector theme must be fullscreen and untitled but not translucent.
        assertArrayEquals(new boolean[] {true, true, false}, window(R.style.UnityThemeSelector));
        assertArrayEquals(new boolean[] {false, true, true}, window(R.style.Theme_IAPTheme));
    }

    @Test
    public void ads() {
        // Walks every resource id from s1 up to s7, so it relies on those ids being contiguous
        // strings, each of which must be non-empty.
        for (int id = R.string.s1; id <= R.string.s7; id++) assertFalse(context.getString(id).isEmpty());
        // Builds the attributes in memory, the way a layout would supply them, and resolves them
        // against AdsAttrs.
        var a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "banner").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("banner", a.getString(R.styleable.AdsAttrs_adSize));
        // adSizes was not supplied, so it reads null.
        assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
