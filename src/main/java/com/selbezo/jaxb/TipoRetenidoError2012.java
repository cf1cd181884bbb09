package com.selbezo.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the fields directly, so the getters below play no part in
 * marshalling. propOrder fixes the child order as Nif, Orden, Error, Ascendiente, Descendiente.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipo_RetenidoError2012", propOrder = {
    "nif",
    "orden",
    "error",
    "ascendiente",
    "descendiente"
})
public class TipoRetenidoError2012 {

    @XmlElement(name = "Nif", required = true)
    protected String nif;
    // A primitive int, so an absent Orden element leaves 0, and that cannot be told apart from an
    // explicit 0.
    @XmlElement(name = "Orden")
    protected int orden;
    // The lists stay null until first touched. A null or empty list marshals no elements of that
    // name.
    @XmlElement(name = "Error", required = true)
    protected List<TipoError> error;
    @XmlElement(name = "Ascendiente", required = true)
    protected List<Ascendiente> ascendiente;
    @XmlElement(name = "Descendiente", required = true)
    protected List<Descendiente> descendiente;

    /**
     * Obtiene el valor de la propiedad nif.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNif() {
        return nif;
    }

    /**
     * Define el valor de la propiedad nif.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNif(String value) {
        this.nif = value;
    }

    /**
     * Obtiene el valor de la propiedad orden.
     * 
     */
    public int getOrden() {
        return orden;
    }

    /**
     * Define el valor de la propiedad orden.
     * 
     */
    public void setOrden(int value) {
        this.orden = value;
    }

    /**
     * Gets the value of the error property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getError().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TipoError }
     * 
     * 
     */
    public List<TipoError> getError() {
        // The list is created on first access, so this getter never returns null and callers can
        // always add to the returned list.
        if (error == null) {
            error = new ArrayList<TipoError>();
        }
        return this.error;
    }

    /**
     * Gets the value of the ascendiente property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAscendiente().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TipoRetenidoError2012.Ascendiente }
     * 
     * 
     */
    public List<Ascendiente> getAscendiente() {
        if (ascendiente == null) {
            ascendiente = new ArrayList<Ascendiente>();
        }
        return this.ascendiente;
    }

    /**
     * Gets the value of the descendiente property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescendiente().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TipoRetenidoError2012.Descendiente }
     * 
     * 
     */
    public List<Descendiente> getDescendiente() {
        if (descendiente == null) {
            descendiente = new ArrayList<Descendiente>();
        }
        return this.descendiente;
    }

	/**
	 * @param error the error to set
	 */
	public void setError(List<TipoError> error) {
		// This setter and the two below replace the live list outright. Passing null is allowed:
		// the next getter call then starts a fresh empty list.
		this.error = error;
	}

	/**
	 * @param ascendiente the ascendiente to set
	 */
	public void setAscendiente(List<Ascendiente> ascendiente) {
		this.ascendiente = ascendiente;
	}

	/**
	 * @param descendiente the descendiente to set
	 */
	public void setDescendiente(List<Descendiente> descendiente) {
		this.descendiente = descendiente;
	}


    /**
     * <p>Clase Java para anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "orden",
        "error"
    })
    public static class Ascendiente {

        // Ascendiente and Descendiente have the same shape, an order number plus its errors. They
        // are separate anonymous types, each filling its own element list in the parent.
        @XmlElement(name = "Orden")
        protected int orden;
        @XmlElement(name = "Error", required = true)
        protected List<TipoError> error;

        /**
         * Obtiene el valor de la propiedad orden.
         * 
         */
        public int getOrden() {
            return orden;
        }

        /**
         * Define el valor de la propiedad orden.
         * 
         */
        public void setOrden(int value) {
            this.orden = value;
        }

        /**
         * Gets the value of the error property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getError().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TipoError }
         * 
         * 
         */
        public List<TipoError> getError() {
            // Same lazy creation as the outer getError, so the result is never null.
            if (error == null) {
                error = new ArrayList<TipoError>();
            }
            return this.error;
        }

		/**
		 * @param error the error to set
		 */
		public void setError(List<TipoError> error) {
			this.error = error;
		}

    }


    /**
     * <p>Clase Java para anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "orden",
        "error"
    })
    public static class Descendiente {

        @XmlElement(name = "Orden")
        protected int orden;
        @XmlElement(name = "Error", required = true)
        protected List<TipoError> error;

        /**
         * Obtiene el valor de la propiedad orden.
         * 
         */
        public int getOrden() {
            return orden;
        }

        /**
         * Define el valor de la propiedad orden.
         * 
         */
        public void setOrden(int value) {
            this.orden = value;
        }

        /**
         * Gets the value of the error property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getError().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TipoError }
         * 
         * 
         */
        public List<TipoError> getError() {
            if (error == null) {
                error = new ArrayList<TipoError>();
            }
            return this.error;
        }

		/**
		 * @param error the error to set
		 */
		public void setError(List<TipoError> error) {
			this.error = error;
		}



    }

}
