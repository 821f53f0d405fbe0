// Stand-in for JBuilder's JspCompiler (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.build;

public abstract class JspCompiler {
}
