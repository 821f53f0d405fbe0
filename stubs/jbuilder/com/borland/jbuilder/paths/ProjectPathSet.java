// Stand-in for JBuilder's ProjectPathSet (JBuilder, the host IDE, is not rebuilt): a project's
// paths; its JDK is the one that runs the IDE.
package com.borland.jbuilder.paths;

public class ProjectPathSet {
  public JDKPathSet getJDKPathSet() {
    return PathSetManager.getJDK("");
  }
}
