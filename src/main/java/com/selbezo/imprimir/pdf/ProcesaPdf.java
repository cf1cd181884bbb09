package com.selbezo.imprimir.pdf;

import com.selbezo.imprimir.pdf.datos.Campo;
import com.selbezo.imprimir.pdf.datos.Coordenadas;
import com.selbezo.imprimir.pdf.datos.Copias;
import com.selbezo.imprimir.pdf.datos.EnumAlinea;
import com.selbezo.imprimir.pdf.datos.EnumTipo;
import com.selbezo.imprimir.pdf.datos.EnumTipoUso;
import com.selbezo.imprimir.pdf.datos.EnumTrato;
import com.selbezo.imprimir.pdf.datos.Fuente;
import com.selbezo.imprimir.pdf.datos.Pagina;
import com.selbezo.imprimir.pdf.datos.PiePagina;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Watermark;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the output from template pages: once for each footer in the copy, it runs through every
 * page group in order and paints the fields on each page.
 */
public class ProcesaPdf {

  public static final String TOTAL_HOJAS = "TOTAL_HOJAS";
  public static final double PUNTOS_POR_CM = 28.34645; // usa puntos
  // para fijar la posición del texto.
  // Para que se tenga una referencia hacemos que
  // el origen este en A4 está como 1 centímetro = 28 puntos.
  // Ahora bien eje x empieza por 0 eje y empieza por arriba.
  // hay que adecuar la coordenada y restándole al alto de papel.
  // Dimensiones de un A4: 21 x 29,7 cm
  public static final int PUNTOS_ALTO_A4 = 842;

  public static final int TAM_BUF_LEIDO = 2048;

  ProveeDat motorDat;
  Copias copias;

  private Document documento = null;
  private PdfWriter writer = null;
  private PdfReader reader = null;
  private Watermark watermark = null;

  public ProcesaPdf(ProveeDat motorDat, Copias copias) {
    this.motorDat = motorDat;
    this.copias = copias;
  }

  public void procesa(InputStream pdf, OutputStream newPdf, Watermark watermark) throws
      CreaPdfExcp {
    this.watermark = watermark;
    procesa(pdf, newPdf);
  }

  public void procesa(InputStream pdf, OutputStream newPdf) throws
      CreaPdfExcp {
    try {
      // mantenemos pdf completo en memoria
      cargaFicheroPdf(pdf);
      // devuelve un nuevo fichero
      createPdfDocument(newPdf);

      List piesPagColec = copias.getPies();
      List paginasAgrupac = copias.getAgrupac().getPaginas();

      PiePagina piePaginaInd;
      Pagina paginaColec = null;
      Iterator itPiePagColec = null;
      Iterator itPaginasAgrupac = null;

      // This check runs after the template is read and the writer is bound to newPdf, so a copy
      // without footers has already consumed the input.
      if (piesPagColec == null || piesPagColec.size() == 0) {
        throw new CreaPdfExcp("Sin pies de página");
      }
      if (watermark != null)
      {
          documento.add(watermark);
      }
      // apuntamos al primer registro para crear el pie de página.
      // al abrir el documento, el pie se aplica a todas las posteriores.
      itPiePagColec = piesPagColec.iterator();
      // Needs at least one page group; with an empty list, get(0) throws
      // IndexOutOfBoundsException.
      piePaginaInd = ( (Pagina) paginasAgrupac.get(0)).getPiePagInd();
      creaInsertPiePg( (PiePagina) itPiePagColec.next(), piePaginaInd);
      documento.open();
      // reiniciamos el iterator
      itPiePagColec = piesPagColec.iterator();
      // colección de pies.
      while (itPiePagColec.hasNext()) {
        // obtenemos un pie de página de la colección
        PiePagina piePagColec = (PiePagina) itPiePagColec.next();
        // agrupaciones de páginas con sus campos de la colección
        itPaginasAgrupac = paginasAgrupac.iterator();
        while (itPaginasAgrupac.hasNext()) {
          paginaColec = (Pagina) itPaginasAgrupac.next();
          // The Pagina objects are shared across rounds, so after the loop each one keeps the last
          // footer.
          paginaColec.setPiePagColec(piePagColec);
          creaPagina(paginaColec);
        }
      }
      documento.close();
    }
    catch (IOException ex) {
      throw new CreaPdfExcp(ex);
    }
    catch (DocumentException ex) {
      throw new CreaPdfExcp(ex);
    }
    catch (ParseException ex) {
      throw new CreaPdfExcp(ex);
    }
  }

  private void creaPagina(Pagina paginaColec) throws DocumentException,
      IOException, ParseException {
    Campo campo;
    PdfImportedPage page;
    // obtenemos y guardamos los campos (en concreto el total de registros
    // que obtendremos de un fichero en un campo de tipo salto).
    int totalPag = getTotalPag(paginaColec.getCampos());
    // crea e inserta el pie de página en su correspondiente pagina
    creaInsertPiePg(paginaColec.getPiePagColec(), paginaColec.getPiePagInd());
    // recorre el total de páginas en función al total de registros devueltos
    // en el campo saltos (grupo)
    for (int numPag = 1; numPag <= totalPag; numPag++) {
      // crea una nueva página en el documento
      documento.newPage();
      // cargamos una página de una plantilla.
      // la numeración de las páginas empieza por 1.
      page = writer.getImportedPage(reader, paginaColec.getOrdenEnPdf());
      // cargamos una página de una plantilla al pdf.
      writer.getDirectContent().addTemplate(page, 0, 0);
      // recorremos los campos en función a cada pagina.
      int totCampos = paginaColec.totCampos();

      // Fields of one group must be consecutive. The whole block is handled at once, and the index
      // skips past it, the loop's ++ covering the last one. Example: a group of 3 starting at
      // index 2 sets nNumCampo to 4, and the loop moves to 5.
      for (int nNumCampo = 0; nNumCampo < totCampos; nNumCampo++) {
        campo = paginaColec.getCampo(nNumCampo);

        // comprobar si el campo tiene un grupo
        if (campo.getGrupo() != null) {
          // Grouped fields are painted on every page of this Pagina. Which record comes back is up
          // to the ProveeDat on each call.
          List listTmp = cargaGrupo(paginaColec, nNumCampo);
          // procesar
          procGrupoCamp(listTmp);
          nNumCampo += listTmp.size() - 1;
        }
        else {
          procesaCampo(campo, paginaColec, numPag, totalPag);
        }
      }
    }
  }

  /**
   * carga todos los campos pertenecientes a un mismo grupo
   * @param pagina pagina
   * @param nPosInicial posición actual
   * @return List
   */
  private List cargaGrupo(Pagina pagina, int nPosInicial) {
    // Collects the following fields that share this group name, stopping at the first one that
    // differs.
    Campo campo = pagina.getCampo(nPosInicial);
    String strGrupoActual = campo.getGrupo();
    List listTmp = new ArrayList();
    listTmp.add(campo);
    int totCampos = pagina.totCampos();
    for (int nNumCampo = nPosInicial + 1; nNumCampo < totCampos; nNumCampo++) {
      campo = pagina.getCampo(nNumCampo);
      if (strGrupoActual.equals(campo.getGrupo()) ) {
        listTmp.add(campo);
      }
      else {
        break;
      }
    }
    return listTmp;
  }

  /**
   * procesar un grupo intercalamos las coordenadas dentro de los mismos
   * @param list List
   */
  private void procGrupoCamp(List list) throws DocumentException, IOException, ParseException {
    // Interleaves by slot: slot 0 for every field, then slot 1, and so on. The slot count comes
    // from the first field. The first null value stops the whole group.
    Campo campo;
    int totCoordTipo = ((Campo) list.get(0)).getTotCoord();
    boolean continua = true;


    for (int i = 0; i < totCoordTipo && continua; i++) {
      Iterator itGrupo = list.iterator();
      while (itGrupo.hasNext() && continua) {
        campo = (Campo) itGrupo.next();
        continua = procesaCampo(campo, i);
      }
    }
  }

  /**
   * Only the first jump field counts. Example: 25 records over 10 coordinates gives ceil(2.5) = 3
   * pages. 0 records gives 0 pages, so the group is skipped. With no jump field there is 1 page.
   */
  private int getTotalPag(List listCampos) {
    Campo campo;
    int total = 1;
    Iterator it = listCampos.iterator();
    while (it.hasNext()) {
      campo = (Campo) it.next();
      if (campo.isCampoSalto()) {
        int totalReg = motorDat.getTotalReg(campo.getIden());
        if (totalReg != 0) {
          total = (int) Math.ceil( (double) totalReg /
                                  (double) campo.getTotCoord());
        }
        else {
          total = 0;
        }
        break;
      }
    }
    return total;
  }

  /**
   * The record index only picks the coordinate slot. Returns false when there is no value, which
   * ends procGrupoCamp.
   */
  private boolean procesaCampo(Campo campo, int nNumRegistro) throws
      DocumentException, IOException, ParseException {
    boolean blOk = true;

    // obtiene el dato (puede de un dat o calculado).
    Object dato = motorDat.getCampo(campo.getIden(), campo.isCampoSalto());
    if (dato == null) {
      return false;
    }
    paintField(writer, dato, campo, nNumRegistro);
    return blOk;
  }

  /**
   * Page counters are painted from numbers and the other fields are fetched. Null values and other
   * usage types leave the field blank. Always returns true.
   */
  private boolean procesaCampo(Campo campo, Pagina pagina, int numPagAct,
                               int totPag) throws DocumentException, IOException {
    boolean blOk = true;
    Object dato;
    EnumTipoUso tipoUso = campo.getTipoUso();
    if (tipoUso == EnumTipoUso.CONTPAGACT) {
      paintField(writer, String.valueOf(numPagAct), campo, 0);
    }
    else if (tipoUso == EnumTipoUso.CONTPAGTOT) {
      paintField(writer, String.valueOf(totPag), campo, 0);
    }
    else if (tipoUso == EnumTipoUso.CALCULADO) {
      dato = motorDat.getCampo(campo.getIden(), campo.isCampoSalto());
      if (dato != null) {
        paintField(writer, dato, campo, 0);
      }
    }
    else if (tipoUso == EnumTipoUso.NORMAL) {
      dato = motorDat.getCampo(campo.getIden(), campo.isCampoSalto());
      if (dato != null) {
        paintField(writer, dato, campo, 0);
      }
    }

    return blOk;
  }

  /**
   * The footer text is the individual footer followed by the collection footer. Alignment comes
   * from the collection footer and defaults to right.
   */
  private void creaInsertPiePg(PiePagina piePagColec,
                               PiePagina piePagInd) {
    PiePagina piePag = new PiePagina(piePagColec);
    if (piePagInd != null) {
      piePag.setPie(piePagInd.getPie() + piePagColec.getPie());
    }
    // crea la frase en función del pie
    Phrase phr = creaFrase(piePag);
    HeaderFooter footer = new HeaderFooter(phr, false);
    footer.setBorder(com.lowagie.text.Rectangle.NO_BORDER);
    // Alineación del párrafo de pie de página
    EnumAlinea alineado = piePagColec.getAlineado();
    if (alineado == EnumAlinea.DERECHA) {
      footer.setAlignment(Element.ALIGN_RIGHT);
    }
    else if (alineado == EnumAlinea.IZQUIER) {
      footer.setAlignment(Element.ALIGN_LEFT);
    }
    else if (alineado == EnumAlinea.CENTRO) {
      footer.setAlignment(Element.ALIGN_CENTER);
    }
    else {
      footer.setAlignment(Element.ALIGN_RIGHT);
    }
    footer.setBackgroundColor(new Color(0xff, 0xff, 0xff));
    documento.setFooter(footer);
  }

  private Phrase creaFrase(PiePagina pie) {
    Phrase frase = null;
    Font font = null;

    Fuente fuente = pie.getFuente();
    if (fuente == null) {
      font = new Font(Font.HELVETICA, 8, Font.NORMAL, new Color(0, 0, 0));
    }
    else {
      font = new Font(fuente.getFont(), fuente.getTam(), Font.NORMAL,
                      new Color(0,0,0));
    }
    // frase general a partir de un chunk
    frase = new Phrase(pie.getPie(), font);
    return frase;
  }

  private void createPdfDocument(OutputStream newPdf) throws
      DocumentException {
    // obtiene el tamaño de la pagina de la plantilla
    Rectangle page = reader.getPageSize(1);
    documento = new Document(page, 10, 10, 10, 10); // establecemos los margenes
    // generamos una instancia para poder escribir un pdf.
    writer = PdfWriter.getInstance(documento, newPdf);
    // un PdfWriter se crea a partir de un Document y de un OutputStream.
  }

  /**
   * Keeps the whole template in memory and closes the input stream.
   */
  private void cargaFicheroPdf(InputStream pdf) throws IOException {
    ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();
    int readed = 0;
    byte[] buf = new byte[TAM_BUF_LEIDO];

    try {
      while ( (readed = pdf.read(buf, 0, TAM_BUF_LEIDO)) != -1) {
        arrayOut.write(buf, 0, readed);
      }
    } finally {
      pdf.close();
    }

    reader = new PdfReader(arrayOut.toByteArray());
  }

  /**
   *
   * @param writer PdfWriter
   * @param dato Object
   * @param campo Campo
   * @param nNumRegistro int
   * @throws DocumentException
   * @throws IOException
   */
  protected void paintField(PdfWriter writer, Object dato, Campo campo,
                            int nNumRegistro) throws DocumentException,
      IOException {
      PdfContentByte cb = writer.getDirectContent();

      EnumTipo tipo = campo.getTipo();
      // dependiendo del tipo, pintamos de una forma o de otra
      if (tipo == EnumTipo.TXT) {
        cb.beginText();
        creaLaFuente(cb, campo);
        // For SELECC, the data is a number in a String that selects the coordinate slot where an
        // "X" is drawn. Non-numeric data throws NumberFormatException.
        if (campo.getTrato() == EnumTrato.SELECC) {
          // En la traza solo se dispone del número de caracterer con el
          // que se inicia el campo
          nNumRegistro = Integer.parseInt( (String) dato);
          dato = "X";
        }
        pintaTxt(cb, (String) dato, campo.getAlineado(), campo.getCoordenadas(nNumRegistro));
      }
      else {
        Image img = null;
        java.awt.Image awtImg = null;

        if (dato instanceof Image) {
          img = (Image) dato;
        }
        else {
          Toolkit kit = Toolkit.getDefaultToolkit();
          awtImg = kit.createImage( (byte[]) dato);
        }

          // Barcode bytes become an AWT image, then an iText image forced to black and white, with
          // white used where the source is transparent.
          if (tipo == EnumTipo.PDF_417 || tipo == EnumTipo.EAN) {
            img = Image.getInstance(awtImg, new Color(0xff, 0xff, 0xff), true);
          }

          // Images always use slot 0. The y value is flipped as for text, but the scale is taken
          // in points, not centimetres.
          Coordenadas coord = campo.getCoordenadas(0);
          img.setAbsolutePosition((float) (coord.getX() * PUNTOS_POR_CM),
                                  (float) (PUNTOS_ALTO_A4 - (coord.getY() *
              PUNTOS_POR_CM)));
          Coordenadas escala = campo.getEscala();
          if (escala != null) {
            img.scaleAbsolute( (float) escala.getX(), (float) escala.getY());
          }

          documento.add(img);
      }
  }

  private void creaLaFuente(PdfContentByte cb, Campo campo) throws DocumentException, IOException {
    BaseFont bf = null;
    // Defaults to Helvetica 8 in CP1252 when the field has no font.
    float tam = 8f;
    Fuente fuente = null;

    if (campo.getFont() == null) {
      bf = BaseFont.createFont(BaseFont.HELVETICA,
                               BaseFont.CP1252, false);
    }
    else {
      fuente = campo.getFont();
      bf = fuente.getFont();
      tam = fuente.getTam();
    }
    cb.setFontAndSize(bf, tam);
  }

  private void pintaTxt(PdfContentByte cb, String dato, EnumAlinea alineado,
                        Coordenadas cor) {
    float x = 0f;
    // Example: y = 1 cm becomes 842 - 28.35 = 813.65 points from the bottom. The flip assumes an
    // A4 height whatever the template size.
    float y = (float) (PUNTOS_ALTO_A4 - cor.getY() * PUNTOS_POR_CM);
    x = (float) (cor.getX() * PUNTOS_POR_CM);
    if (alineado == EnumAlinea.DERECHA) {
      cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, dato, x, y, 0);
    }
    else if (alineado == EnumAlinea.IZQUIER) {
      cb.showTextAligned(PdfContentByte.ALIGN_LEFT, dato, x, y, 0);
    }
    else if (alineado == EnumAlinea.CENTRO) {
      cb.showTextAligned(PdfContentByte.ALIGN_CENTER, dato, x, y, 0);
    }
    // With any other alignment no text is drawn, but the text block opened in paintField is still
    // closed.
    cb.endText();
  }
}
