/*
 * Binds the IDE's stock session service to a JOnAS server and adds no behaviour of its own.
 */
package org.objectweb.dol.service;

import com.borland.jbuilder.server.SessionService;

import org.objectweb.dol.server.JonasServer;

public class JonasSessionService extends SessionService {
  public JonasSessionService(JonasServer p_JonasServer) {
    super(p_JonasServer);
  }
}
