// Stand-in for JBuilder's JotComment (JBuilder, the host IDE, is not rebuilt): a line comment.
package com.borland.jbuilder.jot;

public class JotComment implements JotElement {
  private final String text;

  JotComment(String text) {
    this.text = text;
  }

  public void print(StringBuilder out, String indent) {
    out.append(indent).append("//").append(text).append('\n');
  }
}
