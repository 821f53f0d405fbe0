// Stand-in for JBuilder's JotClassSource (JBuilder, the host IDE, is not rebuilt): a class's members, printed
// as Java source by toString.
package com.borland.jbuilder.jot;

public class JotClassSource {
  private final String name;
  private final JotCodeBlock members = new JotCodeBlock();

  public JotClassSource(String name) {
    this.name = name;
  }

  public JotMethodSource addMethod(Object position, boolean before, String returnType, String name) {
    return members.add(position, before, new JotMethodSource(returnType, name));
  }

  public void addBlankLine(Object position, boolean before) {
    members.addBlankLine(position, before);
  }

  public String toString() {
    StringBuilder out = new StringBuilder("class ").append(name).append(" {\n");
    members.print(out, "  ");
    return out.append("}\n").toString();
  }
}
