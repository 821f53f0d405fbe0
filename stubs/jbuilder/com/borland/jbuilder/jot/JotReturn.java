// Stand-in for JBuilder's JotReturn (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.jot;

public class JotReturn implements JotElement {
  private final String expression;

  JotReturn(String expression) {
    this.expression = expression;
  }

  public void print(StringBuilder out, String indent) {
    out.append(indent).append("return ").append(expression).append(";\n");
  }
}
