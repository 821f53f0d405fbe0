// Stand-in for JBuilder's JspServletService (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.server;

public abstract class JspServletService extends Service {
  protected JspServletService(Server server) {
    super(server);
  }
}
