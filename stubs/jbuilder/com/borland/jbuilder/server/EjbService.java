// Stand-in for JBuilder's EjbService (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.server;

public abstract class EjbService extends Service {
  protected EjbService(Server server) {
    super(server);
  }
}
