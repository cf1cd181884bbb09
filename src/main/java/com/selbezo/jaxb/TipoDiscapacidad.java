package com.selbezo.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Clase Java para tipo_Discapacidad complex type.</p>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipo_Discapacidad", propOrder = {
    "grado1",
    "grado2"
})
public class TipoDiscapacidad {

    @XmlElement(name = "Grado1")
    protected TipoDiscapacidad.Grado1 grado1;
    @XmlElement(name = "Grado2")
    protected TipoDiscapacidad.Grado2 grado2;

    /**
     * Obtiene el valor de la propiedad grado1.
     * 
     * @return
     *     possible object is
     *     {@link TipoDiscapacidad.Grado1 }
     *     
     */
    public TipoDiscapacidad.Grado1 getGrado1() {
        return grado1;
    }

    /**
     * Define el valor de la propiedad grado1.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoDiscapacidad.Grado1 }
     *     
     */
    public void setGrado1(TipoDiscapacidad.Grado1 value) {
        this.grado1 = value;
    }

    /**
     * Obtiene el valor de la propiedad grado2.
     * 
     * @return
     *     possible object is
     *     {@link TipoDiscapacidad.Grado2 }
     *     
     */
    public TipoDiscapacidad.Grado2 getGrado2() {
        return grado2;
    }

    /**
     * Define el valor de la propiedad grado2.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoDiscapacidad.Grado2 }
     *     
     */
    public void setGrado2(TipoDiscapacidad.Grado2 value) {
        this.grado2 = value;
    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "movilidadReducida"
    })
    public static class Grado1 {

        @XmlElement(name = "MovilidadReducida")
        protected TipoVacio movilidadReducida;

        /**
         * Obtiene el valor de la propiedad movilidadReducida.
         * 
         * @return
         *     possible object is
         *     {@link TipoVacio }
         *     
         */
        public TipoVacio getMovilidadReducida() {
            return movilidadReducida;
        }

        /**
         * Define el valor de la propiedad movilidadReducida.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoVacio }
         *     
         */
        public void setMovilidadReducida(TipoVacio value) {
            this.movilidadReducida = value;
        }

    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Grado2 {


    }

}
