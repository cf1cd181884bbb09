package com.selbezo.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Clase Java para tipo_RetenedorSalida2012 complex type.</p>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipo_RetenedorSalida2012", propOrder = {
    "nif",
    "apellidosNombre",
    "retenido"
})
public class TipoRetenedorSalida2012 {

    @XmlElement(name = "Nif", required = true)
    protected String nif;
    @XmlElement(name = "ApellidosNombre", required = true)
    protected String apellidosNombre;
    @XmlElement(name = "Retenido", required = true)
    protected List<TipoRetenidoSalida2012> retenido;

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
     * Obtiene el valor de la propiedad apellidosNombre.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApellidosNombre() {
        return apellidosNombre;
    }

    /**
     * Define el valor de la propiedad apellidosNombre.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApellidosNombre(String value) {
        this.apellidosNombre = value;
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
     * {@link TipoRetenidoSalida2012 }
     * </p>
     * 
     * 
     * @return
     *     The value of the retenido property.
     */
    public List<TipoRetenidoSalida2012> getRetenido() {
        if (retenido == null) {
            retenido = new ArrayList<TipoRetenidoSalida2012>();
        }
        return this.retenido;
    }

}
