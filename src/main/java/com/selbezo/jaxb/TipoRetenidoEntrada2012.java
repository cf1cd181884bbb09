package com.selbezo.jaxb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Clase Java para tipo_RetenidoEntrada2012 complex type.</p>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipo_RetenidoEntrada2012", propOrder = {
    "nif",
    "apellidosNombre",
    "a\u00f1oNacimiento",
    "situacionFamiliar",
    "discapacidad",
    "residenciaCeutaMelilla",
    "situacionLaboral",
    "descendiente",
    "ascendiente",
    "retribAnuales",
    "reducciones",
    "gastosAnuales",
    "rdtosObtenidosCeutaMelilla",
    "pensionCompensatoria",
    "anualidadesHijos",
    "pagoPrestamosVivienda",
    "regularizacion"
})
@XmlSeeAlso({
    TipoRetenidoSalida2012.class
})
public class TipoRetenidoEntrada2012 {

    @XmlElement(name = "Nif", required = true)
    protected String nif;
    @XmlElement(name = "ApellidosNombre", required = true)
    protected String apellidosNombre;
    @XmlElement(name = "A\u00f1oNacimiento")
    protected int añoNacimiento;
    @XmlElement(name = "SituacionFamiliar", required = true)
    protected TipoRetenidoEntrada2012.SituacionFamiliar situacionFamiliar;
    @XmlElement(name = "Discapacidad")
    protected TipoDiscapacidad discapacidad;
    @XmlElement(name = "ResidenciaCeutaMelilla")
    protected TipoVacio residenciaCeutaMelilla;
    @XmlElement(name = "SituacionLaboral", required = true)
    protected TipoRetenidoEntrada2012.SituacionLaboral situacionLaboral;
    @XmlElement(name = "Descendiente")
    protected List<TipoRetenidoEntrada2012.Descendiente> descendiente;
    @XmlElement(name = "Ascendiente")
    protected List<TipoRetenidoEntrada2012.Ascendiente> ascendiente;
    @XmlElement(name = "RetribAnuales", required = true)
    protected BigDecimal retribAnuales;
    @XmlElement(name = "Reducciones")
    protected TipoRetenidoEntrada2012.Reducciones reducciones;
    @XmlElement(name = "GastosAnuales")
    protected BigDecimal gastosAnuales;
    @XmlElement(name = "RdtosObtenidosCeutaMelilla")
    protected TipoVacio rdtosObtenidosCeutaMelilla;
    @XmlElement(name = "PensionCompensatoria")
    protected BigDecimal pensionCompensatoria;
    @XmlElement(name = "AnualidadesHijos")
    protected BigDecimal anualidadesHijos;
    @XmlElement(name = "PagoPrestamosVivienda")
    protected TipoRetenidoEntrada2012.PagoPrestamosVivienda pagoPrestamosVivienda;
    @XmlElement(name = "Regularizacion")
    protected TipoRetenidoEntrada2012.Regularizacion regularizacion;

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
     * Obtiene el valor de la propiedad añoNacimiento.
     * 
     */
    public int getAñoNacimiento() {
        return añoNacimiento;
    }

    /**
     * Define el valor de la propiedad añoNacimiento.
     * 
     */
    public void setAñoNacimiento(int value) {
        this.añoNacimiento = value;
    }

    /**
     * Obtiene el valor de la propiedad situacionFamiliar.
     * 
     * @return
     *     possible object is
     *     {@link TipoRetenidoEntrada2012.SituacionFamiliar }
     *     
     */
    public TipoRetenidoEntrada2012.SituacionFamiliar getSituacionFamiliar() {
        return situacionFamiliar;
    }

    /**
     * Define el valor de la propiedad situacionFamiliar.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoRetenidoEntrada2012.SituacionFamiliar }
     *     
     */
    public void setSituacionFamiliar(TipoRetenidoEntrada2012.SituacionFamiliar value) {
        this.situacionFamiliar = value;
    }

    /**
     * Obtiene el valor de la propiedad discapacidad.
     * 
     * @return
     *     possible object is
     *     {@link TipoDiscapacidad }
     *     
     */
    public TipoDiscapacidad getDiscapacidad() {
        return discapacidad;
    }

    /**
     * Define el valor de la propiedad discapacidad.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoDiscapacidad }
     *     
     */
    public void setDiscapacidad(TipoDiscapacidad value) {
        this.discapacidad = value;
    }

    /**
     * Obtiene el valor de la propiedad residenciaCeutaMelilla.
     * 
     * @return
     *     possible object is
     *     {@link TipoVacio }
     *     
     */
    public TipoVacio getResidenciaCeutaMelilla() {
        return residenciaCeutaMelilla;
    }

    /**
     * Define el valor de la propiedad residenciaCeutaMelilla.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoVacio }
     *     
     */
    public void setResidenciaCeutaMelilla(TipoVacio value) {
        this.residenciaCeutaMelilla = value;
    }

    /**
     * Obtiene el valor de la propiedad situacionLaboral.
     * 
     * @return
     *     possible object is
     *     {@link TipoRetenidoEntrada2012.SituacionLaboral }
     *     
     */
    public TipoRetenidoEntrada2012.SituacionLaboral getSituacionLaboral() {
        return situacionLaboral;
    }

    /**
     * Define el valor de la propiedad situacionLaboral.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoRetenidoEntrada2012.SituacionLaboral }
     *     
     */
    public void setSituacionLaboral(TipoRetenidoEntrada2012.SituacionLaboral value) {
        this.situacionLaboral = value;
    }

    /**
     * Gets the value of the descendiente property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the descendiente property.</p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     * getDescendiente().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TipoRetenidoEntrada2012.Descendiente }
     * </p>
     * 
     * 
     * @return
     *     The value of the descendiente property.
     */
    public List<TipoRetenidoEntrada2012.Descendiente> getDescendiente() {
        if (descendiente == null) {
            descendiente = new ArrayList<TipoRetenidoEntrada2012.Descendiente>();
        }
        return this.descendiente;
    }

    /**
     * Gets the value of the ascendiente property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ascendiente property.</p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     * getAscendiente().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TipoRetenidoEntrada2012.Ascendiente }
     * </p>
     * 
     * 
     * @return
     *     The value of the ascendiente property.
     */
    public List<TipoRetenidoEntrada2012.Ascendiente> getAscendiente() {
        if (ascendiente == null) {
            ascendiente = new ArrayList<TipoRetenidoEntrada2012.Ascendiente>();
        }
        return this.ascendiente;
    }

    /**
     * Obtiene el valor de la propiedad retribAnuales.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getRetribAnuales() {
        return retribAnuales;
    }

    /**
     * Define el valor de la propiedad retribAnuales.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setRetribAnuales(BigDecimal value) {
        this.retribAnuales = value;
    }

    /**
     * Obtiene el valor de la propiedad reducciones.
     * 
     * @return
     *     possible object is
     *     {@link TipoRetenidoEntrada2012.Reducciones }
     *     
     */
    public TipoRetenidoEntrada2012.Reducciones getReducciones() {
        return reducciones;
    }

    /**
     * Define el valor de la propiedad reducciones.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoRetenidoEntrada2012.Reducciones }
     *     
     */
    public void setReducciones(TipoRetenidoEntrada2012.Reducciones value) {
        this.reducciones = value;
    }

    /**
     * Obtiene el valor de la propiedad gastosAnuales.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getGastosAnuales() {
        return gastosAnuales;
    }

    /**
     * Define el valor de la propiedad gastosAnuales.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setGastosAnuales(BigDecimal value) {
        this.gastosAnuales = value;
    }

    /**
     * Obtiene el valor de la propiedad rdtosObtenidosCeutaMelilla.
     * 
     * @return
     *     possible object is
     *     {@link TipoVacio }
     *     
     */
    public TipoVacio getRdtosObtenidosCeutaMelilla() {
        return rdtosObtenidosCeutaMelilla;
    }

    /**
     * Define el valor de la propiedad rdtosObtenidosCeutaMelilla.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoVacio }
     *     
     */
    public void setRdtosObtenidosCeutaMelilla(TipoVacio value) {
        this.rdtosObtenidosCeutaMelilla = value;
    }

    /**
     * Obtiene el valor de la propiedad pensionCompensatoria.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPensionCompensatoria() {
        return pensionCompensatoria;
    }

    /**
     * Define el valor de la propiedad pensionCompensatoria.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPensionCompensatoria(BigDecimal value) {
        this.pensionCompensatoria = value;
    }

    /**
     * Obtiene el valor de la propiedad anualidadesHijos.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAnualidadesHijos() {
        return anualidadesHijos;
    }

    /**
     * Define el valor de la propiedad anualidadesHijos.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAnualidadesHijos(BigDecimal value) {
        this.anualidadesHijos = value;
    }

    /**
     * Obtiene el valor de la propiedad pagoPrestamosVivienda.
     * 
     * @return
     *     possible object is
     *     {@link TipoRetenidoEntrada2012.PagoPrestamosVivienda }
     *     
     */
    public TipoRetenidoEntrada2012.PagoPrestamosVivienda getPagoPrestamosVivienda() {
        return pagoPrestamosVivienda;
    }

    /**
     * Define el valor de la propiedad pagoPrestamosVivienda.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoRetenidoEntrada2012.PagoPrestamosVivienda }
     *     
     */
    public void setPagoPrestamosVivienda(TipoRetenidoEntrada2012.PagoPrestamosVivienda value) {
        this.pagoPrestamosVivienda = value;
    }

    /**
     * Obtiene el valor de la propiedad regularizacion.
     * 
     * @return
     *     possible object is
     *     {@link TipoRetenidoEntrada2012.Regularizacion }
     *     
     */
    public TipoRetenidoEntrada2012.Regularizacion getRegularizacion() {
        return regularizacion;
    }

    /**
     * Define el valor de la propiedad regularizacion.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoRetenidoEntrada2012.Regularizacion }
     *     
     */
    public void setRegularizacion(TipoRetenidoEntrada2012.Regularizacion value) {
        this.regularizacion = value;
    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "a\u00f1oNacimiento",
        "convivencia",
        "discapacidad"
    })
    public static class Ascendiente {

        @XmlElement(name = "A\u00f1oNacimiento")
        protected int añoNacimiento;
        @XmlElement(name = "Convivencia")
        protected int convivencia;
        @XmlElement(name = "Discapacidad")
        protected TipoDiscapacidad discapacidad;

        /**
         * Obtiene el valor de la propiedad añoNacimiento.
         * 
         */
        public int getAñoNacimiento() {
            return añoNacimiento;
        }

        /**
         * Define el valor de la propiedad añoNacimiento.
         * 
         */
        public void setAñoNacimiento(int value) {
            this.añoNacimiento = value;
        }

        /**
         * Obtiene el valor de la propiedad convivencia.
         * 
         */
        public int getConvivencia() {
            return convivencia;
        }

        /**
         * Define el valor de la propiedad convivencia.
         * 
         */
        public void setConvivencia(int value) {
            this.convivencia = value;
        }

        /**
         * Obtiene el valor de la propiedad discapacidad.
         * 
         * @return
         *     possible object is
         *     {@link TipoDiscapacidad }
         *     
         */
        public TipoDiscapacidad getDiscapacidad() {
            return discapacidad;
        }

        /**
         * Define el valor de la propiedad discapacidad.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoDiscapacidad }
         *     
         */
        public void setDiscapacidad(TipoDiscapacidad value) {
            this.discapacidad = value;
        }

    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "a\u00f1oNacimiento",
        "a\u00f1oAdopcion",
        "computadoEntero",
        "discapacidad"
    })
    public static class Descendiente {

        @XmlElement(name = "A\u00f1oNacimiento")
        protected int añoNacimiento;
        @XmlElement(name = "A\u00f1oAdopcion")
        protected Integer añoAdopcion;
        @XmlElement(name = "ComputadoEntero")
        protected TipoVacio computadoEntero;
        @XmlElement(name = "Discapacidad")
        protected TipoDiscapacidad discapacidad;

        /**
         * Obtiene el valor de la propiedad añoNacimiento.
         * 
         */
        public int getAñoNacimiento() {
            return añoNacimiento;
        }

        /**
         * Define el valor de la propiedad añoNacimiento.
         * 
         */
        public void setAñoNacimiento(int value) {
            this.añoNacimiento = value;
        }

        /**
         * Obtiene el valor de la propiedad añoAdopcion.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getAñoAdopcion() {
            return añoAdopcion;
        }

        /**
         * Define el valor de la propiedad añoAdopcion.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setAñoAdopcion(Integer value) {
            this.añoAdopcion = value;
        }

        /**
         * Obtiene el valor de la propiedad computadoEntero.
         * 
         * @return
         *     possible object is
         *     {@link TipoVacio }
         *     
         */
        public TipoVacio getComputadoEntero() {
            return computadoEntero;
        }

        /**
         * Define el valor de la propiedad computadoEntero.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoVacio }
         *     
         */
        public void setComputadoEntero(TipoVacio value) {
            this.computadoEntero = value;
        }

        /**
         * Obtiene el valor de la propiedad discapacidad.
         * 
         * @return
         *     possible object is
         *     {@link TipoDiscapacidad }
         *     
         */
        public TipoDiscapacidad getDiscapacidad() {
            return discapacidad;
        }

        /**
         * Define el valor de la propiedad discapacidad.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoDiscapacidad }
         *     
         */
        public void setDiscapacidad(TipoDiscapacidad value) {
            this.discapacidad = value;
        }

    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "regimenGeneral",
        "regimenTransitorio"
    })
    public static class PagoPrestamosVivienda {

        @XmlElement(name = "RegimenGeneral")
        protected TipoVacio regimenGeneral;
        @XmlElement(name = "RegimenTransitorio")
        protected TipoVacio regimenTransitorio;

        /**
         * Obtiene el valor de la propiedad regimenGeneral.
         * 
         * @return
         *     possible object is
         *     {@link TipoVacio }
         *     
         */
        public TipoVacio getRegimenGeneral() {
            return regimenGeneral;
        }

        /**
         * Define el valor de la propiedad regimenGeneral.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoVacio }
         *     
         */
        public void setRegimenGeneral(TipoVacio value) {
            this.regimenGeneral = value;
        }

        /**
         * Obtiene el valor de la propiedad regimenTransitorio.
         * 
         * @return
         *     possible object is
         *     {@link TipoVacio }
         *     
         */
        public TipoVacio getRegimenTransitorio() {
            return regimenTransitorio;
        }

        /**
         * Define el valor de la propiedad regimenTransitorio.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoVacio }
         *     
         */
        public void setRegimenTransitorio(TipoVacio value) {
            this.regimenTransitorio = value;
        }

    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "irregularidad1",
        "irregularidad2"
    })
    public static class Reducciones {

        @XmlElement(name = "Irregularidad1")
        protected BigDecimal irregularidad1;
        @XmlElement(name = "Irregularidad2")
        protected BigDecimal irregularidad2;

        /**
         * Obtiene el valor de la propiedad irregularidad1.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getIrregularidad1() {
            return irregularidad1;
        }

        /**
         * Define el valor de la propiedad irregularidad1.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setIrregularidad1(BigDecimal value) {
            this.irregularidad1 = value;
        }

        /**
         * Obtiene el valor de la propiedad irregularidad2.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getIrregularidad2() {
            return irregularidad2;
        }

        /**
         * Define el valor de la propiedad irregularidad2.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setIrregularidad2(BigDecimal value) {
            this.irregularidad2 = value;
        }

    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "causa",
        "retribAnualesIniciales",
        "retencionAnualInicial",
        "baseRetencion",
        "minimoPersonalFamiliarInicial",
        "residenciaInicialCeutaMelilla",
        "tipoRetencion",
        "retribSatisfechas",
        "retencionPracticada",
        "minoracionPrestamosVivienda"
    })
    public static class Regularizacion {

        @XmlElement(name = "Causa", type = Integer.class)
        protected List<Integer> causa;
        @XmlElement(name = "RetribAnualesIniciales")
        protected BigDecimal retribAnualesIniciales;
        @XmlElement(name = "RetencionAnualInicial")
        protected BigDecimal retencionAnualInicial;
        @XmlElement(name = "BaseRetencion")
        protected BigDecimal baseRetencion;
        @XmlElement(name = "MinimoPersonalFamiliarInicial")
        protected BigDecimal minimoPersonalFamiliarInicial;
        @XmlElement(name = "ResidenciaInicialCeutaMelilla")
        protected TipoVacio residenciaInicialCeutaMelilla;
        @XmlElement(name = "TipoRetencion")
        protected BigDecimal tipoRetencion;
        @XmlElement(name = "RetribSatisfechas")
        protected BigDecimal retribSatisfechas;
        @XmlElement(name = "RetencionPracticada")
        protected BigDecimal retencionPracticada;
        @XmlElement(name = "MinoracionPrestamosVivienda")
        protected TipoRetenidoEntrada2012.Regularizacion.MinoracionPrestamosVivienda minoracionPrestamosVivienda;

        /**
         * Gets the value of the causa property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the causa property.</p>
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * </p>
         * <pre>
         * getCausa().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Integer }
         * </p>
         * 
         * 
         * @return
         *     The value of the causa property.
         */
        public List<Integer> getCausa() {
            if (causa == null) {
                causa = new ArrayList<Integer>();
            }
            return this.causa;
        }

        /**
         * Obtiene el valor de la propiedad retribAnualesIniciales.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getRetribAnualesIniciales() {
            return retribAnualesIniciales;
        }

        /**
         * Define el valor de la propiedad retribAnualesIniciales.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setRetribAnualesIniciales(BigDecimal value) {
            this.retribAnualesIniciales = value;
        }

        /**
         * Obtiene el valor de la propiedad retencionAnualInicial.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getRetencionAnualInicial() {
            return retencionAnualInicial;
        }

        /**
         * Define el valor de la propiedad retencionAnualInicial.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setRetencionAnualInicial(BigDecimal value) {
            this.retencionAnualInicial = value;
        }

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
         * Obtiene el valor de la propiedad minimoPersonalFamiliarInicial.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getMinimoPersonalFamiliarInicial() {
            return minimoPersonalFamiliarInicial;
        }

        /**
         * Define el valor de la propiedad minimoPersonalFamiliarInicial.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setMinimoPersonalFamiliarInicial(BigDecimal value) {
            this.minimoPersonalFamiliarInicial = value;
        }

        /**
         * Obtiene el valor de la propiedad residenciaInicialCeutaMelilla.
         * 
         * @return
         *     possible object is
         *     {@link TipoVacio }
         *     
         */
        public TipoVacio getResidenciaInicialCeutaMelilla() {
            return residenciaInicialCeutaMelilla;
        }

        /**
         * Define el valor de la propiedad residenciaInicialCeutaMelilla.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoVacio }
         *     
         */
        public void setResidenciaInicialCeutaMelilla(TipoVacio value) {
            this.residenciaInicialCeutaMelilla = value;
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
         * Obtiene el valor de la propiedad retribSatisfechas.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getRetribSatisfechas() {
            return retribSatisfechas;
        }

        /**
         * Define el valor de la propiedad retribSatisfechas.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setRetribSatisfechas(BigDecimal value) {
            this.retribSatisfechas = value;
        }

        /**
         * Obtiene el valor de la propiedad retencionPracticada.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getRetencionPracticada() {
            return retencionPracticada;
        }

        /**
         * Define el valor de la propiedad retencionPracticada.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setRetencionPracticada(BigDecimal value) {
            this.retencionPracticada = value;
        }

        /**
         * Obtiene el valor de la propiedad minoracionPrestamosVivienda.
         * 
         * @return
         *     possible object is
         *     {@link TipoRetenidoEntrada2012.Regularizacion.MinoracionPrestamosVivienda }
         *     
         */
        public TipoRetenidoEntrada2012.Regularizacion.MinoracionPrestamosVivienda getMinoracionPrestamosVivienda() {
            return minoracionPrestamosVivienda;
        }

        /**
         * Define el valor de la propiedad minoracionPrestamosVivienda.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoRetenidoEntrada2012.Regularizacion.MinoracionPrestamosVivienda }
         *     
         */
        public void setMinoracionPrestamosVivienda(TipoRetenidoEntrada2012.Regularizacion.MinoracionPrestamosVivienda value) {
            this.minoracionPrestamosVivienda = value;
        }


        /**
         * <p>Clase Java para anonymous complex type.</p>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "regimenGeneral",
            "regimenTransitorio",
            "importeMinoracion"
        })
        public static class MinoracionPrestamosVivienda {

            @XmlElement(name = "RegimenGeneral")
            protected TipoVacio regimenGeneral;
            @XmlElement(name = "RegimenTransitorio")
            protected TipoVacio regimenTransitorio;
            @XmlElement(name = "ImporteMinoracion")
            protected BigDecimal importeMinoracion;

            /**
             * Obtiene el valor de la propiedad regimenGeneral.
             * 
             * @return
             *     possible object is
             *     {@link TipoVacio }
             *     
             */
            public TipoVacio getRegimenGeneral() {
                return regimenGeneral;
            }

            /**
             * Define el valor de la propiedad regimenGeneral.
             * 
             * @param value
             *     allowed object is
             *     {@link TipoVacio }
             *     
             */
            public void setRegimenGeneral(TipoVacio value) {
                this.regimenGeneral = value;
            }

            /**
             * Obtiene el valor de la propiedad regimenTransitorio.
             * 
             * @return
             *     possible object is
             *     {@link TipoVacio }
             *     
             */
            public TipoVacio getRegimenTransitorio() {
                return regimenTransitorio;
            }

            /**
             * Define el valor de la propiedad regimenTransitorio.
             * 
             * @param value
             *     allowed object is
             *     {@link TipoVacio }
             *     
             */
            public void setRegimenTransitorio(TipoVacio value) {
                this.regimenTransitorio = value;
            }

            /**
             * Obtiene el valor de la propiedad importeMinoracion.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *     
             */
            public BigDecimal getImporteMinoracion() {
                return importeMinoracion;
            }

            /**
             * Define el valor de la propiedad importeMinoracion.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal }
             *     
             */
            public void setImporteMinoracion(BigDecimal value) {
                this.importeMinoracion = value;
            }

        }

    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "situacion1",
        "situacion2",
        "situacion3"
    })
    public static class SituacionFamiliar {

        @XmlElement(name = "Situacion1")
        protected TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1 situacion1;
        @XmlElement(name = "Situacion2")
        protected TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2 situacion2;
        @XmlElement(name = "Situacion3")
        protected TipoRetenidoEntrada2012.SituacionFamiliar.Situacion3 situacion3;

        /**
         * Obtiene el valor de la propiedad situacion1.
         * 
         * @return
         *     possible object is
         *     {@link TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1 }
         *     
         */
        public TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1 getSituacion1() {
            return situacion1;
        }

        /**
         * Define el valor de la propiedad situacion1.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1 }
         *     
         */
        public void setSituacion1(TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1 value) {
            this.situacion1 = value;
        }

        /**
         * Obtiene el valor de la propiedad situacion2.
         * 
         * @return
         *     possible object is
         *     {@link TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2 }
         *     
         */
        public TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2 getSituacion2() {
            return situacion2;
        }

        /**
         * Define el valor de la propiedad situacion2.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2 }
         *     
         */
        public void setSituacion2(TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2 value) {
            this.situacion2 = value;
        }

        /**
         * Obtiene el valor de la propiedad situacion3.
         * 
         * @return
         *     possible object is
         *     {@link TipoRetenidoEntrada2012.SituacionFamiliar.Situacion3 }
         *     
         */
        public TipoRetenidoEntrada2012.SituacionFamiliar.Situacion3 getSituacion3() {
            return situacion3;
        }

        /**
         * Define el valor de la propiedad situacion3.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoRetenidoEntrada2012.SituacionFamiliar.Situacion3 }
         *     
         */
        public void setSituacion3(TipoRetenidoEntrada2012.SituacionFamiliar.Situacion3 value) {
            this.situacion3 = value;
        }


        /**
         * <p>Clase Java para anonymous complex type.</p>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Situacion1 {


        }


        /**
         * <p>Clase Java para anonymous complex type.</p>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "nifConyuge"
        })
        public static class Situacion2 {

            @XmlElement(name = "NifConyuge")
            protected String nifConyuge;

            /**
             * Obtiene el valor de la propiedad nifConyuge.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getNifConyuge() {
                return nifConyuge;
            }

            /**
             * Define el valor de la propiedad nifConyuge.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setNifConyuge(String value) {
                this.nifConyuge = value;
            }

        }


        /**
         * <p>Clase Java para anonymous complex type.</p>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Situacion3 {


        }

    }


    /**
     * <p>Clase Java para anonymous complex type.</p>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "trabajadorActivo",
        "pensionista",
        "desempleado",
        "otraSituacion"
    })
    public static class SituacionLaboral {

        @XmlElement(name = "TrabajadorActivo")
        protected TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo trabajadorActivo;
        @XmlElement(name = "Pensionista")
        protected TipoRetenidoEntrada2012.SituacionLaboral.Pensionista pensionista;
        @XmlElement(name = "Desempleado")
        protected TipoRetenidoEntrada2012.SituacionLaboral.Desempleado desempleado;
        @XmlElement(name = "OtraSituacion")
        protected TipoRetenidoEntrada2012.SituacionLaboral.OtraSituacion otraSituacion;

        /**
         * Obtiene el valor de la propiedad trabajadorActivo.
         * 
         * @return
         *     possible object is
         *     {@link TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo }
         *     
         */
        public TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo getTrabajadorActivo() {
            return trabajadorActivo;
        }

        /**
         * Define el valor de la propiedad trabajadorActivo.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo }
         *     
         */
        public void setTrabajadorActivo(TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo value) {
            this.trabajadorActivo = value;
        }

        /**
         * Obtiene el valor de la propiedad pensionista.
         * 
         * @return
         *     possible object is
         *     {@link TipoRetenidoEntrada2012.SituacionLaboral.Pensionista }
         *     
         */
        public TipoRetenidoEntrada2012.SituacionLaboral.Pensionista getPensionista() {
            return pensionista;
        }

        /**
         * Define el valor de la propiedad pensionista.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoRetenidoEntrada2012.SituacionLaboral.Pensionista }
         *     
         */
        public void setPensionista(TipoRetenidoEntrada2012.SituacionLaboral.Pensionista value) {
            this.pensionista = value;
        }

        /**
         * Obtiene el valor de la propiedad desempleado.
         * 
         * @return
         *     possible object is
         *     {@link TipoRetenidoEntrada2012.SituacionLaboral.Desempleado }
         *     
         */
        public TipoRetenidoEntrada2012.SituacionLaboral.Desempleado getDesempleado() {
            return desempleado;
        }

        /**
         * Define el valor de la propiedad desempleado.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoRetenidoEntrada2012.SituacionLaboral.Desempleado }
         *     
         */
        public void setDesempleado(TipoRetenidoEntrada2012.SituacionLaboral.Desempleado value) {
            this.desempleado = value;
        }

        /**
         * Obtiene el valor de la propiedad otraSituacion.
         * 
         * @return
         *     possible object is
         *     {@link TipoRetenidoEntrada2012.SituacionLaboral.OtraSituacion }
         *     
         */
        public TipoRetenidoEntrada2012.SituacionLaboral.OtraSituacion getOtraSituacion() {
            return otraSituacion;
        }

        /**
         * Define el valor de la propiedad otraSituacion.
         * 
         * @param value
         *     allowed object is
         *     {@link TipoRetenidoEntrada2012.SituacionLaboral.OtraSituacion }
         *     
         */
        public void setOtraSituacion(TipoRetenidoEntrada2012.SituacionLaboral.OtraSituacion value) {
            this.otraSituacion = value;
        }


        /**
         * <p>Clase Java para anonymous complex type.</p>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Desempleado {


        }


        /**
         * <p>Clase Java para anonymous complex type.</p>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class OtraSituacion {


        }


        /**
         * <p>Clase Java para anonymous complex type.</p>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Pensionista {


        }


        /**
         * <p>Clase Java para anonymous complex type.</p>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "contrato",
            "movilidadGeografica",
            "prolongacionLaboral"
        })
        public static class TrabajadorActivo {

            @XmlElement(name = "Contrato")
            protected int contrato;
            @XmlElement(name = "MovilidadGeografica")
            protected TipoVacio movilidadGeografica;
            @XmlElement(name = "ProlongacionLaboral")
            protected TipoVacio prolongacionLaboral;

            /**
             * Obtiene el valor de la propiedad contrato.
             * 
             */
            public int getContrato() {
                return contrato;
            }

            /**
             * Define el valor de la propiedad contrato.
             * 
             */
            public void setContrato(int value) {
                this.contrato = value;
            }

            /**
             * Obtiene el valor de la propiedad movilidadGeografica.
             * 
             * @return
             *     possible object is
             *     {@link TipoVacio }
             *     
             */
            public TipoVacio getMovilidadGeografica() {
                return movilidadGeografica;
            }

            /**
             * Define el valor de la propiedad movilidadGeografica.
             * 
             * @param value
             *     allowed object is
             *     {@link TipoVacio }
             *     
             */
            public void setMovilidadGeografica(TipoVacio value) {
                this.movilidadGeografica = value;
            }

            /**
             * Obtiene el valor de la propiedad prolongacionLaboral.
             * 
             * @return
             *     possible object is
             *     {@link TipoVacio }
             *     
             */
            public TipoVacio getProlongacionLaboral() {
                return prolongacionLaboral;
            }

            /**
             * Define el valor de la propiedad prolongacionLaboral.
             * 
             * @param value
             *     allowed object is
             *     {@link TipoVacio }
             *     
             */
            public void setProlongacionLaboral(TipoVacio value) {
                this.prolongacionLaboral = value;
            }

        }

    }

}
