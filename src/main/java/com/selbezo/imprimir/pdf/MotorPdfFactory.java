/*
 * Builds a MotorPdf by reflection, so a subclass can be substituted through a system property
 * without changing callers.
 */
package com.selbezo.imprimir.pdf;

import java.lang.reflect.Constructor;

import org.xml.sax.InputSource;

public class MotorPdfFactory {

  public static final String PROP_MOTOR_PDF_CLASS = "com.selbezo.imprimir.pdf";
  public static final String DEF_MOTOR_PDF_CLASS =
      "com.selbezo.imprimir.pdf.MotorPdf";

  private MotorPdfFactory() {
  }

  public static MotorPdf createMotorPdf(InputSource source,
                                        ClassLoader classLoader,
                                        ProveeDat motorDat) throws CreaPdfExcp {
    Class classMotorPdf = null;
    MotorPdf motorPdf = null;
    Constructor constructor = null;
    String className = null;

    // The system property "com.selbezo.imprimir.pdf" names the class; without it, MotorPdf is used.
    className = System.getProperty(PROP_MOTOR_PDF_CLASS, DEF_MOTOR_PDF_CLASS);
    try {
      // The class is loaded and initialized through the caller's loader, so it only needs to be
      // visible to that loader.
      classMotorPdf = Class.forName(className, true, classLoader);
      // The chosen class must declare a public constructor taking (ProveeDat, InputSource) and
      // must be MotorPdf or a subclass, since the instance is cast to MotorPdf.
      constructor = classMotorPdf.getConstructor(new Class[] {ProveeDat.class,
                                       InputSource.class});
      motorPdf =
          (MotorPdf)constructor.newInstance(new Object[] {motorDat, source});
    }
    catch (ClassNotFoundException ex) {
      throw new CreaPdfExcp(ex);
    }
    catch (SecurityException ex) {
      throw new CreaPdfExcp(ex);
    }
    catch (Exception ex) {
      throw new CreaPdfExcp(ex);
    }
    return motorPdf;
  }
}
