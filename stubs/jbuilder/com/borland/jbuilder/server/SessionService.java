// Stand-in for JBuilder's SessionService (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.server;

public abstract class SessionService extends Service {
  protected SessionService(Server server) {
    super(server);
  }
}
