// Stand-in for JBuilder's PureJavaServerLauncher (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.server;

public abstract class PureJavaServerLauncher extends ServerLauncher {
  public PureJavaServerLauncher(Server server) {
    super(server);
  }
}
