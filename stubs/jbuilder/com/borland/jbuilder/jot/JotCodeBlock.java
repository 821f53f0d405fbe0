// Stand-in for JBuilder's JotCodeBlock (JBuilder, the host IDE, is not rebuilt): keeps what is added, in order;
// a null position appends, else the element goes before or after that position.
package com.borland.jbuilder.jot;

import java.util.ArrayList;
import java.util.List;

public class JotCodeBlock {
  private final List<JotElement> elements = new ArrayList<>();

  <T extends JotElement> T add(Object position, boolean before, T element) {
    int index = position == null ? elements.size() : elements.indexOf(position) + (before ? 0 : 1);
    elements.add(index, element);
    return element;
  }

  public JotVariableDeclaration addVariableDeclaration(Object position, boolean before, String type, String name) {
    return add(position, before, new JotVariableDeclaration(type, name));
  }

  public JotTry addTryStatement(Object position, boolean before, String[] catchParameters, boolean hasFinally) {
    return add(position, before, new JotTry(catchParameters));
  }

  public void addStatement(Object position, boolean before, String statement) {
    add(position, before, (out, indent) -> out.append(indent).append(statement).append(";\n"));
  }

  /** Every style is written as a line comment. */
  public JotComment addComment(Object position, boolean before, int style, String text) {
    return add(position, before, new JotComment(text));
  }

  public void addBlankLine(Object position, boolean before) {
    add(position, before, (out, indent) -> out.append('\n'));
  }

  public JotReturn addReturnStatement(Object position, boolean before, String expression) {
    return add(position, before, new JotReturn(expression));
  }

  void print(StringBuilder out, String indent) {
    for (JotElement element : elements) {
      element.print(out, indent);
    }
  }
}
