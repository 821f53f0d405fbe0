/*
 * Binds the IDE's stock naming service to a JOnAS server and adds no behaviour of its own.
 */
package org.objectweb.dol.service;

import com.borland.jbuilder.server.NamingService;

import org.objectweb.dol.server.JonasServer;

public class JonasNamingService extends NamingService {
  public JonasNamingService(JonasServer p_JonasServer) {
    super(p_JonasServer);
  }
}
