package com.pelvaro.wing.facadesupport;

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
import com.pelvaro.wing.platform.Platform;
import com.pelvaro.xml.WINGProviderChainConfig.Parameter;
import com.pelvaro.xml.WINGProviderChainConfig.ProviderChainGroup;
import com.pelvaro.xml.WINGProviderChainConfig.TransformerChain;
import com.pelvaro.xml.WINGProviderChainConfig.WINGProviderChainConfigMarshaller;
import com.pelvaro.xml.rt.XmlMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This class provides utility methods for reading provider chain configurations and instantiating
 * the Source, Aggregator and Transformer providers they describe.
 */
public final class ProviderChainBuilder
{
   // maps name (String) to transformer pipeline specifications (TransformerSpec[])
   private Map transformerChains = null;

   // maps name (String) to source specification (SourceSpec)
   private Map sources = null;

   // specification for aggregator
   private AggregatorSpec aggregatorSpec = null;

   // transformer pipeline ids (String[]) that will be applied to all new Provider instances
   private String[] globalTransformerChains = null;


   /**
    * Constructs a provider chain builder based on the configuration data read
    * from the specified input stream.
    *
    * @param    xmlConfigurationStream        the input stream to read from
    *
    * @throws    IOException                if the provider chain builder could not be initialized
    *                                        from the input stream
    */
   public ProviderChainBuilder( InputStream xmlConfigurationStream ) throws IOException
   {
      // Reads and checks the whole configuration up front. Any missing factory name, empty source
      // type or empty chain id fails the constructor with an IOException, before anything is
      // built.
      readConfig(xmlConfigurationStream);
   }

   
   /**
    * Creates the Source provider configured for the specified source type, and layers
    * Transformer providers over it as indicated by the cached XML provider pipeline configuration data.
    * 
    * @param    env                            the environment adaptor associated with the top level
    *                                            Source/Transformer provider
    * @param    globalConfig                global configuration associated with the Source and Transformer
    *                                            providers
    * @param    providerType                the source type to look up in the configuration
    * @param    providerParams              parameters added to the configured ones
    *
    * @return                                the top provider of the new chain
    *
    * @throws    ConfigurationException        if a provider could not be created
    */
   public Provider buildSourceChain(
                     StaticEnvironmentAdaptor env, 
                     GlobalConfiguration globalConfig,
                     String providerType,
                     Map providerParams )
                        throws ConfigurationException
   {
      // The sources map is never null after construction; with no sources configured it is empty
      // and every lookup misses.
      SourceSpec sourceSpec = (SourceSpec) sources.get( providerType );

      // An unknown source type is reported as an unchecked RuntimeException, not as the declared
      // ConfigurationException.
      if ( sourceSpec == null )
      {
         throw new RuntimeException("Source Type \"" + providerType + "\" not found in the provider configuration.");
      }

      // instantiate the specified Source provider
      SourceFactory sourceFactory = (SourceFactory) createFactory( sourceSpec.getFactoryClass() );
      // createFactory returns null when the name is null, the class is not found, or it cannot be
      // instantiated through its no-argument constructor.
      if ( sourceFactory == null )
      {
         throw new RuntimeException("Source Factory " + sourceSpec.getFactoryClass() + " could not be instantiated.");
      }

      // create properties list from source specification plus passed in parameters
      HashMap calcParams = new HashMap();
      // Configured parameters go in first, so a caller value overrides a configured one with the
      // same key. Example: configured {timeout=30} plus passed {timeout=60} gives 60.
      // providerParams must be non-null, since HashMap.putAll rejects null.
      calcParams.putAll( sourceSpec.getParams() );
      calcParams.putAll(providerParams);
      Source source = sourceFactory.createSource( env, globalConfig, calcParams );

      Provider p = null;
	  try
      {
		// layer transformer providers over the source as given by the source specification
		p = buildTransformerChain( env, globalConfig, sourceSpec.getTransformerChainIds(), source, providerParams );
		// Clearing the flag hands ownership of the source to the returned chain, so the finally
		// block leaves it alive.
		source = null; // success
      }
      finally
      {
		  // Reached only when building the transformer layers threw. That builder never disposes
		  // the provider it was given, so the source is disposed here instead. Errors from dispose
		  // are swallowed so the original exception is the one that propagates.
		  if ( source != null )
		  {
			  try { source.dispose(); } catch (Exception e) { /* best-effort */ }
		  }
      }
	  return p;
   }

   /**
    * Returns a provider-layer implementing aggregation over all the providers provided.
    *
    * @param    env                the environment adaptor associated with the top level
    *                            Source/Transformer provider
    * @param    globalConfig        global configuration associated with the Source and Transformer
    *                            providers
    * @param    sources     the provider layers to aggregate over
    * @param    aggregatorParams    parameters added to the configured ones
    *
    * @return                            the top provider of the new chain
    *
    * @throws    ConfigurationException        if a provider could not be created
    */
   public Provider buildAggregatorChain(
                     StaticEnvironmentAdaptor env, 
                     GlobalConfiguration globalConfig,
                     Provider[] sources,
                     Map aggregatorParams )
                        throws ConfigurationException
   {
      // instantiate the specified Aggregator provider
      AggregatorFactory aggFactory = (AggregatorFactory) createFactory( aggregatorSpec.getFactoryClass() );
      if ( aggFactory == null )
      {
         throw new RuntimeException("Aggregator Factory " + aggregatorSpec.getFactoryClass() + " could not be instantiated.");
      }

      // create properties list from aggregator specification plus passed in parameters
      HashMap calcParams = new HashMap();
      calcParams.putAll( aggregatorSpec.getParams() );
      calcParams.putAll( aggregatorParams );
      // Same override order as for sources: aggregatorParams win over the configured parameters.
      Aggregator agg = aggFactory.createAggregator( env, sources, globalConfig, calcParams );
      
      Provider p = null;
      try
      {
		// layer transformer providers over the aggregator as given by the aggregator specification
		p = buildTransformerChain( env, globalConfig, aggregatorSpec.getTransformerChainIds(), agg, aggregatorParams );
		// On success the aggregator belongs to the returned chain.
		agg = null; // success
      }
      finally
      {
    	  // Only the aggregator is disposed on failure; the caller's sources array is not touched
    	  // here.
    	  if ( agg != null )
    	  {
    		  try { agg.dispose(); } catch (Exception e) { /* best-effort */ }
    	  }
      }
      return p;
   }
   
   /**
    * Layers all the global transformer providers specified in the configuration over the specified provider.
    *
    * @param    env                the environment adaptor associated with the top level
    *                            Source/Transformer provider
    * @param    globalConfig        the global configuration associated with the new Transformer
    *                            providers
    * @param    source                 the provider to layer over
    * @param    transformerChainParams    parameters added to the configured ones
    *
    * @return                            the top provider of the new chain
    *
    * @throws    ConfigurationException        if a provider could not be created
    */
   public Provider buildGlobalTransformerChain( StaticEnvironmentAdaptor env,
                                       GlobalConfiguration globalConfig,
                                       Provider source,
                                       Map transformerChainParams )
                                          throws ConfigurationException
   {
      // With no global chains configured this array is empty, and the given provider comes back
      // unchanged. On failure the given provider is not disposed, so the caller still owns it.
      return buildTransformerChain( env, globalConfig, globalTransformerChains, source, transformerChainParams );
   }

   // layers multiple transformer chains over the provided provider; the provided provider is not disposed if an
   // exception is thrown
   private Provider buildTransformerChain(
                        StaticEnvironmentAdaptor env, 
                        GlobalConfiguration globalConfig,
                        String[] transformerChainIds,
                        Provider sourceProvider,
                        Map transformerParams )
                           throws ConfigurationException
   {
	  Provider p = null;
	  try
      {
		  // p always holds the current top; each chain is layered over the top left by the
		  // previous one.
		  p = sourceProvider;
		  for ( int i=0; i < transformerChainIds.length; i++ )
		  {
			  p =  buildTransformerChain( env, globalConfig, transformerChainIds[ i ], p, transformerParams );
		  }
		  Provider temp = p;
		  // Nulling p is the success signal, so the cleanup loop below does nothing.
		  p = null; // success
		  return temp;
      }
      finally
      {
		// chain creation failed - dispose of chain of transformer providers created
		try
		{
			// Walks down from the top through getSource, disposing each layer until it reaches the
			// provider it was handed, which stays with the caller. A failing nested call leaves p
			// at the top of the chains finished before it; that call has already disposed its own
			// partial layers. Every layer above the handed provider must be a Transformer.
			while ( p != null && p != sourceProvider)
			{
				Provider s = ((Transformer) p).getSource();
				p.dispose();
				p = s;
			}
		}
		catch ( Exception e ) { /* best effort */ }
      }
   }

   // layers a transformer provider pipeline over the provided provider; the provided provider is not disposed if an
   // exception is thrown
   private Provider buildTransformerChain(
                        StaticEnvironmentAdaptor env, 
                        GlobalConfiguration globalConfig,
                        String transformerChainId,
                        Provider sourceProvider,
                        Map transformerParams )
                           throws ConfigurationException
   {
      // tp tracks the current top; sourceProvider is reused as the provider the next transformer
      // wraps.
      Provider tp = sourceProvider;
      final Provider sourceReceivesDispose = sourceProvider;
      // locate the transformer pipeline and instantiate the providers in it
      TransformerSpec[] spec = (TransformerSpec[]) transformerChains.get( transformerChainId );

      // An unknown id fails before any transformer is created, so there is nothing to dispose.
      if ( spec == null )
      {
         throw new RuntimeException("The chain \"" + transformerChainId + "\" could not be found.");
      }

      try
      {
		  for ( int i=0; i < spec.length; i++ )
		  {
			  // Each transformer wraps the one built before it. An empty pipeline returns the
			  // given provider unchanged.
			  tp = buildTransformer( env, globalConfig, spec[ i ], sourceProvider, transformerParams );
			  sourceProvider = tp;
		  }
		  
		  Provider temp = tp;
		  tp = null; // success
		  return temp;
      }
      finally
      {
		// chain creation failed - dispose of transformer providers created
		try
		{
			// If buildTransformer threw, tp still holds the last transformer built successfully
			// (or the given provider), so exactly the layers created by this call are disposed.
			Provider p = tp;
			while (p != null && p != sourceReceivesDispose)
			{
				Provider s = ((Transformer) p).getSource();
				p.dispose();
				p = s;
			}
		}
		catch ( Exception e ) { /* best effort */ }
      }
   }
   
   // instantiates a transformer provider
   private Transformer buildTransformer(StaticEnvironmentAdaptor env, GlobalConfiguration globalConfig, TransformerSpec spec, Provider sourceProvider, Map transformerParams)
		throws ConfigurationException
   {
      // instantiate the specified Transformer provider
      TransformerFactory factory = (TransformerFactory) createFactory( spec.getFactoryClass() );
      if ( factory == null )
      {
         throw new RuntimeException("Transformer Factory " + spec.getFactoryClass() + " could not be instantiated.");
      }

      // create properties list from transformer specification plus passed in parameters
      HashMap calcParams = new HashMap();
      calcParams.putAll( spec.getParams() );
      // The same caller map overrides the configured parameters of every transformer in every
      // chain.
      calcParams.putAll(transformerParams);
      return factory.createTransformer( env, sourceProvider, globalConfig, calcParams );
   }

   // instantiates the named factory class through its no-argument constructor; returns null on failure
   private Object createFactory( String factoryClassName )
   {
	   Object factory = null;
	   if (factoryClassName != null) {
		   try
		   {
		      // Only the three caught exceptions turn into a null result; anything else thrown
		      // while loading or constructing propagates.
		      factory = Platform.loadClass( factoryClassName ).newInstance();
		   }
		   catch ( ClassNotFoundException e ) { /* no dice */ }
		   catch ( InstantiationException e ) { /* no dice */ }
		   catch ( IllegalAccessException e ) { /* no dice */ }
	   }
      
      return factory;
   }
   
   // Reads the configuration which determines how to build provider chains from a given input
   // stream. Throws IOException if the given input stream does not hold a valid configuration.
   private void readConfig( InputStream configStream )
      throws IOException
   {
      WINGProviderChainConfigMarshaller marshaller = new WINGProviderChainConfigMarshaller();
      XmlMessage message = marshaller.MessageDataReceived( configStream );

      // The marshaller can return other message types; only a ProviderChainGroup is accepted.
      if ( !(message instanceof ProviderChainGroup) )
      {
         throw new IOException("Configuration is invalid (not a ProviderChainGroup)");
      }

      final ProviderChainGroup group = (ProviderChainGroup) message;	          
      // Chain ids referenced by sources and the aggregator are not checked against this map here.
      // An unknown id is reported only when a chain is built.
      this.transformerChains = readTransformerChains( group.TransformerChain );
      this.sources = readSources( group.Source );
      // An aggregator entry with a factory name is required, even if buildAggregatorChain is never
      // called.
      this.aggregatorSpec = new AggregatorSpec(group.Aggregator);
      
      if (group.GlobalTransformers == null || 
          group.GlobalTransformers.TransformerChainRef == null)
      {
    	  // An empty array makes the global chain loop a no-op.
    	  this.globalTransformerChains = new String[0];
      }
      else {
    	  this.globalTransformerChains = group.GlobalTransformers.TransformerChainRef;
      }
   }

   /**
    * Maps sourceType to SourceSpec. A duplicate sourceType replaces the earlier entry: the last
    * one in the document wins.
    */
   private static Map readSources(com.pelvaro.xml.WINGProviderChainConfig.Source[] sources) 
      throws IOException
   {
      Map sourceSpecs = null;
      
      if (sources != null && sources.length != 0) 
      {
         sourceSpecs = new HashMap( sources.length );
         for ( int i = 0; i < sources.length; i++ )
         {
            final SourceSpec ss = new SourceSpec( sources[i] );
            sourceSpecs.put( ss.getSourceType(), ss );
         }
      }
      else 
      {
         sourceSpecs = new HashMap(0);
      }
      
      return sourceSpecs;
   }
   
   // reads and parses all the Transformer chains from the configuration elements
   private static Map readTransformerChains( TransformerChain[] configChains )
      throws IOException
   {
      Map pipelines = null;
      if (configChains != null && configChains.length != 0) 
      {
         pipelines = new HashMap( configChains.length );
         for ( int i = 0; i < configChains.length; i++ )
         {
            final String id = configChains[i].id;
            // Chains must carry a non-empty id, because they are only reachable by id.
            if (id == null || id.length() == 0 ) // no transformer pipeline ID
            {
               throw new IOException( "TransformerChain with no / empty id" );
            }

            TransformerSpec[] specs = null;
            if ( configChains[i].Transformer != null && configChains[i].Transformer.length > 0 )
            {
               specs = new TransformerSpec[ configChains[i].Transformer.length ];
               for ( int j = 0; j < configChains[i].Transformer.length; j++ )
               {
                  specs[j] = new TransformerSpec( configChains[i].Transformer[j] );                     
               }
            }
            else // transformer pipeline contains no transformers
            {
               specs = new TransformerSpec[0];
            }

            // A duplicate id replaces the earlier pipeline. A pipeline with no transformers is
            // kept and passes its provider through untouched.
            pipelines.put( id, specs );
                              
         }
      } 
      else 
      {
         pipelines = new HashMap(0);
      }
      
      return pipelines;

   }
   
   // reads parameter data into a new param data structure
   private static Map readParameters(Parameter[] configParams)
   {
      Map params = null;      
      if (configParams != null && configParams.length != 0) 
      {
         params = new HashMap( configParams.length );
         for ( int i = 0; i < configParams.length; i++ )
         {
            // A duplicate parameter name keeps the last value.
            params.put(configParams[i].name, configParams[i].Parameter);
         }
      } 
      else 
      {
         params = new HashMap(0);
      }

      return params;
   }
   
   /**
    * Immutable description of one transformer: a required factory class name plus its configured
    * parameters.
    */
   private static class TransformerSpec 
   {
      private String factoryClass = null;
      private Map params = null;
      
      public TransformerSpec( com.pelvaro.xml.WINGProviderChainConfig.Transformer configElement )
         throws IOException
      {
         this.factoryClass = configElement.factory;
         if ( this.factoryClass == null || this.factoryClass.length() == 0 )
         {
            throw new IOException("Transformer with no / empty factory name");
         }
   
         this.params = readParameters( configElement.Parameter );   
      }
   
      public String getFactoryClass()
      {
         return this.factoryClass;
      }
   
      public Map getParams()
      {
         return this.params;
      }
   }
   
   /**
    * Immutable description of the single aggregator: factory, parameters and the ids of the chains
    * layered over it.
    */
   private static class AggregatorSpec
   {
      private String factoryClass = null;
      private Map params = null;
      private String[] transformerChainIds = null;

      public AggregatorSpec( com.pelvaro.xml.WINGProviderChainConfig.Aggregator configElement )
         throws IOException
      {
         this.factoryClass = configElement.factory;
         if ( this.factoryClass == null || this.factoryClass.length() == 0 )
         {
            throw new IOException("Aggregator with no / empty factory class name");
         }
         this.params = readParameters( configElement.Parameter );
         // A missing reference list becomes an empty array, so callers never see null.
         this.transformerChainIds = (configElement.TransformerChainRef == null) ?
            new String[0] : configElement.TransformerChainRef;
      }
   
      public String getFactoryClass()
      {
         return this.factoryClass;
      }
   
      public Map getParams()
      {
         return this.params;
      }

      public String[] getTransformerChainIds()
      {
         return this.transformerChainIds;
      }
   }
   
   /**
    * Immutable description of one source, keyed by its non-empty sourceType.
    */
   private static class SourceSpec
   {
      private String sourceType = null;
      private String factoryClass = null;
      private Map params = null;
      private String[] transformerChainIds = null;

      public SourceSpec( com.pelvaro.xml.WINGProviderChainConfig.Source configElement )
         throws IOException
      {
         this.sourceType = configElement.sourceType;
         if ( this.sourceType == null || this.sourceType.length() == 0 )
         {
            throw new IOException("Source with no / empty sourceType");
         }
         this.factoryClass = configElement.factory;
         if ( this.factoryClass == null || this.factoryClass.length() == 0 )
         {
            throw new IOException("Source with no / empty factory class name");
         }
         this.params = readParameters( configElement.Parameter );
         this.transformerChainIds = (configElement.TransformerChainRef == null) ?
            new String[0] : configElement.TransformerChainRef;
      }
   
      public String getSourceType()
      {
         return this.sourceType;
      }
      
      public String getFactoryClass()
      {
         return this.factoryClass;
      }
   
      public Map getParams()
      {
         return this.params;
      }

      public String[] getTransformerChainIds()
      {
         return this.transformerChainIds;
      }
   }
}
