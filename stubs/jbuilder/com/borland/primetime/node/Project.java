// Stand-in for JBuilder's Project (JBuilder, the host IDE, is not rebuilt): holds its nodes.
package com.borland.primetime.node;

import java.util.ArrayList;
import java.util.List;

public class Project {
  final List<Node> nodes = new ArrayList<>();

  public Node[] getNodes() {
    return nodes.toArray(new Node[0]);
  }
}
