/*
 * Tests the retention model by feeding it the values the screens would send and checking the
 * figures it stores. Each case builds a fresh model with perceptor(), then runs validar, calcular
 * and validarPostCalculos in that order through calcula(), failing with the model's error rows if
 * either check fails. Several tests reuse one model: they change a field, recalculate and check
 * how the result moved. The last test checks each error row against the field-to-panel map in
 * ErrorToPanel.properties.
 */
package com.selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/**
 * Modelo alimentado como lo hacen las pantallas: textos con coma decimal, marcas "1"/"0", códigos
 * de los botones de radio y filas String[] de las tablas. Ejemplos A-H de calculo-2012.md §5.
 */
public class ModeloRetencionesImplTest {

	/** Salida mínima: el XML no es objeto de estas pruebas. */
	private static class SalidaPrueba implements SalidaRetenciones {
		@Override
		public Object getDocument(Object args) {
			return "<Retenedor></Retenedor>";
		}

		@Override
		public Object getRetenido(ModeloRetenciones mod) {
			return null;
		}

		@Override
		public void creaDom(ModeloRetenciones mod) {
		}

		@Override
		public String domAsString() {
			return "<Retenido></Retenido>";
		}
	}

	/** Perceptor soltero (situación 3), activo, contrato general, nacido en 1980. */
	private static ModeloRetenciones perceptor(String retrib, String gastos) {
		// A new model per call, so no data carries over between scenarios unless a test reuses the
		// returned model on purpose.
		ModeloRetenciones m = new ModeloRetencionesImpl(new SalidaPrueba());
		m.setDato("NIFPER", "12345678Z");
		m.setDato("AÑOPER", "1980");
		m.setDato("SITUFAM", "3");
		m.setDato("SITUPER", "1");
		m.setDato("CONTRATO", "1");
		m.setDato("RETRIB", retrib);
		m.setDato("GASTOS", gastos);
		return m;
	}

	private static void calcula(ModeloRetenciones m) {
		// The error rows are the assertion message, so a failed validation shows which codes were
		// raised.
		assertTrue(errores(m), m.validar());
		m.calcular();
		assertTrue(errores(m), m.validarPostCalculos());
	}

	private static String errores(ModeloRetenciones m) {
		StringBuilder sb = new StringBuilder();
		// Each error is a String[]; the rows are joined with no separator, which is enough for
		// reading a failure.
		for (String[] e : m.getErrores()) {
			sb.append(Arrays.toString(e));
		}
		return sb.toString();
	}

	private static void importe(String esperado, ModeloRetenciones m, String clave) {
		// BigDecimal.equals also compares scale, so "16.00" only matches a stored value with two
		// decimals, not 16 or 16.0.
		assertEquals(clave, new BigDecimal(esperado), m.getDato(clave));
	}

	@Test
	public void ejemplosAyDSolteroCeutaYAnualidades() {
		ModeloRetenciones m = perceptor("25000", "1600");
		calcula(m);
		importe("20748.00", m, "BASE");
		importe("5151.00", m, "MINPERFA");
		importe("4019.90", m, "CUOTA");
		importe("0.00", m, "DEDUCCION");
		importe("16.00", m, "TIPOPREVIO");
		importe("16.00", m, "TIPO");
		importe("4000.00", m, "IMPORTE");
		assertEquals(Boolean.FALSE, m.getDato("MINORACION"));
		importe("0.00", m, "MINOPAGO");
		assertEquals(Boolean.FALSE, m.getDato("RED65"));
		assertEquals(Boolean.FALSE, m.getDato("REDIS"));

		// Same model, one field changed: the Ceuta or Melilla mark alone takes TIPO from 16.00 to
		// 8.00.
		m.setDato("RENCEME", "1");
		calcula(m);
		importe("8.00", m, "TIPO");

		// The mark is cleared first, so the 3000 of annuities is the only change from the first
		// scenario (CUOTA 4019.90 to 3466.40, TIPO 16 to 14).
		m.setDato("RENCEME", "0");
		m.setDato("ANUALIDADES", "3000");
		calcula(m);
		importe("3466.40", m, "CUOTA");
		importe("14.00", m, "TIPO");
	}

	@Test
	public void ejemploBCasadoConHijosYVivienda() {
		ModeloRetenciones m = perceptor("30000", "1905");
		m.setDato("SITUFAM", "2");
		m.setDato("NIFCON", "87654321X");
		// Without an index each call adds a row, so the model ends with two descendant rows.
		m.setDato("descendientes", new String[] { "2010", "", "0", "0", "0" });
		m.setDato("descendientes", new String[] { "2012", "", "0", "0", "0" });
		calcula(m);
		importe("25443.00", m, "BASE");
		importe("9333.00", m, "MINPERFA");
		importe("4393.35", m, "CUOTA");
		importe("15.00", m, "TIPO");

		m.setDato("PRESVIV1", "1");
		calcula(m);
		importe("13.00", m, "TIPO");
		assertEquals(Boolean.TRUE, m.getDato("MINORACION"));
		importe("600.00", m, "MINOPAGO");
		importe("3900.00", m, "IMPORTE");

		// The housing mark is cleared so that only the descendant change below affects the result.
		m.setDato("PRESVIV1", "0");
		// With an index the row is replaced: rows 0 and 1 get "1" in the third column, and
		// MINPERFA rises from 9333.00 to 13515.00.
		m.setDato("descendientes", new String[] { "2010", "", "1", "0", "0" }, 0);
		m.setDato("descendientes", new String[] { "2012", "", "1", "0", "0" }, 1);
		calcula(m);
		importe("13515.00", m, "MINPERFA");
		importe("3358.31", m, "CUOTA");
		importe("11.00", m, "TIPO");
	}

	@Test
	public void ejemplosCEFPensionistaSueldoBajoYContratoCorto() {
		// An empty GASTOS text is accepted.
		ModeloRetenciones m = perceptor("15000", "");
		m.setDato("AÑOPER", "1945");
		m.setDato("SITUPER", "2");
		m.setDato("CONTRATO", "0");
		calcula(m);
		importe("11748.00", m, "BASE");
		importe("6069.00", m, "MINPERFA");
		importe("1405.55", m, "CUOTA");
		importe("25.20", m, "DEDUCCION");
		importe("9.00", m, "TIPOPREVIO");
		importe("8.83", m, "TIPO");
		importe("1324.50", m, "IMPORTE");
		assertEquals(Boolean.TRUE, m.getDato("RED65"));
		assertEquals(Boolean.FALSE, m.getDato("RED75"));

		m = perceptor("12000", "762");
		calcula(m);
		importe("7878.30", m, "BASE");
		importe("675.01", m, "CUOTA");
		importe("400.00", m, "DEDUCCION");
		importe("2.67", m, "TIPO");

		// Con 11.200 el límite del art. 85.3 recorta la cuota.
		m = perceptor("11200", "711,20");
		calcula(m);
		importe("416.34", m, "CUOTA");
		importe("0.43", m, "TIPO");

		m = perceptor("8000", "508");
		m.setDato("CONTRATO", "2");
		calcula(m);
		importe("3412.00", m, "BASE");
		importe("2.00", m, "TIPO");
		importe("160.00", m, "IMPORTE");
	}

	@Test
	public void regularizacionesGyH() {
		// G: aumento de retribuciones el 1 de julio.
		ModeloRetenciones m = perceptor("28000", "1778");
		// The index selects which cause is marked; here cause 1.
		m.setDato("CAUSA", "1", 1);
		m.setDato("PERCIBIDO", "12500");
		m.setDato("RETENIDO", "2000");
		m.setDato("RETRIBA", "25000");
		m.setDato("IMPORTEA", "4000");
		m.setDato("BASEA", "20748");
		m.setDato("MINPERFAA", "5151");
		m.setDato("TIPOA", "16");
		// The regularisation flag is already set once a cause is marked, before calcular runs.
		assertEquals(Boolean.TRUE, m.getDato("REGULARIZACION"));
		// With prior data that agrees with the current figures, none of the three warnings fire.
		assertFalse(m.avisosTipoA());
		assertFalse(m.avisosBaseA());
		assertFalse(m.avisosRetribA());
		calcula(m);
		importe("23570.00", m, "BASE");
		importe("4866.50", m, "CUOTA");
		importe("17.00", m, "TIPOPREVIO");
		importe("17.81", m, "TIPO");
		importe("4760.55", m, "IMPORTE");

		// H: febrero de 2012 tras un enero al 15%.
		m = perceptor("25000", "1600");
		m.setDato("CAUSA", "1", 1);
		m.setDato("PERCIBIDO", "2083,33");
		m.setDato("RETENIDO", "312,50");
		m.setDato("RETRIBA", "25000");
		m.setDato("IMPORTEA", "3750");
		m.setDato("BASEA", "20748");
		m.setDato("MINPERFAA", "5151");
		m.setDato("TIPOA", "15");
		calcula(m);
		importe("16.09", m, "TIPO");

		// Los avisos previos al cálculo.
		m.setDato("TIPOA", "12,5");
		// BASEA is left empty and PERCIBIDO goes above the 25000 of RETRIB; the test expects the
		// base and retribution warnings for these changes.
		m.setDato("BASEA", "");
		m.setDato("PERCIBIDO", "26000");
		assertTrue(m.avisosTipoA());
		// After avisosTipoA the model holds TIPOA as a Number, not the "12,5" text.
		assertTrue(m.getDato("TIPOA") instanceof Number);
		assertTrue(m.avisosBaseA());
		assertTrue(m.avisosRetribA());
		// La causa 11 no tiene retribuciones anteriores que confirmar.
		boolean[] soloOnce = new boolean[12];
		soloOnce[11] = true;
		// A boolean array replaces every cause at once; here only cause 11 stays marked and cause
		// 1 is cleared.
		m.setDato("CAUSA", soloOnce);
		assertFalse(m.avisosRetribA());
	}

	@Test
	public void erroresConSuCampoCorregible() throws Exception {
		Properties paneles = new Properties();
		InputStream is = getClass().getClassLoader().getResourceAsStream("com/selbezo/recursos/ErrorToPanel.properties");
		paneles.load(is);
		// Fields the screens can focus; errors that map to the economic or regularisation panel
		// must name one of them.
		List<String> enfocables = Arrays.asList("RETRIB", "IRREGULAR1", "IRREGULAR2", "GASTOS", "RENCEME", "CONYUGE",
				"PRESVIV1", "PRESVIV2", "ANUALIDADES", "PERCIBIDO", "RETENIDO", "MINPERFAA", "RETRIBA", "IMPORTEA",
				"RENCEMEA", "BASEA", "TIPOA", "MINORADO1", "MINORADO2", "MINOPAGOA", "CAUSA");

		// A blank model, so the required identification fields produce errors.
		ModeloRetenciones m = new ModeloRetencionesImpl(new SalidaPrueba());
		m.setDato("SITUFAM", "2");
		m.setDato("IRREGULAR1", "-5");
		m.setDato("descendientes", new String[] { "2005", "2001", "1", "0", "0" });
		m.setDato("ascendientes", new String[] { "1930", "1", "0", "0", null });
		// A second ascendant with an empty year; the expected R9023 names row index 1.
		m.setDato("ascendientes", new String[] { "", "1", "0", "0" });
		// Causes 9 and 3 are both marked; the expected list has one R9034, on cause 9.
		m.setDato("CAUSA", "1", 9);
		m.setDato("CAUSA", "1", 3);
		assertFalse(m.validar());
		List<String> obtenidos = new ArrayList<String>();
		for (String[] e : m.getErrores()) {
			// Each row holds the code, a message that differs from the code, the field and the row
			// or cause index (null for plain fields).
			assertTrue(e[0].matches("R\\d{4}"));
			assertFalse(e[1].equals(e[0]));
			String panel = paneles.getProperty(e[2]);
			assertNotNull(e[2], panel);
			if (panel.equals("datoseconomicos") || panel.equals("regularizacion")) {
				assertTrue(e[2], enfocables.contains(e[2]));
			}
			obtenidos.add(e[0] + " " + e[2] + " " + e[3]);
		}
		// The order of this list is the order in which validar reports the errors.
		assertEquals(Arrays.asList("R9005 NIFPER null", "R9007 AÑOPER null", "R9008 NIFCON null",
				"R9012 IRREGULAR1 null", "R9011 RETRIB null", "R9022 descendientes 0", "R9023 ascendientes 1",
				"R9034 CAUSA 9", "R9027 PRESVIV1 null", "R9030 PERCIBIDO null", "R9033 RETRIBA null"), obtenidos);

		// R9080: con pagos por vivienda, unas retribuciones exentas de retención.
		m = perceptor("10000", "");
		// Validation passes here; R9080 only comes from validarPostCalculos, once TIPO works out
		// to 0.00.
		m.setDato("PRESVIV2", "1");
		assertTrue(m.validar());
		m.calcular();
		importe("0.00", m, "TIPO");
		assertFalse(m.validarPostCalculos());
		assertEquals("R9080", m.getErrores().get(0)[0]);
		assertEquals("datoseconomicos", paneles.getProperty(m.getErrores().get(0)[2]));
	}
}
