/*
 * Checks that access preferences survive a round trip through a plain map via persist and recover,
 * that equals, hashCode and toString follow every field, and that recover and setClientType refuse
 * bad input without changing anything. fullPrefs builds the fully set object that these tests and
 * ReadOnlyWrapperTest start from. The map-based tests build their starting map by persisting a
 * fresh, unset object and then changing a single key.
 */
package com.pelvaro.wing.facadesupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvaro.wing.types.AppDisplaySize;
import com.pelvaro.wing.types.AudioQuality;
import com.pelvaro.wing.types.BandwidthProfile;
import com.pelvaro.wing.types.ClearTypeRemoting;
import com.pelvaro.wing.types.ClientType;
import com.pelvaro.wing.types.ColorDepth;
import com.pelvaro.wing.types.KeyPassthroughOption;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class AccessPrefsImplTest {

    /**
     * Every field gets a value unlike its unset default, so a field lost on the round trip or
     * ignored by equals shows up as a failure. Each call returns a new object, which lets a test
     * compare a changed object with a fresh copy.
     */
    static AccessPrefsImpl fullPrefs() {
        AccessPrefsImpl prefs = new AccessPrefsImpl();
        prefs.setSeamless(Boolean.TRUE);
        prefs.setAppDisplaySize(AppDisplaySize.fromPixels(1280, 1024));
        prefs.setBandwidthProfile(BandwidthProfile.LOW);
        prefs.setColorDepth(ColorDepth.HIGH_COLOR);
        prefs.setAudioQuality(AudioQuality.MEDIUM);
        prefs.setClientType(ClientType.STREAMING);
        prefs.setPrinterEnabled(Boolean.TRUE);
        prefs.setSpecialFolderRedirectionEnabled(Boolean.FALSE);
        prefs.setCOMPortEnabled(Boolean.TRUE);
        prefs.setVirtualCOMPortEnabled(Boolean.FALSE);
        prefs.setKeyPassthroughOption(KeyPassthroughOption.FULL_SCREEN_ONLY);
        prefs.setSmartCardAuth(Boolean.TRUE);
        prefs.setPassthroughAuth(Boolean.FALSE);
        prefs.setSSPIAuth(Boolean.TRUE);
        prefs.setLocale(new Locale("en", "GB"));
        prefs.setAllowFontSmoothing(ClearTypeRemoting.CLEAR_TYPE);
        return prefs;
    }

    @Test
    public void persistedPrefsRecoverEqual() {
        AccessPrefsImpl prefs = fullPrefs();
        Map map = new HashMap();
        prefs.persist(map);
        AccessPrefsImpl back = new AccessPrefsImpl();

        assertTrue(back.recover(map));
        assertEquals(prefs, back);
        assertEquals(prefs.hashCode(), back.hashCode());
        assertSame(ClearTypeRemoting.CLEAR_TYPE, back.getAllowFontSmoothing());
        assertEquals(prefs.toString(), back.toString());
        // The locale is written as language and country joined by a hyphen, and the match includes
        // the line ending.
        assertTrue(back.toString().contains("Locale: en-GB\n"));
    }

    @Test
    public void unsetPrefsPersistAsEmptyAndRecoverUnset() {
        Map map = new HashMap();
        new AccessPrefsImpl().persist(map);
        // An unset locale is stored as an empty string rather than left out, and recover still
        // accepts that map below.
        assertEquals("", map.get("Locale"));

        AccessPrefsImpl back = fullPrefs();
        // Recovering from an all-unset map clears the values fullPrefs set instead of keeping
        // them, so the result equals a fresh object.
        assertTrue(back.recover(map));
        assertEquals(new AccessPrefsImpl(), back);
        assertNull(back.getSeamless());
        assertNull(back.getAppDisplaySize());
        assertTrue(back.toString().contains("Locale: null\n"));
    }

    @Test
    public void equalsAndHashCodeNoticeEachKindOfField() {
        AccessPrefsImpl seamless = fullPrefs();
        seamless.setSeamless(Boolean.FALSE);
        AccessPrefsImpl clientType = fullPrefs();
        clientType.setClientType(ClientType.ICA_30);
        AccessPrefsImpl size = fullPrefs();
        // The size differs from fullPrefs by one pixel in height only, so equals must compare both
        // dimensions.
        size.setAppDisplaySize(AppDisplaySize.fromString("1280x1023"));
        AccessPrefsImpl fontSmoothing = fullPrefs();
        fontSmoothing.setAllowFontSmoothing(null);

        AccessPrefsImpl prefs = fullPrefs();
        assertFalse(prefs.equals(seamless) || prefs.equals(clientType) || prefs.equals(size));
        assertFalse(prefs.equals(fontSmoothing));
        assertFalse(prefs.hashCode() == seamless.hashCode());
        assertFalse(prefs.equals(null));
    }

    @Test
    public void recoverIsAllOrNothing() {
        // Each pair names a key and the value to put there, or null to drop the key. The other
        // keys keep the valid values that an unset object persists, so each case tests one bad key
        // alone.
        String[][] bad = {{"Seamless", null}, {"Locale", null}, {"AppDispSize", "big"},
            {"AppDispSize", "50"}, {"ColorDepth", "PURPLE"}, {"ClientType", "telnet"},
            {"Locale", "zz-GB"}, {"Locale", "en-QQ"}, {"FontSmoothingType", "blurry"}};
        for (int i = 0; i < bad.length; i++) {
            Map map = new HashMap();
            new AccessPrefsImpl().persist(map);
            if (bad[i][1] == null)
                map.remove(bad[i][0]);
            else
                map.put(bad[i][0], bad[i][1]);
            AccessPrefsImpl prefs = fullPrefs();

            assertFalse(bad[i][0] + "=" + bad[i][1], prefs.recover(map));
            // Comparing with a fresh fullPrefs shows that no field was overwritten before the bad
            // key was found.
            assertEquals(fullPrefs(), prefs);
            assertSame(ClearTypeRemoting.CLEAR_TYPE, prefs.getAllowFontSmoothing());
        }
    }

    @Test
    public void setClientTypeRefusesNull() {
        AccessPrefsImpl prefs = new AccessPrefsImpl();
        try {
            prefs.setClientType(null);
            fail("accepted null");
        } catch (IllegalArgumentException expected) {
        }
        // The default client type stays in place after the refused null.
        assertSame(ClientType.ICA_30, prefs.getClientType());
    }
}
