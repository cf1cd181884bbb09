package com.selbezo.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Clase Java para tipo_IdDoc complex type.</p>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipo_IdDoc", propOrder = {
    "codModelo",
    "ejercicio"
})
public class TipoIdDoc {

    @XmlElement(name = "CodModelo", required = true)
    protected String codModelo;
    @XmlElement(name = "Ejercicio", required = true)
    protected String ejercicio;

    /**
     * Obtiene el valor de la propiedad codModelo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodModelo() {
        return codModelo;
    }

    /**
     * Define el valor de la propiedad codModelo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodModelo(String value) {
        this.codModelo = value;
    }

    /**
     * Obtiene el valor de la propiedad ejercicio.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEjercicio() {
        return ejercicio;
    }

    /**
     * Define el valor de la propiedad ejercicio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEjercicio(String value) {
        this.ejercicio = value;
    }

}
