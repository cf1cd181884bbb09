/*
 * Turns the data of a ModeloRetenciones into the display strings that the PDF engine paints, one
 * field name at a time. ProcesaPdf asks getCampo for each field by its identifier's name and draws
 * whatever comes back, so an empty string leaves the spot blank. Regularization fields yield an
 * empty string unless the model's REGULARIZACION flag is true. getTotalReg reports no records for
 * any field.
 */
package com.selbezo.imprimir.pdf;

import com.selbezo.ModeloRetenciones;
import com.selbezo.imprimir.pdf.datos.IdenCampo;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

/**
 * Proveedor de datos específico para la impresión del modelo de retenciones
 */
public class ProveedorDatosImpresionRetenciones implements ProveeDat {

  private static final String NO = "NO";
  private static final String SI = "SÍ";
  private static final String R_TRANS = "Régimen Transitorio";
  private static final String R_GENERAL = "Régimen General";
  
  private final ModeloRetenciones modelo;

  public ProveedorDatosImpresionRetenciones(ModeloRetenciones modelo) {
    this.modelo = modelo;
  }

  @Override
  public int getTotalReg(IdenCampo iden) {
    return 0;
  }

  @Override
  public Object getCampo(IdenCampo iden, boolean blCalculado) {
    Object valor;
    String nombre = iden.getNombre();
    valor = "";
    if ("EJER".equals(nombre)) {
      valor = ModeloRetenciones.AÑOEJ_CAD;
    } else if ("NIFPER".equals(nombre)) {
      valor = modelo.getDato(nombre);
    } else if ("FECHA".equals(nombre)) {
      // Uses the date at call time in long Spanish style, so each print shows the day it was
      // produced.
      Date today = new Date();
      valor = DateFormat.getDateInstance(DateFormat.LONG, 
          new Locale("es", "", "")).format(today);
    } else if ("DISCAPER".equals(nombre)) {
      switch ((Integer) modelo.getDato(nombre)) {
      case 1:
        valor = "Desde el 33% al 64%";
        // Only the lower disability band takes the mobility suffix; band 2 ignores MOVILPER.
        if ((Boolean) modelo.getDato("MOVILPER")) {
          valor = valor.toString() + " Con ayuda";
        }
        break;
      case 2:
        valor = "El 65% o más";
        break;
      default:
        valor = NO;
      }
    } else if ("SITUPER".equals(nombre)) {
      switch ((Integer) modelo.getDato(nombre)) {
      case 1: 
        valor = "ACTIVO";
        break;
      case 2:
        valor = "PENSIONISTA";
        break;
      case 3:
        valor = "DESEMPLEADO";
        break;
      default:
        valor = "OTRA SITUACIÓN";
      }
    } else if ("CONTRATO".equals(nombre)) {
      switch ((Integer) modelo.getDato(nombre)) {
      case 1: 
        valor = "GENERAL";
        break;
      case 2:
        valor = "INFERIOR AL AÑO";
        break;
      case 3:
        valor = "RELACION ESPECIAL";
        break;
      case 4:
        valor = "MANUALES";
        break;
      default:
        valor = "";
      }
    } else if ("CAUSA".equals(nombre)) {
      if (!(Boolean) modelo.getDato("REGULARIZACION")) {
        return "";
      }
      // Each true entry contributes its index: for example {false, true, false, true} gives "1,3",
      // and all false gives an empty string.
      boolean[] causas = (boolean[]) modelo.getDato("CAUSA");
      StringBuffer sbuf = new StringBuffer("");
      int cont = 0;
      for(int i = 0; i < causas.length; i++) {
        if (causas[i]) {
          if (cont > 0) {
            sbuf.append(",");
          }
          sbuf.append(i);
          cont++;
        }
      }
      valor = sbuf.toString();
    } else if ("PRESVIV".equals(nombre)) {
      // PRESVIV1 wins when both flags are set.
      if ((Boolean) modelo.getDato("PRESVIV1")) {
        valor = R_GENERAL;
      } else if ((Boolean) modelo.getDato("PRESVIV2")) {
        valor = R_TRANS;
      } else {
        valor = NO;
      }
    } else if ("MINORADO".equals(nombre)) {
      // Like MINORADO1/MINORADO2, it is regularization data.
      if (!(Boolean) modelo.getDato("REGULARIZACION")) {
        return "";
      }
      if ((Boolean) modelo.getDato("MINORADO1")) {
        valor = R_GENERAL;
      } else if ((Boolean) modelo.getDato("MINORADO2")) {
        valor = R_TRANS;
      } else {
        valor = NO;
      }
    } else {
      // Names listed in esDatoDeRegularizacion are blanked unless the model is marked as a
      // regularization.
      if (esDatoDeRegularizacion(nombre)) {
        if (!((Boolean) modelo.getDato("REGULARIZACION")).booleanValue()) {
          return "";
        }
      }
      Object valorModelo = modelo.getDato(nombre);
      //Formateo
      if (valorModelo instanceof BigDecimal) {
        BigDecimal dec = (BigDecimal) valorModelo;
        // Only DEDUCCION is rounded half-up to 2 decimals first; other values are rounded by
        // DecimalFormat itself, with Spanish separators.
        if (("DEDUCCION".equals(nombre))) {
          // For example 2.345 becomes 2.35 here and prints as "2,35", whereas for any other field
          // the half-even rounding that DecimalFormat uses by default would print "2,34".
          dec = dec.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        valor = formatBigDecimal(dec);
      } else if (valorModelo instanceof Boolean) {
        valor = ((Boolean) valorModelo).booleanValue() ? SI : NO;
      } else {
        valor = valorModelo.toString();
      }
    }
    return valor;
  }
  private boolean esDatoDeRegularizacion(String nombre) {
    return "CAUSA".equals(nombre)
      || "PERCIBIDO".equals(nombre)
      || "RETENIDO".equals(nombre)
      || "RETRIBA".equals(nombre)
      || "IMPORTEA".equals(nombre)
      || "RENCEMEA".equals(nombre)
      || "BASEA".equals(nombre)
      || "TIPOA".equals(nombre)
      ||"MINPERFAA".equals(nombre)
      ||"MINORADO1".equals(nombre)
      ||"MINORADO2".equals(nombre)
      ||"MINOPAGOA".equals(nombre);
  }

  private Object formatBigDecimal(BigDecimal bigDecimal) {
    // Spanish symbols give a dot for grouping and a comma for decimals, always with two decimals,
    // so 1234.5 prints as "1.234,50".
    return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("es"))).format(bigDecimal);
  }
}
