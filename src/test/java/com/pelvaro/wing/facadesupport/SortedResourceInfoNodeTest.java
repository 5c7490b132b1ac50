/*
 * Checks that SortedResourceInfoNode places records in folders by display path and sorts each
 * level by display name. It also checks that a record added after a read appears in its sorted
 * place at the next read.
 */
package com.pelvaro.wing.facadesupport;

import static com.pelvaro.wing.facadesupport.ResourceInfoTest.attributes;
import static org.junit.Assert.assertEquals;

import com.pelvaro.wing.webpn.ResourceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SortedResourceInfoNodeTest {

    static ResourceInfo app(String name, String path) {
        return new ApplicationInfoImpl(attributes("Citrix.DisplayName", name, "Citrix.DisplayPath", path));
    }

    static List names(ResourceInfo[] infos) {
        List names = new ArrayList();
        for (int i = 0; i < infos.length; i++)
            names.add(infos[i].getDisplayName());
        return names;
    }

    @Test
    public void arrangesByPathAndSortsEachLevelByName() {
        SortedResourceInfoNode root = new SortedResourceInfoNode();
        // A path with or without a leading separator, or with doubled or trailing separators,
        // names the same folder. A null path or a lone separator means the root.
        root.addResourceInfo(new ResourceInfo[] {
            app("Zip", "\\Office\\Tools"), app("Word", "\\Office"), app("Calc", null),
            app("excel", "Office"), app("Chess", "\\Games"), app("Ark", "Office\\\\Tools\\"),
            app("Browser", "\\"), app(null, "\\")});

        // A null name sorts before every other name.
        assertEquals(Arrays.asList(null, "Browser", "Calc"), names(root.getLeafResourcesAsArray()));
        // Subfolders come before a folder's own records and are visited in name order. Names
        // compare without regard to case, so excel comes before Word.
        assertEquals(Arrays.asList("Chess", "Ark", "Zip", "excel", "Word", null, "Browser", "Calc"),
            names(root.getAllResourcesAsArray()));

        // a record added after a read is sorted in at the next read
        root.addResourceInfo(app("Abacus", "\\"));
        assertEquals("Abacus", ((ResourceInfo) root.getLeafResources().get(1)).getDisplayName());
        assertEquals(9, root.getAllResources().size());
    }
}
