// Stand-in for JBuilder's DeployService (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.server;

import com.borland.jbuilder.node.JBProject;

import java.util.ArrayList;
import java.util.List;

public abstract class DeployService extends Service {
  protected DeployService(Server server) {
    super(server);
  }

  /** The deploy services registered for the project's server. */
  public static DeployService[] getServices(JBProject project) {
    List<DeployService> deployServices = new ArrayList<>();
    for (Service service : ServerManager.getServices(project.getServer())) {
      if (service instanceof DeployService) {
        deployServices.add((DeployService) service);
      }
    }
    return deployServices.toArray(new DeployService[0]);
  }
}
