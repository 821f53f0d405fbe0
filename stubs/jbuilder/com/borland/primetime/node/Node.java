// Stand-in for JBuilder's Node (JBuilder, the host IDE, is not rebuilt): a node of a project.
package com.borland.primetime.node;

public class Node {
  private final Node parent;

  public Node(Project project, Node parent) {
    this.parent = parent;
    project.nodes.add(this);
  }

  public Node getParent() {
    return parent;
  }
}
