package org.objectweb.dol.service;

import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JarFileNode;
import com.borland.jbuilder.server.DeployService;
import com.borland.primetime.node.Node;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.dol.server.JonasServer;

public class JonasDeployService extends DeployService {
  public JonasDeployService(JonasServer p_JonasServer) {
    super(p_JonasServer);
  }

  /**
   * Returns one Node array per archive the project builds: [0] the node that holds it, [1] its
   * JarFileNode. JonasLauncher.preStart reads it so.
   */
  public List getAllDeployableNodes(JBProject p_Project) {
    List deployableNodes = new ArrayList();
    Node[] nodes = p_Project.getNodes();
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] instanceof JarFileNode) {
        deployableNodes.add(new Node[] {nodes[i].getParent(), nodes[i]});
      }
    }
    return deployableNodes;
  }
}
