package com.selbezo.jaxb;

import java.math.BigDecimal;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Clase Java para tipo_RetenidoSalida2012 complex type.</p>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipo_RetenidoSalida2012", propOrder = {
    "resultados"
})
public class TipoRetenidoSalida2012
    extends TipoRetenidoEntrada2012
{

    @XmlElement(name = "Resultados", required = true)
    protected TipoRetenidoSalida2012.Resultados resultados;

    /**
     * Obtiene el valor de la propiedad resultados.
     * 
     * @return
     *     possible object is
     *     {@link TipoRetenidoSalida2012.Resultados }
     *     
     */
    public TipoRetenidoSalida2012.Resultados getResultados() {
        return resultados;
    }

    /**
     * Define el valor de la propiedad resultados.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoRetenidoSalida2012.Resultados }
     *     
     */
    public void setResultados(TipoRetenidoSalida2012.Resultados value) {
        this.resultados = value;
    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "baseRetencion",
        "minimoPersonalFamiliar",
        "cuotaRetencion",
        "deduccionRendimientosTrabajo",
        "tipoPrevio",
        "tipoRetencion",
        "importeRetencion",
        "reduccionPrestamosVivienda",
        "importeReduccionPrestamosVivienda"
    })
    public static class Resultados {

        @XmlElement(name = "BaseRetencion", required = true)
        protected BigDecimal baseRetencion;
        @XmlElement(name = "MinimoPersonalFamiliar", required = true)
        protected BigDecimal minimoPersonalFamiliar;
        @XmlElement(name = "CuotaRetencion", required = true)
        protected BigDecimal cuotaRetencion;
        @XmlElement(name = "DeduccionRendimientosTrabajo", required = true)
        protected BigDecimal deduccionRendimientosTrabajo;
        @XmlElement(name = "TipoPrevio", required = true)
        protected BigDecimal tipoPrevio;
        @XmlElement(name = "TipoRetencion", required = true)
        protected BigDecimal tipoRetencion;
        @XmlElement(name = "ImporteRetencion", required = true)
        protected BigDecimal importeRetencion;
        @XmlElement(name = "ReduccionPrestamosVivienda")
        protected TipoVacio reduccionPrestamosVivienda;
        @XmlElement(name = "ImporteReduccionPrestamosVivienda", required = true)
        protected BigDecimal importeReduccionPrestamosVivienda;

        /**
         * Obtiene el valor de la propiedad baseRetencion.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getBaseRetencion() {
            return baseRetencion;
        }

        /**
         * Define el valor de la propiedad baseRetencion.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setBaseRetencion(BigDecimal value) {
            this.baseRetencion = value;
        }

        /**
         * Obtiene el valor de la propiedad minimoPersonalFamiliar.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getMinimoPersonalFamiliar() {
            return minimoPersonalFamiliar;
        }

        /**
         * Define el valor de la propiedad minimoPersonalFamiliar.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setMinimoPersonalFamiliar(BigDecimal value) {
            this.minimoPersonalFamiliar = value;
        }

        /**
         * Obtiene el valor de la propiedad cuotaRetencion.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getCuotaRetencion() {
            return cuotaRetencion;
        }

        /**
         * Define el valor de la propiedad cuotaRetencion.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setCuotaRetencion(BigDecimal value) {
            this.cuotaRetencion = value;
        }

        /**
         * Obtiene el valor de la propiedad deduccionRendimientosTrabajo.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getDeduccionRendimientosTrabajo() {
            return deduccionRendimientosTrabajo;
        }

        /**
         * Define el valor de la propiedad deduccionRendimientosTrabajo.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setDeduccionRendimientosTrabajo(BigDecimal value) {
            this.deduccionRendimientosTrabajo = value;
        }

        /**
         * Obtiene el valor de la propiedad tipoPrevio.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getTipoPrevio() {
            return tipoPrevio;
        }

        /**
         * Define el valor de la propiedad tipoPrevio.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setTipoPrevio(BigDecimal value) {
            this.tipoPrevio = value;
        }

        /**
         * Obtiene el valor de la propiedad tipoRetencion.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getTipoRetencion() {
            return tipoRetencion;
        }

        /**
         * Define el valor de la propiedad tipoRetencion.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setTipoRetencion(BigDecimal value) {
            this.tipoRetencion = value;
        }

        /**
         * Obtiene el valor de la propiedad importeRetencion.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getImporteRetencion() {
            return importeRetencion;
        }

        /**
         * Define el valor de la propiedad importeRetencion.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setImporteRetencion(BigDecimal value) {
            this.importeRetencion = value;
        }

        /**
         * Obtiene el valor de la propiedad reduccionPrestamosVivienda.
         * 
         * @return
         *     possible object is
         *     {@link TipoVacio }
         *     
         */
        public TipoVacio getReduccionPrestamosVivienda() {
            return reduccionPrestamosVivienda;
        }

        /**
         * Define el valor de la propiedad reduccionPrestamosVivienda.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoVacio }
         *     
         */
        public void setReduccionPrestamosVivienda(TipoVacio value) {
            this.reduccionPrestamosVivienda = value;
        }

        /**
         * Obtiene el valor de la propiedad importeReduccionPrestamosVivienda.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getImporteReduccionPrestamosVivienda() {
            return importeReduccionPrestamosVivienda;
        }

        /**
         * Define el valor de la propiedad importeReduccionPrestamosVivienda.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setImporteReduccionPrestamosVivienda(BigDecimal value) {
            this.importeReduccionPrestamosVivienda = value;
        }

    }

}
