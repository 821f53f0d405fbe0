// Stand-in for JBuilder's ConnectorService (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.server;

public abstract class ConnectorService extends Service {
  protected ConnectorService(Server server) {
    super(server);
  }
}
