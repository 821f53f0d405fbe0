// Stand-in for JBuilder's ServerPropertyGroup (JBuilder, the host IDE, is not rebuilt). The IDE's
// edition check answers no; only a test's own call may set it.
package com.borland.jbuilder.server;

public class ServerPropertyGroup {
  private static boolean enterprise;

  public static boolean isEnterpriseFunctionalityAvailable() {
    return enterprise;
  }

  /** For tests only. */
  public static void setEnterpriseFunctionalityAvailable(boolean available) {
    enterprise = available;
  }
}
