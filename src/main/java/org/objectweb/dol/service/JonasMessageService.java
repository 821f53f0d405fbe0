/*
 * Binds the IDE's stock message service to a JOnAS server and adds no behaviour of its own.
 */
package org.objectweb.dol.service;

import com.borland.jbuilder.server.MessageService;

import org.objectweb.dol.server.JonasServer;

public class JonasMessageService extends MessageService {
  public JonasMessageService(JonasServer p_JonasServer) {
    super(p_JonasServer);
  }
}
