/*
 * Checks that the read-only wrappers for access preferences and device details show later changes
 * to the wrapped object and refuse every setter of their interface. assertSettersRefused finds the
 * setters by reflection, so a setter added to either interface is covered without changing the
 * tests.
 */
package com.pelvaro.wing.facadesupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvaro.wing.AccessPrefs;
import com.pelvaro.wing.DeviceInfo;
import com.pelvaro.wing.types.ColorDepth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Test;

public class ReadOnlyWrapperTest {

    // calls every setter the interface declares on the wrapper and expects each to be refused
    static void assertSettersRefused(Class type, Object wrapper) throws Exception {
        Method[] methods = type.getMethods();
        int setters = 0;
        for (int i = 0; i < methods.length; i++) {
            if (!methods[i].getName().startsWith("set"))
                continue;
            setters++;
            // Takes the first parameter, so every method whose name starts with set must have at
            // least one.
            Class param = methods[i].getParameterTypes()[0];
            try {
                // A long parameter gets a boxed 1, since reflection cannot unbox null; any other
                // parameter gets null.
                methods[i].invoke(wrapper, new Object[] {param == long.class ? Long.valueOf(1) : null});
                fail(methods[i] + " accepted a change");
            } catch (InvocationTargetException e) {
                assertTrue(methods[i].toString(), e.getCause() instanceof UnsupportedOperationException);
            }
        }
        // Makes the check fail if no setters are found, instead of passing with nothing checked.
        assertTrue(setters > 0);
    }

    @Test
    public void accessPrefsWrapperReadsThroughAndRefusesChanges() throws Exception {
        AccessPrefsImpl prefs = AccessPrefsImplTest.fullPrefs();
        AccessPrefsReadOnlyWrapper readOnly = new AccessPrefsReadOnlyWrapper(prefs);
        // The change is made after wrapping, so the getter below proves that the wrapper reads
        // through to the object and keeps no copy.
        prefs.setColorDepth(ColorDepth.COLORS_256);

        assertSame(ColorDepth.COLORS_256, readOnly.getColorDepth());
        // prefs.equals is given the wrapper, so the preferences' equality must accept a wrapper
        // that shows equal values.
        assertEquals(prefs, readOnly);
        assertSettersRefused(AccessPrefs.class, readOnly);
        assertSame(ColorDepth.COLORS_256, prefs.getColorDepth());
    }

    @Test
    public void deviceInfoWrapperReadsThroughAndRefusesChanges() throws Exception {
        DeviceInfoImpl device = new DeviceInfoImpl();
        DeviceInfoReadOnlyWrapper readOnly = new DeviceInfoReadOnlyWrapper(device);
        device.setClientName("desk7");
        device.setSuppliedAddress("desk7.example.com");
        device.setDetectedAddress("10.0.0.7");

        assertEquals("desk7", readOnly.getClientName());
        assertSame(device.getSuppliedAddress(), readOnly.getAddress(true));
        assertSame(device.getDetectedAddress(), readOnly.getAddress(false));
        // 768 is the device's default height, since nothing set it.
        assertEquals(768, readOnly.getDisplayHeight());
        assertSettersRefused(DeviceInfo.class, readOnly);
        assertEquals("desk7", device.getClientName());
    }
}
