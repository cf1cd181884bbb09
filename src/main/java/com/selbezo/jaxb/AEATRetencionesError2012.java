package com.selbezo.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Clase Java para anonymous complex type.</p>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "idDoc",
    "errorGeneral",
    "retenedor"
})
@XmlRootElement(name = "AEATRetencionesError2012")
public class AEATRetencionesError2012 {

    @XmlElement(name = "IdDoc", required = true)
    protected TipoIdDoc idDoc;
    @XmlElement(name = "ErrorGeneral")
    protected AEATRetencionesError2012.ErrorGeneral errorGeneral;
    @XmlElement(name = "Retenedor")
    protected List<TipoRetenedorError2012> retenedor;

    /**
     * Obtiene el valor de la propiedad idDoc.
     * 
     * @return
     *     possible object is
     *     {@link TipoIdDoc }
     *     
     */
    public TipoIdDoc getIdDoc() {
        return idDoc;
    }

    /**
     * Define el valor de la propiedad idDoc.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoIdDoc }
     *     
     */
    public void setIdDoc(TipoIdDoc value) {
        this.idDoc = value;
    }

    /**
     * Obtiene el valor de la propiedad errorGeneral.
     * 
     * @return
     *     possible object is
     *     {@link AEATRetencionesError2012.ErrorGeneral }
     *     
     */
    public AEATRetencionesError2012.ErrorGeneral getErrorGeneral() {
        return errorGeneral;
    }

    /**
     * Define el valor de la propiedad errorGeneral.
     * 
     * @param value
     *     allowed object is
     *     {@link AEATRetencionesError2012.ErrorGeneral }
     *     
     */
    public void setErrorGeneral(AEATRetencionesError2012.ErrorGeneral value) {
        this.errorGeneral = value;
    }

    /**
     * Gets the value of the retenedor property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the retenedor property.</p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     * getRetenedor().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TipoRetenedorError2012 }
     * </p>
     * 
     * 
     * @return
     *     The value of the retenedor property.
     */
    public List<TipoRetenedorError2012> getRetenedor() {
        if (retenedor == null) {
            retenedor = new ArrayList<TipoRetenedorError2012>();
        }
        return this.retenedor;
    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "linea",
        "posicion",
        "descripcion"
    })
    public static class ErrorGeneral {

        @XmlElement(name = "Linea", required = true)
        protected String linea;
        @XmlElement(name = "Posicion", required = true)
        protected String posicion;
        @XmlElement(name = "Descripcion", required = true)
        protected String descripcion;

        /**
         * Obtiene el valor de la propiedad linea.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLinea() {
            return linea;
        }

        /**
         * Define el valor de la propiedad linea.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLinea(String value) {
            this.linea = value;
        }

        /**
         * Obtiene el valor de la propiedad posicion.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPosicion() {
            return posicion;
        }

        /**
         * Define el valor de la propiedad posicion.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPosicion(String value) {
            this.posicion = value;
        }

        /**
         * Obtiene el valor de la propiedad descripcion.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDescripcion() {
            return descripcion;
        }

        /**
         * Define el valor de la propiedad descripcion.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDescripcion(String value) {
            this.descripcion = value;
        }

    }

}
