// Stand-in for JBuilder's JotCatch (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.jot;

public class JotCatch {
  final String parameter;
  private final JotCodeBlock codeBlock = new JotCodeBlock();

  JotCatch(String parameter) {
    this.parameter = parameter;
  }

  public JotCodeBlock getCodeBlock() {
    return codeBlock;
  }
}
