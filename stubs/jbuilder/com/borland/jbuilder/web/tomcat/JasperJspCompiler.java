// Stand-in for JBuilder's JasperJspCompiler (JBuilder, the host IDE, is not rebuilt): the Jasper
// JSP compiler of a JSP/servlet service.
package com.borland.jbuilder.web.tomcat;

import com.borland.jbuilder.build.JspCompiler;
import com.borland.jbuilder.server.JspServletService;

public class JasperJspCompiler extends JspCompiler {
  public JasperJspCompiler(JspServletService service) {
  }
}
