// Stand-in for JBuilder's MessageService (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.server;

public abstract class MessageService extends Service {
  protected MessageService(Server server) {
    super(server);
  }
}
