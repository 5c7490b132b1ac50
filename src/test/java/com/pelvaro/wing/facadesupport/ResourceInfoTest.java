/*
 * Checks the resource record classes that are built from attribute maps, in which each key maps to
 * an array of values. It covers how application, document, folder and session records read typed
 * values and defaults, and how the available access methods follow from the resource types and
 * access clients. It also checks that GenericResourceInfoSet holds a record array together with a
 * search status. The attributes helper builds the maps, and methods builds an application from
 * just its types and clients.
 */
package com.pelvaro.wing.facadesupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvaro.wing.Icon;
import com.pelvaro.wing.types.AppDisplaySize;
import com.pelvaro.wing.types.AudioQuality;
import com.pelvaro.wing.types.ClientCookie;
import com.pelvaro.wing.types.ClientType;
import com.pelvaro.wing.types.ColorDepth;
import com.pelvaro.wing.types.EncryptionLevel;
import com.pelvaro.wing.types.FileType;
import com.pelvaro.wing.webpn.AccessMethod;
import com.pelvaro.wing.webpn.ApplicationInfo;
import com.pelvaro.wing.webpn.DocumentInfo;
import com.pelvaro.wing.webpn.ResourceInfo;
import com.pelvaro.wing.webpn.SearchStatus;
import com.pelvaro.wing.webpn.SessionInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ResourceInfoTest {

    /**
     * The resource-type values for an application and for a document.
     */
    static final String APP = "Citrix.MPS.Application";
    static final String DOC = "Citrix.MPS.Document";

    // an attribute map from key/value pairs; a value that is not already an array is wrapped in one
    static Map attributes(Object... pairs) {
        Map map = new HashMap();
        for (int i = 0; i < pairs.length; i += 2)
            map.put(pairs[i], pairs[i + 1] instanceof Object[] ? pairs[i + 1] : new Object[] {pairs[i + 1]});
        return map;
    }

    static AccessMethod[] methods(Object types, Object clients) {
        return new ApplicationInfoImpl(attributes("Citrix.ResourceType", types,
            "Citrix.MPS.AccessClient", clients)).getAvailableAccessMethods();
    }

    @Test
    public void applicationReadsItsAttributes() {
        Icon icon = new Icon();
        ClientCookie[] cookies = {new ClientCookie()};
        FileType[] fileTypes = {new FileType(), new FileType()};
        EncryptionLevel encryption = new EncryptionLevel();
        ApplicationInfo app = new ApplicationInfoImpl(attributes(
            "Citrix.Id", "app1", "Citrix.DisplayName", "Word", "Citrix.Description", "Editor",
            "Citrix.DisplayIcon", icon, "Citrix.IdAtSource", "word.exe",
            "Citrix.MPS.ColorDepth", ColorDepth.TRUE_COLOR,
            "Citrix.MPS.AppDisplaySize", AppDisplaySize.fromPixels(800, 600),
            "Citrix.MPS.AudioQuality", AudioQuality.HIGH, "Citrix.MPS.Encryption", encryption,
            "Citrix.MPS.SSLEnabled", "TRUE", "Citrix.MPS.Cookies", new Object[] {cookies},
            "Citrix.MPS.ShowOnDesktop", "true", "Citrix.MPS.StartMenu.Show", "yes",
            "Citrix.MPS.StartMenu.Root", "Programs", "Citrix.MPS.StartMenu.Path", "Office",
            "Citrix.MPS.PlaysFileType", fileTypes,
            "Citrix.MPS.AccessClient", new Object[] {ClientType.ICA_30, ClientType.STREAMING},
            "Citrix.MPS.AppIsDesktop", "true", "Citrix.MPS.RemoteAccessEnabled", "true",
            "Citrix.MPS.SequenceNumber", Integer.valueOf(7), "Citrix.MPS.ServerType", "win"));

        assertEquals("app1", app.getId());
        assertEquals("Word", app.getDisplayName());
        assertEquals("Editor", app.getDescription());
        assertSame(icon, app.getIcon());
        assertEquals("word.exe", app.getInternalAppName());
        assertSame(ColorDepth.TRUE_COLOR, app.getColorDepth());
        assertEquals(AppDisplaySize.fromPixels(800, 600), app.getDisplaySize());
        assertSame(AudioQuality.HIGH, app.getAudioQuality());
        assertSame(encryption, app.getEncryptionLevel());
        // A value written in capitals reads as true for SSL, while yes for the start menu reads as
        // false below.
        assertTrue(app.getSSLEnabled());
        // The cookie array was wrapped as one value, so the getter returns that array itself.
        assertSame(cookies, app.getClientCookies());
        assertTrue(app.getShowOnDesktop());
        assertFalse(app.getShowOnStartMenu());
        assertEquals("Programs", app.getStartMenuRoot());
        assertEquals("Office", app.getStartMenuPath());
        // The two file types were given as the value list itself and are compared by content.
        assertArrayEquals(fileTypes, app.getFileTypes());
        assertArrayEquals(new ClientType[] {ClientType.ICA_30, ClientType.STREAMING}, app.getClientTypes());
        assertTrue(app.getAppIsDesktop());
        assertTrue(app.getRemoteAccessEnabled());
        assertEquals(7, app.getSequenceNumber());
        assertEquals("win", app.getServerType());
    }

    @Test
    public void absentAttributesGiveDefaults() {
        // The sequence number is given as a string, and it reads as 0 below, the same as an absent
        // one.
        ApplicationInfo app = new ApplicationInfoImpl(attributes("Citrix.MPS.SequenceNumber", "5"));

        // An absent id reads as null, while an absent description reads as an empty string.
        assertNull(app.getId());
        assertEquals("", app.getDescription());
        assertTrue(app.isEnabled());
        assertFalse(app.getSSLEnabled());
        // Absent list attributes give empty arrays, while the raw attribute lookup below gives
        // null.
        assertEquals(0, app.getClientCookies().length);
        assertEquals(0, app.getFileTypes().length);
        assertEquals(0, app.getClientTypes().length);
        assertEquals(0, app.getSequenceNumber());
        assertNull(app.getAttributeValues("Citrix.MPS.PlaysFileType"));
    }

    @Test
    public void accessMethodsFollowTypesAndClients() {
        // The clients list streaming first, yet display comes first in the result, so the order
        // follows the access method and not the attribute order. Here the default method is
        // display, the first entry.
        ApplicationInfo both = new ApplicationInfoImpl(attributes(
            "Citrix.ResourceType", new Object[] {APP, DOC},
            "Citrix.MPS.AccessClient", new Object[] {ClientType.STREAMING, ClientType.ICA_30}));
        assertArrayEquals(new AccessMethod[] {AccessMethod.DISPLAY, AccessMethod.STREAM, AccessMethod.LOCATION},
            both.getAvailableAccessMethods());
        assertSame(AccessMethod.DISPLAY, both.getDefaultAccessMethod());
        assertTrue(both.isAccessMethodAvailable(AccessMethod.LOCATION));

        // A desktop with two streaming clients gives a single stream entry, so a repeated client
        // adds no repeated method.
        assertArrayEquals(new AccessMethod[] {AccessMethod.STREAM},
            methods("Citrix.MPS.Desktop", new Object[] {ClientType.STREAMING, ClientType.STREAMING}));
        // clients count only for an application or a desktop
        assertArrayEquals(new AccessMethod[] {AccessMethod.LOCATION}, methods(DOC, ClientType.ICA_30));
        // A folder type gives no methods at all, even with a client listed.
        assertArrayEquals(new AccessMethod[0], methods("Citrix.MPS.Folder", ClientType.ICA_30));

        ApplicationInfo none = new ApplicationInfoImpl(attributes());
        // With no types and no clients, the default method is null.
        assertNull(none.getDefaultAccessMethod());
        assertFalse(none.isAccessMethodAvailable(AccessMethod.DISPLAY));
    }

    @Test
    public void documentGivesItsLaunchingAppOnlyWhenDisplayedOrStreamed() {
        // The launching application takes its internal name from the document's own source id.
        DocumentInfo doc = new DocumentInfoImpl(attributes(
            "Citrix.ResourceType", new Object[] {APP, DOC}, "Citrix.MPS.AccessClient", ClientType.STREAMING,
            "Citrix.AccessURL", "http://files/report.doc", "Citrix.IdAtSource", "report"));
        assertEquals("http://files/report.doc", doc.getDocumentURL());
        assertEquals("report", doc.getInternalDocName());
        assertEquals("report", doc.getLaunchingAppInfo().getInternalAppName());

        // A record whose only type is the document gets just the location method, and so no
        // launching application.
        assertNull(new DocumentInfoImpl(attributes("Citrix.ResourceType", DOC)).getLaunchingAppInfo());
    }

    @Test
    public void folderHasDesktopOnlyForExactlyTrue() {
        assertTrue(new FolderInfoImpl(attributes("Citrix.MPS.FolderHasDesktop", "true")).getFolderHasDesktop());
        // TRUE in capitals reads as false here, unlike the SSL flag read above.
        assertFalse(new FolderInfoImpl(attributes("Citrix.MPS.FolderHasDesktop", "TRUE")).getFolderHasDesktop());
        assertFalse(new FolderInfoImpl(attributes()).getFolderHasDesktop());
    }

    @Test
    public void sessionGivesItsInitialAppOnlyWithADisplaySize() {
        SessionInfo session = new SessionInfoImpl(attributes(
            "Citrix.MPS.SessionId", "s7", "Citrix.MPS.HostId", "srv1", "Citrix.MPS.HostId.Type", "name",
            "Citrix.IdAtSource", "word.exe", "Citrix.MPS.AppDisplaySize", AppDisplaySize.fromString("75%")));
        assertEquals("s7", session.getSessionId());
        assertEquals("srv1", session.getHostId());
        assertEquals("name", session.getHostIdType());
        // The initial application takes its internal name and display size from the session's own
        // attributes.
        assertEquals("word.exe", session.getInitialAppInfo().getInternalAppName());
        assertEquals(AppDisplaySize.fromString("75%"), session.getInitialAppInfo().getDisplaySize());

        // Without a display size attribute there is no initial application, even though a session
        // id is set.
        assertNull(new SessionInfoImpl(attributes("Citrix.MPS.SessionId", "s8")).getInitialAppInfo());
    }

    @Test
    public void resultSetHandsBackRecordsWithStatus() {
        ApplicationInfo[] apps = {new ApplicationInfoImpl(attributes("Citrix.Id", "a"))};
        GenericResourceInfoSet ok = new GenericResourceInfoSet(apps);
        assertSame(apps, ok.getApps());
        // getApps and getResources both give back the very array passed in.
        assertSame(apps, ok.getResources());
        // The one-argument constructor sets the status to OK.
        assertSame(SearchStatus.OK, ok.getStatus());

        SessionInfo[] sessions = {new SessionInfoImpl(attributes())};
        GenericResourceInfoSet failed = new GenericResourceInfoSet(sessions, SearchStatus.FAILED);
        assertSame(sessions, failed.getSessions());
        assertSame(SearchStatus.FAILED, failed.getStatus());
    }

    @Test
    public void resultSetRefusesNullArrayOrStatus() {
        // A null record array or a null status each make the two-argument constructor throw.
        Object[][] args = {{null, SearchStatus.OK}, {new ResourceInfo[0], null}};
        for (int i = 0; i < args.length; i++) {
            try {
                new GenericResourceInfoSet((ResourceInfo[]) args[i][0], (SearchStatus) args[i][1]);
                fail("accepted case " + i);
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            new GenericResourceInfoSet(null);
            fail("accepted a null array");
        } catch (IllegalArgumentException expected) {
        }
    }
}
