// Stand-in for JBuilder's JDKPathSet (JBuilder, the host IDE, is not rebuilt): a JDK and its home.
package com.borland.jbuilder.paths;

import com.borland.primetime.vfs.Url;

public class JDKPathSet extends PathSet {
  private final Url homePath;

  public JDKPathSet(String name, Url homePath) {
    super(name);
    this.homePath = homePath;
  }

  public Url getHomePath() {
    return homePath;
  }
}
