package com.selbezo;

/**
 * Un error del modelo situado en el documento de entrada por ParserSAX. donde indica el bloque
 * del fichero de errores: "o" retenedor, "r" retenido, "a" ascendiente, "d" descendiente; ordenad
 * es el índice (desde 0) del ascendiente o descendiente, o el número de causa. El NIF del
 * perceptor no se guarda: el fichero de errores lo toma de AlmacenRido.
 */
public class MenError {
	private final String nifRdor;
	private final String cod;
	private final String lin;
	private final String pos;
	private final String xpa;
	private final String des;
	private final String ordDor;
	private final String ordIdo;
	private final String donde;
	private final String ordenad;

	public MenError(String nifRdor, String nifPerceptor, String cod, String lin, String pos, String xpa,
			String des, String ordRetenedor, String ordRetenido, String donde, String ordenad) {
		this.nifRdor = nifRdor;
		this.cod = cod;
		this.lin = lin;
		this.pos = pos;
		this.xpa = xpa;
		this.des = des;
		this.ordDor = ordRetenedor;
		this.ordIdo = ordRetenido;
		this.donde = donde;
		this.ordenad = ordenad;
	}

	public String getNifRdor() {
		return nifRdor;
	}

	public String getCod() {
		return cod;
	}

	public String getLin() {
		return lin;
	}

	public String getPos() {
		return pos;
	}

	public String getXpa() {
		return xpa;
	}

	public String getDes() {
		return des;
	}

	public String getOrd_dor() {
		return ordDor;
	}

	public String getOrd_ido() {
		return ordIdo;
	}

	public String getDonde() {
		return donde;
	}

	public String getOrdenad() {
		return ordenad;
	}
}
