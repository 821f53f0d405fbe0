// Stand-in for JBuilder's JBProject (JBuilder, the host IDE, is not rebuilt): a Java project and
// the server it runs on.
package com.borland.jbuilder.node;

import com.borland.jbuilder.paths.ProjectPathSet;
import com.borland.jbuilder.server.Server;
import com.borland.primetime.node.Project;

public class JBProject extends Project {
  private final Server server;
  private final ProjectPathSet paths = new ProjectPathSet();

  public JBProject(Server server) {
    this.server = server;
  }

  public Server getServer() {
    return server;
  }

  public ProjectPathSet getPaths() {
    return paths;
  }
}
