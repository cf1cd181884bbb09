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
    "retenedor"
})
@XmlRootElement(name = "AEATRetencionesEntrada2012")
public class AEATRetencionesEntrada2012 {

    @XmlElement(name = "IdDoc", required = true)
    protected TipoIdDoc idDoc;
    @XmlElement(name = "Retenedor", required = true)
    protected List<TipoRetenedorEntrada2012> retenedor;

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
     * {@link TipoRetenedorEntrada2012 }
     * </p>
     * 
     * 
     * @return
     *     The value of the retenedor property.
     */
    public List<TipoRetenedorEntrada2012> getRetenedor() {
        if (retenedor == null) {
            retenedor = new ArrayList<TipoRetenedorEntrada2012>();
        }
        return this.retenedor;
    }

}
