// Stand-in for JBuilder's JarFileNode (JBuilder, the host IDE, is not rebuilt): an archive file in
// a project.
package com.borland.jbuilder.node;

import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

public class JarFileNode extends Node {
  private final Url url;

  public JarFileNode(Project project, Node parent, Url url) {
    super(project, parent);
    this.url = url;
  }

  public Url getUrl() {
    return url;
  }
}
