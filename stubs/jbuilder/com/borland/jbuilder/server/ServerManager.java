// Stand-in for JBuilder's ServerManager (JBuilder, the host IDE, is not rebuilt): the registered
// servers by name, and the services registered for each server.
package com.borland.jbuilder.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerManager {
  private static final Map<String, Server> servers = new HashMap<>();
  private static final Map<Server, List<Service>> services = new HashMap<>();

  public static void registerServer(Server server) {
    servers.put(server.getName(), server);
  }

  public static Server getServer(String name) {
    return servers.get(name);
  }

  public static void registerService(Service service) {
    services.computeIfAbsent(service.getServer(), s -> new ArrayList<>()).add(service);
  }

  public static List<Service> getServices(Server server) {
    return services.getOrDefault(server, new ArrayList<>());
  }
}
