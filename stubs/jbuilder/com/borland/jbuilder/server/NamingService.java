// Stand-in for JBuilder's NamingService (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.server;

public abstract class NamingService extends Service {
  protected NamingService(Server server) {
    super(server);
  }
}
