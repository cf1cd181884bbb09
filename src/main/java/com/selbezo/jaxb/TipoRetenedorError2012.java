package com.selbezo.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Clase Java para tipo_RetenedorError2012 complex type.</p>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipo_RetenedorError2012", propOrder = {
    "nif",
    "orden",
    "error",
    "retenido"
})
public class TipoRetenedorError2012 {

    @XmlElement(name = "Nif", required = true)
    protected String nif;
    @XmlElement(name = "Orden")
    protected int orden;
    @XmlElement(name = "Error")
    protected TipoError error;
    @XmlElement(name = "Retenido")
    protected List<TipoRetenidoError2012> retenido;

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
     * Obtiene el valor de la propiedad error.
     * 
     * @return
     *     possible object is
     *     {@link TipoError }
     *     
     */
    public TipoError getError() {
        return error;
    }

    /**
     * Define el valor de la propiedad error.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoError }
     *     
     */
    public void setError(TipoError value) {
        this.error = value;
    }

    /**
     * Gets the value of the retenido property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the retenido property.</p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     * getRetenido().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TipoRetenidoError2012 }
     * </p>
     * 
     * 
     * @return
     *     The value of the retenido property.
     */
    public List<TipoRetenidoError2012> getRetenido() {
        if (retenido == null) {
            retenido = new ArrayList<TipoRetenidoError2012>();
        }
        return this.retenido;
    }

}
