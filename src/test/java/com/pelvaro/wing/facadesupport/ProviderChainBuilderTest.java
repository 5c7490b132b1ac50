/*
 * Checks how ProviderChainBuilder reads an XML chain group and stacks providers. Each source or
 * aggregator is made by its named factory and then wrapped by every transformer of each chain it
 * references, and the global chain wraps a provider that is already built. Layer and Layers stand
 * in for every kind of provider, and a disposed layer records its name parameter in the shared
 * disposed list. Missing or empty names and malformed XML are refused by the constructor with an
 * IOException. An unknown source type, chain reference or factory class surfaces only when a chain
 * is built.
 */
package com.pelvaro.wing.facadesupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvaro.wing.StaticEnvironmentAdaptor;
import com.pelvaro.wing.config.ConfigurationException;
import com.pelvaro.wing.config.GlobalConfiguration;
import com.pelvaro.wing.core.Aggregator;
import com.pelvaro.wing.core.AggregatorFactory;
import com.pelvaro.wing.core.Provider;
import com.pelvaro.wing.core.Source;
import com.pelvaro.wing.core.SourceFactory;
import com.pelvaro.wing.core.Transformer;
import com.pelvaro.wing.core.TransformerFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ProviderChainBuilderTest {

    /**
     * Prefix for the binary names of this class's nested factories, ending in the dollar sign that
     * precedes a nested class name, so the configuration can load them by class name.
     */
    static final String T = "com.pelvaro.wing.facadesupport.ProviderChainBuilderTest$";

    /**
     * Defines three transformer chains, of which broken ends in a factory that always throws. It
     * also defines four sources: one that works, one whose second chain fails, one that references
     * an undefined chain, and one whose factory class does not exist. The spaces around pair in
     * the farm source show that chain references are matched after trimming.
     */
    static final String CONFIG =
        "<ProviderChainGroup>\n"
        + "  <TransformerChain id='pair'>\n"
        + "    <Transformer factory='" + T + "Layers'><Parameter name='name'>inner</Parameter></Transformer>\n"
        + "    <Transformer factory='" + T + "Layers'><Parameter name='name'>outer</Parameter></Transformer>\n"
        + "  </TransformerChain>\n"
        + "  <TransformerChain id='global'>\n"
        + "    <Transformer factory='" + T + "Layers'><Parameter name='name'>global</Parameter></Transformer>\n"
        + "  </TransformerChain>\n"
        + "  <TransformerChain id='broken'>\n"
        + "    <Transformer factory='" + T + "Layers'><Parameter name='name'>ok</Parameter></Transformer>\n"
        + "    <Transformer factory='" + T + "Failing'/>\n"
        + "  </TransformerChain>\n"
        + "  <Source sourceType='farm' factory='" + T + "Layers'>\n"
        + "    <Parameter name='name'>farm</Parameter><Parameter name='timeout'>30</Parameter>\n"
        + "    <TransformerChainRef> pair </TransformerChainRef>\n"
        + "  </Source>\n"
        + "  <Source sourceType='brittle' factory='" + T + "Layers'><Parameter name='name'>brittle</Parameter>\n"
        + "    <TransformerChainRef>pair</TransformerChainRef><TransformerChainRef>broken</TransformerChainRef>\n"
        + "  </Source>\n"
        + "  <Source sourceType='lost' factory='" + T + "Layers'><Parameter name='name'>lost</Parameter>\n"
        + "    <TransformerChainRef>nowhere</TransformerChainRef></Source>\n"
        + "  <Source sourceType='absent' factory='" + T + "NoSuchFactory'/>\n"
        + "  <Aggregator factory='" + T + "Layers'><Parameter name='name'>merge</Parameter>\n"
        + "    <TransformerChainRef>pair</TransformerChainRef></Aggregator>\n"
        + "  <GlobalTransformers><TransformerChainRef>global</TransformerChainRef></GlobalTransformers>\n"
        + "</ProviderChainGroup>\n";

    // names of the layers disposed, in order
    static List disposed = new ArrayList();

    /** A layer of any kind, named by its "name" parameter. */
    static class Layer implements Source, Aggregator, Transformer {
        /**
         * The parameter map is kept as passed, so tests can see what the builder merged into it
         * and what the aggregator factory added.
         */
        final Map params;
        final Provider source;

        Layer(Map params, Provider source) {
            this.params = params;
            this.source = source;
        }

        public Provider getSource() {
            return source;
        }

        public void dispose() {
            // Only the name is recorded, in call order, so tests can check both which layers were
            // disposed and in what order.
            disposed.add(params.get("name"));
        }
    }

    public static class Layers implements SourceFactory, TransformerFactory, AggregatorFactory {
        public Source createSource(StaticEnvironmentAdaptor env, GlobalConfiguration globalConfig, Map params) {
            return new Layer(params, null);
        }

        public Transformer createTransformer(StaticEnvironmentAdaptor env, Provider source,
            GlobalConfiguration globalConfig, Map params) {
            return new Layer(params, source);
        }

        public Aggregator createAggregator(StaticEnvironmentAdaptor env, Provider[] sources,
            GlobalConfiguration globalConfig, Map params) {
            // Puts the given array into the parameters, so a test can check that the aggregator
            // received the caller's array itself.
            params.put("sources", sources);
            return new Layer(params, null);
        }
    }

    public static class Failing implements TransformerFactory {
        public Transformer createTransformer(StaticEnvironmentAdaptor env, Provider source,
            GlobalConfiguration globalConfig, Map params) throws ConfigurationException {
            throw new ConfigurationException("cannot transform");
        }
    }

    /**
     * Empty implementations, which the layers never use.
     */
    final StaticEnvironmentAdaptor env = new StaticEnvironmentAdaptor() { };
    final GlobalConfiguration globalConfig = new GlobalConfiguration() { };

    static ProviderChainBuilder builder(String xml) throws IOException {
        return new ProviderChainBuilder(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    // the names of a chain's layers from the top down
    static List layers(Provider p) {
        List names = new ArrayList();
        // Each step casts, so every provider in the chain must be a Layer. The walk stops at the
        // layer whose source is null.
        for (Layer l = (Layer) p; l != null; l = (Layer) l.getSource())
            names.add(l.params.get("name"));
        return names;
    }

    // the bottom layer of a chain
    static Layer bottom(Provider p) {
        Layer l = (Layer) p;
        while (l.getSource() != null)
            l = (Layer) l.getSource();
        return l;
    }

    @Before
    public void clearDisposed() {
        // disposed is static and shared by all tests, so it is emptied before each one.
        disposed.clear();
    }

    @Test
    public void buildsSourceAggregatorAndGlobalChains() throws Exception {
        ProviderChainBuilder builder = builder(CONFIG);
        Map params = new HashMap();
        // The configuration also gives timeout 30 to the farm source, and the assertion below
        // shows that the caller's value wins.
        params.put("timeout", "60");

        Provider farm = builder.buildSourceChain(env, globalConfig, "farm", params);
        // A chain's transformers are applied in the listed order, each wrapping the result so far,
        // so the last one listed ends up on top.
        assertEquals(Arrays.asList("outer", "inner", "farm"), layers(farm));
        assertEquals("60", bottom(farm).params.get("timeout"));

        Provider[] sources = {farm};
        Provider merged = builder.buildAggregatorChain(env, globalConfig, sources, new HashMap());
        assertEquals(Arrays.asList("outer", "inner", "merge"), layers(merged));
        assertSame(sources, bottom(merged).params.get("sources"));

        // The global chain goes on top of the provider it is given and leaves the farm stack below
        // it unchanged.
        assertEquals(Arrays.asList("global", "outer", "inner", "farm"),
            layers(builder.buildGlobalTransformerChain(env, globalConfig, farm, new HashMap())));
        assertEquals(0, disposed.size());
    }

    @Test
    public void failedChainDisposesWhatItBuilt() throws Exception {
        try {
            builder(CONFIG).buildSourceChain(env, globalConfig, "brittle", new HashMap());
            fail("built a chain with a failing transformer");
        } catch (ConfigurationException expected) {
        }
        // For brittle, the builder made the source, both layers of pair and the first layer of
        // broken before the failing factory threw. These are disposed from the top down, newest
        // first.
        assertEquals(Arrays.asList("ok", "outer", "inner", "brittle"), disposed);
    }

    @Test
    public void unknownSourceTypeChainOrFactoryIsRefused() throws Exception {
        // nothing is not a configured source type, lost references an undefined chain, and absent
        // names a factory class that cannot be loaded. The constructor accepts all three, so each
        // failure comes from the build call.
        String[] types = {"nothing", "lost", "absent"};
        for (int i = 0; i < types.length; i++) {
            try {
                builder(CONFIG).buildSourceChain(env, globalConfig, types[i], new HashMap());
                fail("built " + types[i]);
            } catch (RuntimeException expected) {
            }
        }
        // the source under the unknown chain was disposed
        assertEquals(Arrays.asList("lost"), disposed);
    }

    @Test
    public void configurationWithoutNamesIsRefused() {
        // Each case removes a name the parser needs: a chain id, a source type, a transformer
        // factory, a source factory or the aggregator factory. The last three cases have a Source
        // as the root, an unclosed root, or an unknown root element.
        String[] bad = {
            CONFIG.replace("id='broken'", ""),
            CONFIG.replace("sourceType='lost'", "sourceType=''"),
            CONFIG.replace(T + "Failing", ""),
            CONFIG.replace(T + "NoSuchFactory", ""),
            CONFIG.replace("<Aggregator factory='" + T + "Layers'>", "<Aggregator>"),
            "<Source sourceType='farm' factory='" + T + "Layers'/>",
            "<ProviderChainGroup>",
            "<Unknown/>"};
        for (int i = 0; i < bad.length; i++) {
            try {
                builder(bad[i]);
                fail("accepted configuration " + i);
            } catch (IOException expected) {
            }
        }
    }
}
