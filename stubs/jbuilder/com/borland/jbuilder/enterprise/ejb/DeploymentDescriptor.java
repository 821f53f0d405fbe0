// Stand-in for JBuilder's DeploymentDescriptor (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.enterprise.ejb;

public class DeploymentDescriptor {
}
