package com.selbezo.jaxb;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.selbezo.jaxb package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.selbezo.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AEATRetencionesError2012 }
     * 
     */
    public AEATRetencionesError2012 createAEATRetencionesError2012() {
        return new AEATRetencionesError2012();
    }

    /**
     * Create an instance of {@link TipoRetenidoError2012 }
     * 
     */
    public TipoRetenidoError2012 createTipoRetenidoError2012() {
        return new TipoRetenidoError2012();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012 }
     * 
     */
    public TipoRetenidoEntrada2012 createTipoRetenidoEntrada2012() {
        return new TipoRetenidoEntrada2012();
    }

    /**
     * Create an instance of {@link TipoRetenidoSalida2012 }
     * 
     */
    public TipoRetenidoSalida2012 createTipoRetenidoSalida2012() {
        return new TipoRetenidoSalida2012();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.Regularizacion }
     * 
     */
    public TipoRetenidoEntrada2012.Regularizacion createTipoRetenidoEntrada2012Regularizacion() {
        return new TipoRetenidoEntrada2012.Regularizacion();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.SituacionLaboral }
     * 
     */
    public TipoRetenidoEntrada2012.SituacionLaboral createTipoRetenidoEntrada2012SituacionLaboral() {
        return new TipoRetenidoEntrada2012.SituacionLaboral();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.SituacionFamiliar }
     * 
     */
    public TipoRetenidoEntrada2012.SituacionFamiliar createTipoRetenidoEntrada2012SituacionFamiliar() {
        return new TipoRetenidoEntrada2012.SituacionFamiliar();
    }

    /**
     * Create an instance of {@link TipoDiscapacidad }
     * 
     */
    public TipoDiscapacidad createTipoDiscapacidad() {
        return new TipoDiscapacidad();
    }

    /**
     * Create an instance of {@link AEATRetencionesEntrada2012 }
     * 
     */
    public AEATRetencionesEntrada2012 createAEATRetencionesEntrada2012() {
        return new AEATRetencionesEntrada2012();
    }

    /**
     * Create an instance of {@link TipoIdDoc }
     * 
     */
    public TipoIdDoc createTipoIdDoc() {
        return new TipoIdDoc();
    }

    /**
     * Create an instance of {@link TipoRetenedorEntrada2012 }
     * 
     */
    public TipoRetenedorEntrada2012 createTipoRetenedorEntrada2012() {
        return new TipoRetenedorEntrada2012();
    }

    /**
     * Create an instance of {@link AEATRetencionesSalida2012 }
     * 
     */
    public AEATRetencionesSalida2012 createAEATRetencionesSalida2012() {
        return new AEATRetencionesSalida2012();
    }

    /**
     * Create an instance of {@link TipoIdDocSalida }
     * 
     */
    public TipoIdDocSalida createTipoIdDocSalida() {
        return new TipoIdDocSalida();
    }

    /**
     * Create an instance of {@link TipoRetenedorSalida2012 }
     * 
     */
    public TipoRetenedorSalida2012 createTipoRetenedorSalida2012() {
        return new TipoRetenedorSalida2012();
    }

    /**
     * Create an instance of {@link AEATRetencionesError2012.ErrorGeneral }
     * 
     */
    public AEATRetencionesError2012.ErrorGeneral createAEATRetencionesError2012ErrorGeneral() {
        return new AEATRetencionesError2012.ErrorGeneral();
    }

    /**
     * Create an instance of {@link TipoRetenedorError2012 }
     * 
     */
    public TipoRetenedorError2012 createTipoRetenedorError2012() {
        return new TipoRetenedorError2012();
    }

    /**
     * Create an instance of {@link TipoVacio }
     * 
     */
    public TipoVacio createTipoVacio() {
        return new TipoVacio();
    }

    /**
     * Create an instance of {@link TipoError }
     * 
     */
    public TipoError createTipoError() {
        return new TipoError();
    }

    /**
     * Create an instance of {@link TipoRetenidoError2012.Ascendiente }
     * 
     */
    public TipoRetenidoError2012.Ascendiente createTipoRetenidoError2012Ascendiente() {
        return new TipoRetenidoError2012.Ascendiente();
    }

    /**
     * Create an instance of {@link TipoRetenidoError2012.Descendiente }
     * 
     */
    public TipoRetenidoError2012.Descendiente createTipoRetenidoError2012Descendiente() {
        return new TipoRetenidoError2012.Descendiente();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.Descendiente }
     * 
     */
    public TipoRetenidoEntrada2012.Descendiente createTipoRetenidoEntrada2012Descendiente() {
        return new TipoRetenidoEntrada2012.Descendiente();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.Ascendiente }
     * 
     */
    public TipoRetenidoEntrada2012.Ascendiente createTipoRetenidoEntrada2012Ascendiente() {
        return new TipoRetenidoEntrada2012.Ascendiente();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.Reducciones }
     * 
     */
    public TipoRetenidoEntrada2012.Reducciones createTipoRetenidoEntrada2012Reducciones() {
        return new TipoRetenidoEntrada2012.Reducciones();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.PagoPrestamosVivienda }
     * 
     */
    public TipoRetenidoEntrada2012.PagoPrestamosVivienda createTipoRetenidoEntrada2012PagoPrestamosVivienda() {
        return new TipoRetenidoEntrada2012.PagoPrestamosVivienda();
    }

    /**
     * Create an instance of {@link TipoRetenidoSalida2012.Resultados }
     * 
     */
    public TipoRetenidoSalida2012.Resultados createTipoRetenidoSalida2012Resultados() {
        return new TipoRetenidoSalida2012.Resultados();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.Regularizacion.MinoracionPrestamosVivienda }
     * 
     */
    public TipoRetenidoEntrada2012.Regularizacion.MinoracionPrestamosVivienda createTipoRetenidoEntrada2012RegularizacionMinoracionPrestamosVivienda() {
        return new TipoRetenidoEntrada2012.Regularizacion.MinoracionPrestamosVivienda();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo }
     * 
     */
    public TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo createTipoRetenidoEntrada2012SituacionLaboralTrabajadorActivo() {
        return new TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.SituacionLaboral.Pensionista }
     * 
     */
    public TipoRetenidoEntrada2012.SituacionLaboral.Pensionista createTipoRetenidoEntrada2012SituacionLaboralPensionista() {
        return new TipoRetenidoEntrada2012.SituacionLaboral.Pensionista();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.SituacionLaboral.Desempleado }
     * 
     */
    public TipoRetenidoEntrada2012.SituacionLaboral.Desempleado createTipoRetenidoEntrada2012SituacionLaboralDesempleado() {
        return new TipoRetenidoEntrada2012.SituacionLaboral.Desempleado();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.SituacionLaboral.OtraSituacion }
     * 
     */
    public TipoRetenidoEntrada2012.SituacionLaboral.OtraSituacion createTipoRetenidoEntrada2012SituacionLaboralOtraSituacion() {
        return new TipoRetenidoEntrada2012.SituacionLaboral.OtraSituacion();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1 }
     * 
     */
    public TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1 createTipoRetenidoEntrada2012SituacionFamiliarSituacion1() {
        return new TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2 }
     * 
     */
    public TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2 createTipoRetenidoEntrada2012SituacionFamiliarSituacion2() {
        return new TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2();
    }

    /**
     * Create an instance of {@link TipoRetenidoEntrada2012.SituacionFamiliar.Situacion3 }
     * 
     */
    public TipoRetenidoEntrada2012.SituacionFamiliar.Situacion3 createTipoRetenidoEntrada2012SituacionFamiliarSituacion3() {
        return new TipoRetenidoEntrada2012.SituacionFamiliar.Situacion3();
    }

    /**
     * Create an instance of {@link TipoDiscapacidad.Grado1 }
     * 
     */
    public TipoDiscapacidad.Grado1 createTipoDiscapacidadGrado1() {
        return new TipoDiscapacidad.Grado1();
    }

    /**
     * Create an instance of {@link TipoDiscapacidad.Grado2 }
     * 
     */
    public TipoDiscapacidad.Grado2 createTipoDiscapacidadGrado2() {
        return new TipoDiscapacidad.Grado2();
    }

}
