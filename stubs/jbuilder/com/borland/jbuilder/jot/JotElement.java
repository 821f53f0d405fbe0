// Stand-in for JBuilder's source model (JBuilder, the host IDE, is not rebuilt): an element that prints itself as Java source.
package com.borland.jbuilder.jot;

interface JotElement {
  void print(StringBuilder out, String indent);
}
