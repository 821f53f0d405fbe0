// Stand-in for JBuilder's Version (JBuilder, the host IDE, is not rebuilt).
package com.borland.primetime.util;

public class Version {
  private final String version;

  public Version(String version) {
    this.version = version;
  }

  public String toString() {
    return version;
  }
}
