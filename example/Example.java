/*
 * Builds a provider chain from example/providers.xml and prints it top down. It then puts four
 * sample applications into a SortedResourceInfoNode and prints them in the order that node
 * returns. Last, it persists access preferences and device details into plain HashMaps and
 * recovers them into fresh objects. Layers is the only factory the configuration is expected to
 * name, and main relies on that when it casts each provider to Layer. A Layer made as a
 * transformer keeps the provider below it, while sources and aggregators keep null, which ends the
 * walk.
 */
import com.pelvaro.wing.StaticEnvironmentAdaptor;
import com.pelvaro.wing.config.GlobalConfiguration;
import com.pelvaro.wing.core.Aggregator;
import com.pelvaro.wing.core.AggregatorFactory;
import com.pelvaro.wing.core.Provider;
import com.pelvaro.wing.core.Source;
import com.pelvaro.wing.core.SourceFactory;
import com.pelvaro.wing.core.Transformer;
import com.pelvaro.wing.core.TransformerFactory;
import com.pelvaro.wing.facadesupport.AccessPrefsImpl;
import com.pelvaro.wing.facadesupport.ApplicationInfoImpl;
import com.pelvaro.wing.facadesupport.DeviceInfoImpl;
import com.pelvaro.wing.facadesupport.ProviderChainBuilder;
import com.pelvaro.wing.facadesupport.SortedResourceInfoNode;
import com.pelvaro.wing.types.AppDisplaySize;
import com.pelvaro.wing.types.ClientType;
import com.pelvaro.wing.types.ColorDepth;
import com.pelvaro.wing.webpn.ResourceInfo;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Does a caller's part: builds a provider chain from providers.xml, arranges a few application
 * records into a folder tree, and persists and recovers access preferences and device details.
 */
public class Example {

    /** A provider layer of any kind, named by its "name" parameter. */
    public static class Layer implements Source, Aggregator, Transformer {
        /**
         * Taken from the "name" parameter; null when the configuration gives no such parameter,
         * and then printed as "null".
         */
        final String name;
        /**
         * The provider below this one, or null for a source or an aggregator; main follows these
         * links until it reaches null.
         */
        final Provider source;

        Layer(Map params, Provider source) {
            this.name = (String) params.get("name");
            this.source = source;
        }

        public Provider getSource() { return source; }
        public void dispose() { }
    }

    /** The factory that providers.xml names for every layer. */
    public static class Layers implements SourceFactory, TransformerFactory, AggregatorFactory {
        public Source createSource(StaticEnvironmentAdaptor env, GlobalConfiguration config, Map params) {
            // No provider below, so the walk in main stops at a source.
            return new Layer(params, null);
        }
        public Transformer createTransformer(StaticEnvironmentAdaptor env, Provider source, GlobalConfiguration config, Map params) {
            return new Layer(params, source);
        }
        public Aggregator createAggregator(StaticEnvironmentAdaptor env, Provider[] sources, GlobalConfiguration config, Map params) {
            // The aggregator keeps none of its sources, so the printed chain ends at the
            // aggregator and never descends into them.
            return new Layer(params, null);
        }
    }

    /**
     * Each attribute value is wrapped in a one-element array, and the client type goes in as the
     * enum constant itself rather than as text.
     */
    static ResourceInfo app(String name, String path, ClientType client) {
        Map attributes = new HashMap();
        attributes.put("Citrix.DisplayName", new Object[] {name});
        attributes.put("Citrix.DisplayPath", new Object[] {path});
        attributes.put("Citrix.ResourceType", new Object[] {"Citrix.MPS.Application"});
        attributes.put("Citrix.MPS.AccessClient", new Object[] {client});
        return new ApplicationInfoImpl(attributes);
    }

    public static void main(String[] args) throws Exception {
        ProviderChainBuilder builder = new ProviderChainBuilder(new FileInputStream("example/providers.xml"));
        Provider top = builder.buildSourceChain(new StaticEnvironmentAdaptor() { },
            new GlobalConfiguration() { }, "farm", new HashMap());
        System.out.println("Source chain, top down:");
        // Casts every provider to Layer, so a chain holding any other provider type fails here
        // with ClassCastException.
        for (Provider p = top; p != null; p = ((Layer) p).getSource())
            System.out.println("  " + ((Layer) p).name);

        SortedResourceInfoNode root = new SortedResourceInfoNode();
        // Display paths use backslashes, with a lone backslash for the top folder.
        root.addResourceInfo(new ResourceInfo[] {
            app("Word", "\\Office", ClientType.ICA_30), app("Calculator", "\\", ClientType.STREAMING),
            app("Archiver", "\\Office\\Tools", ClientType.STREAMING), app("Chess", "\\Games", ClientType.ICA_30)});
        System.out.println("Applications, sorted:");
        ResourceInfo[] all = root.getAllResourcesAsArray();
        for (int i = 0; i < all.length; i++)
            System.out.println("  " + all[i].getDisplayPath() + " " + all[i].getDisplayName()
                + " (" + all[i].getDefaultAccessMethod() + ")");

        AccessPrefsImpl prefs = new AccessPrefsImpl();
        prefs.setSeamless(Boolean.TRUE);
        prefs.setColorDepth(ColorDepth.TRUE_COLOR);
        prefs.setAppDisplaySize(AppDisplaySize.fromPixels(1280, 1024));
        prefs.setLocale(Locale.UK);
        Map map = new HashMap();
        prefs.persist(map);
        AccessPrefsImpl recovered = new AccessPrefsImpl();
        System.out.println("Access preferences recovered: " + recovered.recover(map));
        System.out.print(recovered);

        DeviceInfoImpl device = new DeviceInfoImpl();
        device.setClientName("desk-07");
        device.setSuppliedAddress("10.0.0.7");
        device.setDisplayWidth(1920);
        device.setDisplayHeight(1080);
        // A fresh map, so recover sees only the entries the device wrote and none of the
        // preference entries.
        map = new HashMap();
        device.persist(map);
        DeviceInfoImpl back = new DeviceInfoImpl();
        System.out.println("Device details recovered: " + back.recover(map));
        System.out.println("  " + back.getClientName() + " at " + back.getAddress(true) + " ("
            + back.getAddress(true).getType() + "), " + back.getDisplayWidth() + "x" + back.getDisplayHeight());
    }
}
