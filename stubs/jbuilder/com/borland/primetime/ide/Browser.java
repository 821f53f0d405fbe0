// Stand-in for JBuilder's Browser (JBuilder, the host IDE, is not rebuilt): the IDE window, here
// only its active project.
package com.borland.primetime.ide;

import com.borland.primetime.node.Project;

public class Browser {
  private final Project activeProject;

  public Browser(Project activeProject) {
    this.activeProject = activeProject;
  }

  public Project getActiveProject() {
    return activeProject;
  }
}
