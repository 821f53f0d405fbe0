// Stand-in for JBuilder's JotMethodSource (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.jot;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints a method as source: nonzero modifiers, return type, name with empty parentheses, any
 * throws clause, then its body indented two more spaces.
 */
public class JotMethodSource implements JotElement {
  private final String returnType;
  private final String name;
  private final List<String> throwSpecifiers = new ArrayList<>();
  private final JotCodeBlock codeBlock = new JotCodeBlock();
  private int modifiers;

  JotMethodSource(String returnType, String name) {
    this.returnType = returnType;
    this.name = name;
  }

  public void setModifiers(int modifiers) {
    this.modifiers = modifiers;
  }

  /** Appends the type to the throws clause. */
  public void addThrowSpecifier(Object position, boolean before, String type) {
    throwSpecifiers.add(type);
  }

  public JotCodeBlock getCodeBlock() {
    return codeBlock;
  }

  public void print(StringBuilder out, String indent) {
    out.append(indent);
    if (modifiers != 0) {
      out.append(Modifier.toString(modifiers)).append(' ');
    }
    out.append(returnType).append(' ').append(name).append("()");
    if (!throwSpecifiers.isEmpty()) {
      out.append(" throws ").append(String.join(", ", throwSpecifiers));
    }
    out.append(" {\n");
    codeBlock.print(out, indent + "  ");
    out.append(indent).append("}\n");
  }
}
