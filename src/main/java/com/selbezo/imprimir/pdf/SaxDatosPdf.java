/*
 * Builds the print model from a SAX stream of an XML definition. startElement creates the object
 * for each opening tag and reads its attributes. endElement fills that object from the element
 * text and hangs it on its parent. getResult hands back the pages, copies and groupings. Parents
 * and children meet through fields that hold the object currently being built, so the XML must
 * nest each child inside its parent. Names in ref_pagina and ref_agrupacion resolve only against
 * pages and groupings already closed earlier in the document.
 */
package com.selbezo.imprimir.pdf;

import com.selbezo.imprimir.pdf.datos.Agrupa;
import com.selbezo.imprimir.pdf.datos.Agrupaciones;
import com.selbezo.imprimir.pdf.datos.Campo;
import com.selbezo.imprimir.pdf.datos.Coordenadas;
import com.selbezo.imprimir.pdf.datos.Copias;
import com.selbezo.imprimir.pdf.datos.Fuente;
import com.selbezo.imprimir.pdf.datos.IdenCampo;
import com.selbezo.imprimir.pdf.datos.Pagina;
import com.selbezo.imprimir.pdf.datos.PiePagina;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Objeto analizador de xml.
 */
public class SaxDatosPdf extends SaxDatos implements ConstSaxPdf {

  /**
   * Pages in the order their closing tags are read; also the table that ref_pagina names are
   * looked up in.
   */
  private List lpaginas;
  /**
   * Copies, added as each copias element closes.
   */
  private List lcopias;
  private List result;
  /**
   * Named groupings that ref_agrupacion looks up by description.
   */
  Agrupaciones agrupaciones;
  /**
   * Grouping currently open; each ref_pagina inside it adds one page to it.
   */
  Agrupa agrupa;
  /**
   * Objects under construction: each is replaced on its opening tag and linked to its parent only
   * on the closing tag, so a tag outside its parent reaches whatever object an earlier element
   * left, or null before the first one.
   */
  private Pagina pag;
  private PiePagina pie;
  private Fuente fuente;
  private Campo campo;
  private IdenCampo idencamp;
  /**
   * Shared by coordenadas and escala_img; coord_x and coord_y fill whichever of the two was opened
   * last.
   */
  private Coordenadas coor;
  private Copias copias;
  /**
   * Names gathered from camp_acu inside the acumulador currently open, then handed as the same
   * list to the campo.
   */
  private List nombreDondeAcu;
  /**
   * Starts at 0 in the constructor and is what getCodError reports.
   */
  private int codError;
/**
 * Método constructor.
 */
public SaxDatosPdf() {
    super();
    codError = 0;
  }

  /**
   * 
   * Recibe notificación del comienzo del documento xml.
   * <ul>
   *   <li><b>SaxException</b>    Cualquier excepción.</li>
   * </ul>
   * @see org.xml.sax.helpers.DefaultHandler#startDocument()
   */
  public void startDocument() throws SAXException {
    // New containers on each parse, so a reused handler does not carry pages, copies or groupings
    // over from a previous document; the current-object fields are not reset here.
    lpaginas = new ArrayList();
    lcopias = new ArrayList();
    agrupaciones = new Agrupaciones();
  }

  /**
   * Recibe notificación del final del documento xml.
   * <ul>
   *   <li><b>SaxException</b>    Cualquier excepción.</li>
   * </ul>
   * @see org.xml.sax.helpers.DefaultHandler#endDocument()
   */
  public void endDocument() throws SAXException {
  }

  /**
   * Recibe notificación del comienzo de un elemento xml.
   * <ul>
   *   <li><b>SaxException</b>    Cualquier excepción.</li>
   * </ul>
   * @param uri String
   * @param localName String
   * @param qName String
   * @param attrs Attributes
   * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
   */
  public void startElement(String uri, String localName, String qName,
                           Attributes attrs) throws SAXException {

    // Opening tags only create objects and read attributes; text values are taken when the tag
    // closes.
    if (qName.equals("campo")) {
      campo = new Campo();
      campo.setTipoUso(attrs.getValue("tipoUso"));
      // grupo is read only when the tag has exactly two attributes, tipoUso plus one more; with
      // one or three it stays null.
      if (attrs.getLength() == 2) {
        campo.setGrupo(attrs.getValue("grupo"));
      }
    }
    else {
      if (qName.equals("coordenadas") || qName.equals("escala_img")) {
        coor = new Coordenadas();
      }
      else {
        if (qName.equals("pagina")) {
          pag = new Pagina();
          pag.setNombre(attrs.getValue("nomb_pag"));
          // Integer.parseInt turns "3" into 3 and throws NumberFormatException when ordenEnPdf is
          // missing or not an integer, as with "abc".
          pag.setOrdenEnPdf(Integer.parseInt(attrs.getValue("ordenEnPdf")));
        }
        else {
          if (qName.equals("pie_pg_esp") || qName.equals("pie_pg")) {
            pie = new PiePagina();
            // Attributes are read by position, not by name: the first is the footer text, and a
            // second one, when present, the alignment.
            pie.setPie(attrs.getValue(0));
            if (attrs.getLength() == 2) {
              pie.setAlineado(attrs.getValue(1));
            }
          }
          else {
            if (qName.equals("fuente") || qName.equals("fuente_camp")) {
              fuente = new Fuente();
            }
            else {
              if (qName.equals("describe")) {
                // describe adds to the campo opened by the enclosing campo tag instead of creating
                // an object; trato is read only with exactly three attributes.
                campo.setTipo(attrs.getValue("tipo"));
                campo.setAlineado(attrs.getValue("alinea"));
                if (attrs.getLength() == 3) {
                  campo.setTrato(attrs.getValue("trato"));
                }
              }
              else {
                if (qName.equals("id_camp")) {
                  idencamp = new IdenCampo();
                }
                else {
                  if (qName.equals("acumulador")) {
                    // A new list per acumulador, so each campo gets its own list of names.
                    nombreDondeAcu = new ArrayList();
                  }
                  else {
                    if (qName.equals("agrupacion")) {
                      agrupa = new Agrupa();
                      agrupa.setDescripcion(attrs.getValue("descrip"));
                    }
                    else {
                      if (qName.equals("copias")) {
                        copias = new Copias();
                        copias.setDescripcion(attrs.getValue("nomb_copias"));
                      }
                      else {
                        if (qName.equals("coord_x") ||
                            qName.equals("coord_y") ||
                            qName.equals("ref_pagina") ||
                            qName.equals("nomb_fuente") ||
                            qName.equals("tam_fuente") ||
                            qName.equals("nombre") ||
                            qName.equals("tabla") ||
                            qName.equals("ref_agrupacion") ||
                            qName.equals("camp_acu")) {
                          // Only these leaf elements carry text: cargaCadena(true) is called on
                          // opening, and cargaCadena(false) after cadena has been read on closing.
                          cargaCadena(true);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }


  /**
   * Recibe notificación del final de un elemento xml.
   * <ul>
   *   <li><b>SaxException</b>    Cualquier excepción.</li>
   * </ul>
   * @param uri String
   * @param localName String
   * @param qName String
   * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
   */
  public void endElement(String uri, String localName, String qName) throws SAXException {
    if (qName.equals("campo")) {
      // Adds to the current pag, so each campo must sit inside a pagina.
      pag.addCampo(campo);
    } else {
      if (qName.equals("coordenadas")) {
        campo.addCoordenadas(coor);
      } else {
        if (qName.equals("coord_x")) {
          // Text such as "12.5" becomes 12.5; text that is not a number throws
          // NumberFormatException.
          coor.setX(Double.parseDouble(cadena.toString()));
          cargaCadena(false);
        } else {
          if (qName.equals("coord_y")) {
            coor.setY(Double.parseDouble(cadena.toString()));
            cargaCadena(false);
          } else {
            if (qName.equals("pagina")) {
              // From here on, ref_pagina can find this page by name, so a grouping must come after
              // the pages it names.
              this.lpaginas.add(pag);
            } else {
              if (qName.equals("ref_pagina")) {
                // getPagina returns null for an unknown name, and that null is still added to the
                // grouping.
                agrupa.setPagina(getPagina(cadena.toString()));
                cargaCadena(false);
              } else {
                if (qName.equals("pie_pg_esp")) {
                  // Type 0 marks the page's own footer, kept on the page; type 1 below marks the
                  // copy footer.
                  pie.setTipo(0);
                  pag.setPiePagInd(pie);
                } else {
                  if (qName.equals("pie_pg")) {
                    pie.setTipo(1);
// Cuando finaliza la definición de pie de página además se añade dentro de la copia.
                    copias.setPie(pie);
                  } else {
                    if (qName.equals("nomb_fuente")) {
                      fuente.setFuente(cadena.toString());
                      cargaCadena(false);
                    }
                    else{
                      if (qName.equals("tam_fuente")) {
                        // The size must be an integer text, e.g. "10" gives 10.
                        fuente.setTam(Integer.parseInt(cadena.toString()));
                        cargaCadena(false);
                      }
                      else{
                        if (qName.equals("fuente")) {
                          // fuente goes to the current footer and fuente_camp to the current
                          // campo; both share the single fuente field.
                          pie.setFuente(fuente);
                        }
                        else{
                          if (qName.equals("fuente_camp")) {
                            campo.setFont(fuente);
                          }
                          else{
                            if (qName.equals("nombre")) {
                              // nombre and tabla fill the IdenCampo opened by the enclosing
                              // id_camp.
                              idencamp.setNombre(cadena.toString());
                              cargaCadena(false);
                            }else{
                              if (qName.equals("tabla")) {
                                idencamp.setTabla(cadena.toString());
                                cargaCadena(false);
                              }
                              else{
                                if (qName.equals("id_camp")) {
                                  // Replaces the IdenCampo made by the Campo constructor, so names
                                  // from an acumulador placed before id_camp stay on the replaced
                                  // object.
                                  campo.setIden(idencamp);
                                }
                                else{
                                  if (qName.equals("agrupacion")) {
                                    // From here on, ref_agrupacion can find this grouping, so
                                    // copies must come after the groupings they reference.
                                    agrupaciones.setAgrupacion(agrupa);
                                  }
                                  else{
                                    if (qName.equals("ref_agrupacion")) {
                                      // getAgrupacion(String) gives the first grouping with a
                                      // matching description, or null if none matches.
                                      copias.setAgrupac(agrupaciones.getAgrupacion(cadena.toString()));
                                      cargaCadena(false);
                                    }
                                    else{
                                      if (qName.equals("copias")) {
                                        lcopias.add(copias);
                                      }
                                      else{
                                        if (qName.equals("camp_acu")) {
                                          // Names are kept as plain Strings, in document order.
                                          nombreDondeAcu.add(cadena.toString());
                                          cargaCadena(false);
                                        }
                                        else{
                                          if (qName.equals("acumulador")) {
                                            // Stored on the campo's current IdenCampo.
                                            campo.setDondeAcum(nombreDondeAcu);
                                          }else{
                                            if (qName.equals("escala_img")) {
                                              // The x and y read inside escala_img become the
                                              // campo's scale rather than a position.
                                              campo.setEscala(coor);
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }


  /** Devuelve un Objeto página contenida en el ArrayList lpaginas que tenga el nombre introducido como parámetro.
    * @param nomb String
    * @return Pagina
    */
  private Pagina getPagina(String nomb){
    // Linear search over the pages closed so far; the first page whose name matches wins, and no
    // match gives null.
    Iterator iter = lpaginas.iterator();
    while (iter.hasNext()) {
      Pagina pag = (Pagina)iter.next();
      if (pag.getNombre().equals(nomb)) return pag;
    }
    return null;
  }

  /**
   * Devuelve la estructura de datos procesada.
   * @return Object
   * @see SaxDatos#getResult()
   */
  public Object getResult() {
    // Fixed positions: 0 holds the pages, 1 the copies, 2 the groupings, and callers read them by
    // index. Each call builds a new outer list around the same inner objects.
    result = new ArrayList(3);
    result.add(lpaginas);
    result.add(lcopias);
    result.add(agrupaciones);
    return result;
  }
  /**
   * Devuelve el código de error de la última llamada al método principal
   * de SaxDatos si dicha llamada produjo alguna excepción.
   * @return int
   * @see SaxDatos#getCodError()
   */
  public int getCodError() {
    return codError;
  }
}
