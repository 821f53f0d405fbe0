// Stand-in for JBuilder's ProjectServerModel (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.server;

public class ProjectServerModel {
}
