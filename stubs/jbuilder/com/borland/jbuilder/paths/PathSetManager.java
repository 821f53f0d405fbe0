// Stand-in for JBuilder's PathSetManager (JBuilder, the host IDE, is not rebuilt): the saved
// libraries, and the running JDK.
package com.borland.jbuilder.paths;

import com.borland.primetime.vfs.Url;

import java.util.HashMap;
import java.util.Map;

public class PathSetManager {
  static final Map<String, PathSet> libraries = new HashMap<>();

  /** The saved library of that name, else a new one that is kept once saved. */
  public static PathSet getLibrary(String name) {
    PathSet library = libraries.get(name);
    return library != null ? library : new PathSet(name);
  }

  public static boolean libraryExists(String name) {
    return libraries.containsKey(name);
  }

  /** Every name gives the JDK that runs the IDE. */
  public static JDKPathSet getJDK(String name) {
    return new JDKPathSet(name, new Url("file", System.getProperty("java.home")));
  }
}
