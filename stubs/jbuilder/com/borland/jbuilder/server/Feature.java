// Stand-in for JBuilder's Feature (JBuilder, the host IDE, is not rebuilt): a named, versioned
// feature that a service supports.
package com.borland.jbuilder.server;

import com.borland.primetime.util.Version;

public class Feature {
  private final String name;
  private final Version version;

  protected Feature(String name, Version version) {
    this.name = name;
    this.version = version;
  }

  public Version getVersion() {
    return version;
  }

  public String toString() {
    return name;
  }
}
