// Stand-in for JBuilder's JotTry (JBuilder, the host IDE, is not rebuilt): a try statement and its catches.
package com.borland.jbuilder.jot;

/**
 * Prints a try block, then each catch with its parameter and body; no finally is printed.
 */
public class JotTry implements JotElement {
  private final JotCodeBlock codeBlock = new JotCodeBlock();
  private final JotCatch[] catches;

  JotTry(String[] catchParameters) {
    catches = new JotCatch[catchParameters.length];
    for (int i = 0; i < catches.length; i++) {
      catches[i] = new JotCatch(catchParameters[i]);
    }
  }

  public JotCodeBlock getCodeBlock() {
    return codeBlock;
  }

  public JotCatch[] getCatches() {
    return catches;
  }

  public void print(StringBuilder out, String indent) {
    out.append(indent).append("try {\n");
    codeBlock.print(out, indent + "  ");
    for (JotCatch jotCatch : catches) {
      out.append(indent).append("} catch (").append(jotCatch.parameter).append(") {\n");
      jotCatch.getCodeBlock().print(out, indent + "  ");
    }
    out.append(indent).append("}\n");
  }
}
