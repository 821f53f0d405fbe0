/*
 * Plugs an EJB service for this server into the IDE's server framework by returning a fixed list
 * of supported EJB features. For generated test clients, it also adds a private getInitialContext
 * method to the client's source model. That method builds JNDI properties for an RMI registry
 * lookup, includes the JEREMIE and IIOP settings only as commented-out lines, and prints a message
 * and rethrows if building the context fails.
 */
package org.objectweb.dol.service;

import com.borland.jbuilder.jot.JotCatch;
import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.jot.JotCodeBlock;
import com.borland.jbuilder.jot.JotComment;
import com.borland.jbuilder.jot.JotMethodSource;
import com.borland.jbuilder.jot.JotReturn;
import com.borland.jbuilder.jot.JotTry;
import com.borland.jbuilder.jot.JotVariableDeclaration;
import com.borland.jbuilder.server.EjbService;
import com.borland.jbuilder.server.Server;
import com.borland.jbuilder.wizard.ejbclient.EjbTestClientState;

import java.lang.reflect.Modifier;

public class JonasEjbService extends EjbService {
  /**
   * Shared by every instance, and getFeatures returns this same array rather than a copy, so
   * anything written into the returned array is seen by all instances.
   */
  private static Feature[] serviceEjbFeature = new Feature[] {
    Feature.EJB_1_1,
    Feature.EJB_2_0,
    Feature.EJB_2_1,
    Feature.MESSAGE_DRIVEN_BEANS,
    Feature.CMP_1x_RELATIONS,
    Feature.COLLECTION_MULTI_OBJECT_FINDERS,
    Feature.MINIMAL_JARS,
    Feature.PRIMITIVE_PRIMARY_KEYS
  };

  public JonasEjbService(Server server) {
    super(server);
  }

  protected com.borland.jbuilder.server.Feature[] getFeatures() {
    return serviceEjbFeature;
  }

  /**
   * Returns true for any feature, including ones missing from serviceEjbFeature, so that list does
   * not limit this check.
   */
  public boolean supportsFeature(Feature feature) {
    return true;
  }

  /**
   * Adds the method to classSource and returns its name so the caller can emit calls to it;
   * testClientState is not read. The generated shape is: private Context getInitialContext()
   * throws Exception { Properties properties = null; try { ... return new
   * InitialContext(properties); } catch (Exception e) { ...; throw e; } }.
   */
  public String createClientGetInitialContext(EjbTestClientState testClientState,
                                              JotClassSource classSource) {
    String methodName = "getInitialContext";

    JotMethodSource method = classSource.addMethod(null, false, "Context", methodName);
    // add a line of space
    classSource.addBlankLine(method, true);

    // make it private
    method.setModifiers(Modifier.PRIVATE);
    // add the exception to be thrown
    method.addThrowSpecifier(null, false, "Exception");

    JotCodeBlock codeBlock = method.getCodeBlock();
    JotVariableDeclaration variable = codeBlock.addVariableDeclaration(null,
                                                                      false,
                                                                      "Properties",
                                                                      "properties");
    // The variable is declared before the try, so the try block only assigns it.
    variable.setInitializer("null");
    // add try statement
    JotTry tryStatement = codeBlock.addTryStatement(null, false, new String[]{"Exception e"}, false);

    JotCodeBlock tryBlock = tryStatement.getCodeBlock();
    tryBlock.addStatement(null, false, "properties = new Properties()");

    tryBlock.addComment(null, false, 1,
                        " By default JRMP, if it is not this protocol choose another");

    // These two entries make the generated client default to RMI registry naming on the local host
    // at port 1099, so a client aimed at another host or port must edit them.
    tryBlock.addStatement(null,
                          false,
                          "properties.put(\"java.naming.factory.initial\", \"com.sun.jndi.rmi.registry.RegistryContextFactory\")");
    tryBlock.addStatement(null,
                          false,
                          "properties.put(\"java.naming.provider.url\", \"rmi://localhost:1099\")");
    JotComment comment = tryBlock.addComment(null, false, 1,
                        " If protocol used is JEREMIE, decomment these lines");
    // A blank line goes before each protocol comment group so that the groups stand apart in the
    // generated source.
    tryBlock.addBlankLine(comment, true);
    tryBlock.addComment(null, false, 1,
                        " properties.put(\"java.naming.factory.initial\", \"org.objectweb.jeremie.libs.services.registry.jndi.JRMIInitialContextFactory\")");
    tryBlock.addComment(null, false, 1,
                        " properties.put(\"java.naming.provider.url\", \"jrmi://localhost:2000\")");
    comment = tryBlock.addComment(null, false, 1,
                        " If protocol used is IIOP, decomment these lines");
    tryBlock.addBlankLine(comment, true);
    tryBlock.addComment(null, false, 1,
                        " properties.put(\"java.naming.factory.initial\", \"org.objectweb.carol.jndi.iiop.IIOPReferenceContextWrapperFactory\")");
    tryBlock.addComment(null, false, 1,
                        " properties.put(\"java.naming.provider.url\", \"iiop://localhost:2001\")");
    // The generated method returns from inside the try, and the catch always rethrows, so the
    // generated code has no path that ends without a return.
    JotReturn returnStatement = tryBlock.addReturnStatement(null, false, "new InitialContext(properties)");
    tryBlock.addBlankLine(returnStatement, true);


    // catch block: print an error and rethrow
    JotCatch[] catches = tryStatement.getCatches();
    // Only one catch type was passed to addTryStatement, so element 0 is the clause for "Exception
    // e".
    JotCodeBlock catchBlock = catches[0].getCodeBlock();
    catchBlock.addStatement(null, false, "System.out.println(\"Error while creating initial context\")");
    catchBlock.addStatement(null, false, "throw e");

    return methodName;
  }
}
