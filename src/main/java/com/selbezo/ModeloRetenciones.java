/*
 * Defines the contract of the retention model together with shared constants. Callers read and
 * write named values through getDato and setDato, in an indexed form for repeated items. They then
 * call validar, the avisos checks, calcular and validarPostCalculos in that order, as the
 * controller does. The constants cover the fiscal year, allowed character sets, situation and
 * category codes, rate limits and the standard JAXP property names for schema validation.
 */
package com.selbezo;

import java.math.BigDecimal;
import java.util.List;

public interface ModeloRetenciones {
	/**
	 * AÑOEJ_CAD holds the same year as a string, "2012".
	 */
	public static final int AÑOEJ = 2012;

	public static final int AÑO_DESC_MENOR_TRES3 = 2009;

	public static final String AÑOEJ_CAD = Integer.toString(AÑOEJ);

	/**
	 * The allowed-character strings differ. VALIDOSNIF has only uppercase letters and digits,
	 * while VALIDOSPERCEPTOR adds space and some punctuation but no digits.
	 */
	public static final String VALIDOSALFANUM = " &',-./0123456789:;_´ÇÑABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static final String VALIDOSPERCEPTOR = " ',-.ÇÑABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static final String VALIDOSNIF = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/**
	 * These constants have scale 2, which matters for callers that compare with equals, such as
	 * the GASTOS check in the controller.
	 */
	public static final BigDecimal CERO = new BigDecimal("0.00");

	public static final BigDecimal UNO = new BigDecimal("1.00");

	public static final BigDecimal UNMEDIO = new BigDecimal("0.50");

	public static final BigDecimal CUATROCIENTOS = new BigDecimal("400.00");

	public static final String MODELO = "RET";

	public static final int AÑOMIN = 1850;

	public static final int MAX_CAUSAS = 11;

	public static final int SINDISCAPACIDAD = 0;

	public static final int ENTRE33Y65 = 1;

	public static final int MAS65 = 2;

	public static final int SITUACION1 = 1;

	public static final int SITUACION2 = 2;

	public static final int SITUACION3 = 3;

	/**
	 * The SITUPER codes. The controller compares SITUPER with ACTIVO.
	 */
	public static final int ACTIVO = 1;

	public static final int PENSIONISTA = 2;

	public static final int DESEMPLEADO = 3;

	public static final int OTRASSITUACIONES = 4;

	public static final int GENERAL = 1;

	public static final int INFERIORALAÑO = 2;

	public static final int RELACIONESPECIAL = 3; 

	public static final int MANUALES = 4;

	public static final String TXTSINDISCAPACIDAD = "Sin discapacidad";

	public static final String TXT3365 = "Desde el 33% al 64%";

	public static final String TXT65 = "El 65% o más";

	public static final int INIC_PRO_CA = 0;

	public static final int CONT_PRO_CA = 1;

	public static final int FIN_PRO_CA = 2;

	public static final int PRO_ERROES_CA = 3;
	
	/**
	 * Read once from the system property when the interface is initialized.
	 */
	public static final String SEPARATOR = System.getProperty("file.separator");

	public static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
	
	public static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
	
	public static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";

	public static final BigDecimal TIPO_MAXIMO = new BigDecimal("45.00");

	public static final BigDecimal TIPO_MINIMO_PEONADAS = new BigDecimal("2.00");
	
	public static final BigDecimal TIPO_MINIMO_PEONADAS_CEUTA = UNO;

	public static final BigDecimal TIPO_MINIMO_REL_ESPECIALES = new BigDecimal("15.00");
	
	public static final BigDecimal LIMITE = new BigDecimal("0.43");
	
	public static final BigDecimal LIMITE2 = new BigDecimal("0.45");
	
	public static final BigDecimal TIPO_MAXIMO_CEUTA = new BigDecimal("23.00");
	
	public static final BigDecimal TIPO_MINIMO_RELACIONESPECIAL_CEUTA = new BigDecimal("8.00");
	
	public static final BigDecimal MARGEN_ERROR_TIPO = new BigDecimal("0.01");
	

	public static final String SUFIJO = "";

	/**
	 * 0.02 × 22000 = 440.00. PORCENTAJE2 is 2% of 33007.2, the same two amounts the controller
	 * uses as thresholds.
	 */
	public static final BigDecimal PORCENTAJE1 = (new BigDecimal("0.02"))
			.multiply(new BigDecimal(22000.0));

	public static final BigDecimal PORCENTAJE2 = (new BigDecimal("0.02"))
			.multiply(new BigDecimal(33007.2));

	public void setDato(String dato, Object val);

	/**
	 * The positional form addresses one entry of a repeated item, for example CAUSA at position 1.
	 */
	public void setDato(String nombre, Object val, int posicion);

	public Object getDato(String dato);

	public Object getDato(String dato, int posicion);

	public void calcular();

	public void calcular(int estado);

	/**
	 * validar runs before calcular and validarPostCalculos after it. When either returns false,
	 * the controller shows the errors view.
	 */
	public boolean validar();

	public void addVista(VistaRetenciones vista);

	public void removeVista(VistaRetenciones vista);

	public List<String[]> getErrores();

	public String getXMLRetenidoAsString();

	public String getXMLRetenedorAsString();

	public Object getXMLRetenido();

	public void initModelo();

	public void initRegularizacion();

	/**
	 * A true result from any avisos method makes the controller ask the user to confirm the value
	 * concerned.
	 */
	public boolean avisosTipoA();

	public boolean avisosBaseA();

	public boolean avisosRetribA();

	public boolean validarPostCalculos();
	
	public List<String[]> getDescendientesOrdenados();

	public void setAscendientes(List<String[]> ascendientes);

	public List<String[]> getAscendientes();
	
	public void setDescendientes(List<String[]> descendientes);

	public List<String[]> getDescendientes();
}
