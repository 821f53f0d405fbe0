package org.objectweb.dol.service;

import com.borland.jbuilder.server.ConnectorService;

import org.objectweb.dol.server.JonasServer;

public class JonasConnectorService extends ConnectorService {
  /**
   * Adds nothing to ConnectorService; it only requires a JonasServer.
   */
  public JonasConnectorService(JonasServer p_JonasServer) {
    super(p_JonasServer);
  }
}
