// Stand-in for JBuilder's ServerRunner (JBuilder, the host IDE, is not rebuilt). JBuilder lists
// the running launchers in its UI; the stand-in keeps no such list, so removing one does nothing.
package com.borland.jbuilder.runtime;

import com.borland.jbuilder.server.ServerLauncher;

public class ServerRunner {
  public static void removeRunningLauncher(ServerLauncher launcher) {
  }
}
