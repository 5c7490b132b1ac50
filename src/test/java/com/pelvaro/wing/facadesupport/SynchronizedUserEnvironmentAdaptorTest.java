/*
 * Checks that SynchronizedUserEnvironmentAdaptor hands out its own views of the wrapped adaptor's
 * five state maps and that writes through those views reach the maps. It also checks that commit,
 * destroy and the child lookup pass to the wrapped adaptor. MapAdaptor backs each map getter with
 * its own HashMap and records commit and destroy in flags.
 */
package com.pelvaro.wing.facadesupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelvaro.wing.Component;
import com.pelvaro.wing.UserEnvironmentAdaptor;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SynchronizedUserEnvironmentAdaptorTest {

    /** An adaptor that keeps its state in five maps and records commit and destroy. */
    static class MapAdaptor implements UserEnvironmentAdaptor {
        /**
         * Each map's index matches the position views returns it in, so views[i] can be checked
         * against maps[i].
         */
        final Map[] maps = {new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap()};
        boolean committed;
        boolean destroyed;

        public Map getSessionCache() { return maps[0]; }
        public Map getSessionState() { return maps[1]; }
        public Map getClientSessionState() { return maps[2]; }
        public Map getUserState() { return maps[3]; }
        public Map getDeviceState() { return maps[4]; }
        public void commitState() { committed = true; }
        public boolean isCommitted() { return committed; }
        public void destroy() { destroyed = true; }
        public String getComponentDescription() { return "maps"; }
        public int getComponentVersionMajor() { return 1; }
        public int getComponentVersionMinor() { return 0; }
        public long getComponentRevision() { return 1; }
        public String getComponentVendor() { return "test"; }
        public Component[] getChildComponents() { return new Component[0]; }
    }

    static Map[] views(UserEnvironmentAdaptor a) {
        return new Map[] {a.getSessionCache(), a.getSessionState(), a.getClientSessionState(),
            a.getUserState(), a.getDeviceState()};
    }

    @Test
    public void viewsWriteThroughToTheWrappedMaps() {
        MapAdaptor wrapped = new MapAdaptor();
        SynchronizedUserEnvironmentAdaptor synced = new SynchronizedUserEnvironmentAdaptor(wrapped);
        Map[] views = views(synced);
        Map[] again = views(synced);

        for (int i = 0; i < views.length; i++) {
            views[i].put("key", Integer.valueOf(i));
            assertEquals(Integer.valueOf(i), wrapped.maps[i].get("key"));
            // The view is a different object from the wrapped map, yet the write above landed in
            // that map.
            assertFalse(views[i] == wrapped.maps[i]);
            // A second call to the same getter gives back the same view object rather than a new
            // wrapper.
            assertSame(views[i], again[i]);
        }
    }

    @Test
    public void passesStateCallsThroughAndNamesWrappedAsChild() {
        MapAdaptor wrapped = new MapAdaptor();
        SynchronizedUserEnvironmentAdaptor synced = new SynchronizedUserEnvironmentAdaptor(wrapped);

        assertFalse(synced.isCommitted());
        synced.commitState();
        // isCommitted reads the wrapped adaptor's flag, which commitState set.
        assertTrue(synced.isCommitted());
        synced.destroy();
        assertTrue(wrapped.destroyed);
        // The wrapped adaptor is the only child component.
        assertArrayEquals(new Component[] {wrapped}, synced.getChildComponents());
    }
}
