package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.webpn.Displayable;
import com.pelvaro.wing.webpn.DisplayableComparator;
import com.pelvaro.wing.webpn.ResourceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 Provides a simple utility to arrange ResourceInfo Objects into a simple tree structure by display path. The main purpose of this utility is to provide functions
 to support building tree structures which reflect the Application folder arrangement built for the client application users.
 <b><i>Note:</i></b> It is not necessary to notify the object when resources are added to support display path changes.
 */
public class SortedResourceInfoNode implements Displayable
{
   //
   // Constants
   //
   private static final String DISPLAY_PATH_SEPARATOR = "\\";
   /**
    * The root path is the separator itself. Tokenizing it yields no tokens, so a resource with
    * this path or a null path lands in the root's leaf list.
    */
   private static final String DISPLAY_PATH_ROOT       = DISPLAY_PATH_SEPARATOR;

   // Sorting Helper Objects
   private final static Comparator SORT_ALPHA_BY_DISPLAYNAME = new DisplayableComparator();
   
   //
   // Private Member Variables
   //
   private String displayName = "";             // may be used to name the current folder
   private String displayPath = DISPLAY_PATH_ROOT;       // path of this current folder

   /**
    * Sorting is deferred: adds only set these flags, and the next read sorts. Reads therefore
    * modify state, so concurrent use needs external locking.
    */
   private boolean leafsRequireSort = false;    // flag to correctly sort leaf nodes on the latest addition
   private ArrayList leafResources = new ArrayList(); // ordered by comparative application name Object (Type ResourceInfo)

   private ArrayList subFolders = new ArrayList();              // ordered by comparative display name Object (Type SortedResourceInfoNode)
   private boolean subFoldersRequireSort = false;   // flag to correctly sort sub folders on the latest addition
   
   /**
    *  Construct new, empty node with no name value specified.
    */
   public SortedResourceInfoNode()
   {
      this("");
   }
   
   /**
    *  Construct new, empty node with a given name.
    * 
    *  @param name   a name used to identify the node (not needed for the root node)
    */
   private SortedResourceInfoNode ( String name )
   {
      this(name, DISPLAY_PATH_ROOT);
   }
   
   /**
    * Construct new, empty node with a given name.
    * 
    * @param name      a name used to identify the node (not needed for the root node)
    * @param dspPath   the path of the folder of which the current node represents
    */
   private SortedResourceInfoNode ( String name, String dspPath )
   {
      this.displayName = name;
      this.displayPath = dspPath;
   }

   /**
    * Add applications to the tree based on display path. <p>
    * 
    * You may inform the class of new applications at any time.  You process will involve locating or creating
    * Application Resource folders which will hold application leaf resource nodes. Once added to the tree, you
    * may request a sorted Array-List iteration of the leaf applications, folder iteration, or the remaining
    * sub-target applications for hierarchal tree navigation.<p>
    *  
    * @param rsInfoArr   Resource Applications to be added to the tree structure
    *  
    * @see getAllResources()
    * @see getSubFolderResources()
    * @see getLeafResources()
    */
   public void addResourceInfo( ResourceInfo[] rsInfoArr )
   {
      if (rsInfoArr != null)
      {
         for (int x = 0; x < rsInfoArr.length; x++ )
         {
            addResourceInfo(rsInfoArr[x]);
         }
      }
   }

   /**
    * Add application to the tree based on display path. <p>
    * 
    * You may inform the class of new applications at any time.  You process will involve locating or creating
    * Application Resource folders which will hold application leaf resource nodes. Once added to the tree, you
    * may request a sorted Array-List iteration of the leaf applications, folder iteration, or the remaining
    * sub-target applications for hierarchal tree navigation.<p>
    *  
    * @param rsInfo   Resource Application to be added to the tree structure
    *  
    * @see getAllResources()
    * @see getSubFolderResources()
    * @see getLeafResources()
    */
   public void addResourceInfo( ResourceInfo rsInfo )
   {
      if (rsInfo != null)
      {
         String rsDspPath = rsInfo.getDisplayPath();

         if (rsDspPath == null)
         {
            rsDspPath = DISPLAY_PATH_ROOT;
         }
         // StringTokenizer drops empty tokens. Leading, trailing and doubled separators are
         // ignored: "\Office\\Tools\" gives ["Office", "Tools"].
         StringTokenizer tokenizer = new StringTokenizer(rsDspPath, DISPLAY_PATH_SEPARATOR);
         
         ArrayList tempList = new ArrayList();

         while (tokenizer.hasMoreTokens())
         {
            tempList.add(tokenizer.nextElement());   
         }
   
         // no error checking as we assume we have a correct path 
         String[] pathElements = new String[ tempList.size() ];
         tempList.toArray(pathElements);
                  
         // Level 0 is this node; each path element is one level further down.
         addResourceInfo(pathElements, rsInfo, 0);
      }
   }
   
   /**
    * Request an array iteration of all resources including current folder and child folders  
    *  
    */
   public ArrayList getAllResources()
   {
      // get folder hierarchy structure
      ArrayList subFolderResources = getSubFolderResources();
      
      // get local and subfolder resources
      ArrayList leaves = getLeafResources();
      
      // get all resources into one array-list
      ArrayList allResources = new ArrayList();
      // Sub-folder contents come first, then this node's own leaves. Folder nodes themselves never
      // enter the list, only ResourceInfo objects.
      allResources.addAll(subFolderResources);
      allResources.addAll(leaves);
      
      return allResources;      
   }
   
   /**
    * Request an array iteration of all resources including current folder and child folders in the form of an ResourceInfo 
    * Array   
    */
   public ResourceInfo[] getAllResourcesAsArray()
   {
      ArrayList tempList = getAllResources();
      // Every element is a ResourceInfo, because folder nodes are never added, so toArray into
      // this array type does not throw ArrayStoreException.
      ResourceInfo[] tempArr = new ResourceInfo[tempList.size()];
      tempList.toArray(tempArr);
      return tempArr;
   }
   
   /**
    * Request the display name of the current folder
    *  
    */
   public String getDisplayName()
   {
      return displayName;
   }

   /**
    * Request the display path of the current folder
    *  
    */
   public String getDisplayPath()
   {
      // Nodes built by this class all keep DISPLAY_PATH_ROOT, since sub-folders are created with
      // the one-argument constructor.
      return displayPath;
   }

   /**
    * Request an array iteration of all resources in the current folder only. Sub-folder 
    * Application will not be included.   
    */
   public ArrayList getLeafResources()
   {
      if ( leafsRequireSort )
      {
         // Sorts in place and returns the node's own list, so changes a caller makes to it show up
         // in the tree and are not re-sorted.
         Collections.sort( leafResources, SORT_ALPHA_BY_DISPLAYNAME );
         leafsRequireSort = false;
      }
      
      return leafResources;
   }
   
   /**
    * Request an array iteration of all resources in the current folder only. Sub-folder 
    * Application will not be included.
    *     
    */
   public ResourceInfo[] getLeafResourcesAsArray()
   {
      ArrayList tempList = getLeafResources();
      ResourceInfo[] tempArr = new ResourceInfo[tempList.size()];
      tempList.toArray(tempArr);
      return tempArr;
   }
   
   /**
    * Adds an application to a sub folder
    *  
    * @param strArray         The display path of the application.
    * @param rsInfo           The Resource Application to be added to the tree structure.
    * @param level            The current level in the hierarchy during recursion.
    */  
   private void addSubFolder( String[] strArray, ResourceInfo rsInfo, int level )
   {
      boolean match                       = false;
      SortedResourceInfoNode subFolder = null;
      
      Iterator iterator = subFolders.iterator();
            
      // locate existing sub-folder 
      while ( iterator.hasNext() && match == false )
      {
         SortedResourceInfoNode tempSubFolder = (SortedResourceInfoNode) iterator.next();
         
         // level is one-based here: strArray[level-1] names the folder at this depth. Names match
         // case-sensitively, and the first match wins.
         if ( tempSubFolder.getDisplayName().equals(strArray[level-1]) )
         {
            subFolder = tempSubFolder;
            match     = true;
         }
      }    

      // create new sub-folder if the previous steps revealed none
      if (match == false)
      {
         subFolder = new SortedResourceInfoNode( strArray[level-1] );
         subFolders.add(subFolder);
      }
      
      // recusively add current resources to the available sub-folder
      subFolder.addResourceInfo( strArray, rsInfo, level );      
   }
   
   /**
    *  Recusively processes the path entries of the Applications being added to the Application Tree
    *  
    * @param strArray         The application's display path 
    * @param rsInfo        The Resource Application to be added to the tree structure 
    * @param level         number of the level in the current hierarchy
    */               
   private void addResourceInfo( String[] strArray, ResourceInfo rsInfo, int level )
   {
      // we have reach the location in the tree where the current application belongs
      if (strArray.length == level)
      {
         // Add leaf application 
         leafResources.add( rsInfo );
         leafsRequireSort = true;
      }
      else
      {
         // Passing level + 1 makes addSubFolder pick strArray[level]. Example: ["A","B"] from the
         // root goes to folder A at level 1, then to folder B at level 2, which equals the length,
         // so the resource becomes a leaf of B.
         addSubFolder( strArray, rsInfo, level + 1);
         // Set even when an existing folder matched; the next read re-sorts anyway.
         subFoldersRequireSort = true;
      }
   }
   
   /**
    * Request an array iteration of all resources in the sub-folders of the current folder. 
    * Resources directly in the current folder will not be included.
    */
   private ArrayList getSubFolderResources()
   {
      if ( subFoldersRequireSort )
      {
         // Folders are ordered with the same comparator as leaves, using each folder's display
         // name.
         Collections.sort( subFolders, SORT_ALPHA_BY_DISPLAYNAME );
         subFoldersRequireSort = false;
      }

      ArrayList tempList = new ArrayList();
      
      // gather the resources of the sub-folders
      ArrayList subFolderResources;
      for ( Iterator i = subFolders.iterator(); i.hasNext(); )
      {
         // Recursion depth equals the deepest display path below this node.
         subFolderResources = ((SortedResourceInfoNode) i.next()).getAllResources();
         tempList.addAll(subFolderResources);
      }
      
      return tempList;
   }
}
