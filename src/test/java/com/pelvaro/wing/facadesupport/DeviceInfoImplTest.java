/*
 * Checks that device details are validated when set, that addresses carry a type, how the supplied
 * or the detected address is chosen, and that details survive a persist and recover round trip
 * through a map. recover either applies every key or none. The tests share no state, and each
 * builds its own device object.
 */
package com.pelvaro.wing.facadesupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvaro.wing.types.Address;
import com.pelvaro.wing.types.AddressType;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DeviceInfoImplTest {

    @Test
    public void keepsDetailsAndRecoversThemFromAMap() throws Exception {
        DeviceInfoImpl device = new DeviceInfoImpl();
        // The name mixes letters, digits, an underscore and a hyphen, all of which setClientName
        // accepts.
        device.setClientName("Desk_07-b");
        device.setDetectedAddress("127.0.0.1");
        device.setSuppliedAddress("fe80::1");
        device.setDisplayWidth(1600);
        device.setDisplayHeight(900);

        // The loopback literal given as the detected address is reported as the local host's own
        // address.
        assertEquals(InetAddress.getLocalHost().getHostAddress(), device.getDetectedAddress().toString());
        // getAddress(true) gives the supplied address and getAddress(false) the detected one. Each
        // returns the same object that the matching getter returns.
        assertSame(device.getSuppliedAddress(), device.getAddress(true));
        assertSame(device.getDetectedAddress(), device.getAddress(false));

        Map map = new HashMap();
        device.persist(map);
        DeviceInfoImpl back = new DeviceInfoImpl();
        assertTrue(back.recover(map));
        assertEquals("Desk_07-b", back.getClientName());
        assertEquals(device.getDetectedAddress().toString(), back.getDetectedAddress().toString());
        // The round trip carries the address type, not just its text.
        assertSame(device.getDetectedAddress().getType(), back.getDetectedAddress().getType());
        assertEquals("fe80::1", back.getSuppliedAddress().toString());
        assertSame(AddressType.IPV6, back.getSuppliedAddress().getType());
        assertEquals(1600, back.getDisplayWidth());
        assertEquals(900, back.getDisplayHeight());
    }

    @Test
    public void addressTypeAndBestAddress() throws Exception {
        DeviceInfoImpl device = new DeviceInfoImpl();
        device.setDetectedAddress("10.1.2.3");
        device.setSuppliedAddress("desk7.example.com");
        assertSame(AddressType.IPV4, device.getDetectedAddress().getType());
        assertSame(AddressType.HOST_NAME, device.getSuppliedAddress().getType());

        // With no supplied address, asking for it falls back to the detected address. With neither
        // address set, the result is null.
        device.setSuppliedAddress((String) null);
        assertEquals("10.1.2.3", device.getAddress(true).toString());
        device.setDetectedAddress((String) null);
        assertNull(device.getAddress(false));
    }

    @Test
    public void setClientNameRefusesBadNames() {
        // A null name, an empty name, one with a space, one with a slash and a 21-letter name are
        // all refused.
        String[] bad = {null, "", "desk 7", "desk/7", "ABCDEFGHIJKLMNOPQRSTU"};
        DeviceInfoImpl device = new DeviceInfoImpl();
        for (int i = 0; i < bad.length; i++) {
            try {
                device.setClientName(bad[i]);
                fail("accepted " + bad[i]);
            } catch (IllegalArgumentException expected) {
            }
        }
        // After every refusal the default name is still in place.
        assertEquals("WING_unknown", device.getClientName());
    }

    @Test
    public void recoverIsAllOrNothing() throws Exception {
        // Each pair names a key to drop (null value) or overwrite in an otherwise valid map, where
        // the display size is written as width, x, height.
        String[][] bad = {{"ClientName", null}, {"ClientName", "bad name"}, {"DispSize", null},
            {"DispSize", "75%"}, {"DispSize", "wide"}};
        for (int i = 0; i < bad.length; i++) {
            Map map = new HashMap();
            map.put("ClientName", "other");
            map.put("DetectedAddr", "10.9.9.9");
            map.put("DispSize", "640x480");
            if (bad[i][1] == null)
                map.remove(bad[i][0]);
            else
                map.put(bad[i][0], bad[i][1]);
            DeviceInfoImpl device = new DeviceInfoImpl();
            device.setDetectedAddress(new Address("10.1.1.1"));

            assertFalse(bad[i][0] + "=" + bad[i][1], device.recover(map));
            assertEquals("WING_unknown", device.getClientName());
            assertEquals("10.1.1.1", device.getDetectedAddress().toString());
            // The width stays at its default of 1024, so the valid size in the map was not applied
            // before the bad key was found.
            assertEquals(1024, device.getDisplayWidth());
        }
    }
}
