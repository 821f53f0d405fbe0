// Stand-in for JBuilder's JotVariableDeclaration (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.jot;

/**
 * Prints type and name, adding "= initializer" only once one is set.
 */
public class JotVariableDeclaration implements JotElement {
  private final String type;
  private final String name;
  private String initializer;

  JotVariableDeclaration(String type, String name) {
    this.type = type;
    this.name = name;
  }

  public void setInitializer(String initializer) {
    this.initializer = initializer;
  }

  public void print(StringBuilder out, String indent) {
    out.append(indent).append(type).append(' ').append(name);
    if (initializer != null) {
      out.append(" = ").append(initializer);
    }
    out.append(";\n");
  }
}
