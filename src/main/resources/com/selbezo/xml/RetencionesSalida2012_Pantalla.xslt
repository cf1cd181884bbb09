<?xml version="1.0" encoding="UTF-8"?>
<!--
  Pantalla de resultados: convierte el documento AEATRetencionesSalida2012 del perceptor actual
  (DomOutRetenido.getRetenido) en HTML para el JEditorPane de PanelResultados (HTML 3.2: tablas y
  estilos mínimos). Parámetros (cadenas "true"/"false"): RED65, RED75 y REDIS, las notas sobre el
  mínimo por edad y la discapacidad del perceptor; JARURL, base para imágenes (no se usa ninguna).
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="no"/>

	<xsl:param name="RED65" select="'false'"/>
	<xsl:param name="RED75" select="'false'"/>
	<xsl:param name="REDIS" select="'false'"/>
	<xsl:param name="JARURL" select="''"/>

	<xsl:decimal-format name="es" decimal-separator="," grouping-separator="."/>

	<xsl:template match="/">
		<html>
			<head>
				<title>Resultados del cálculo de retenciones 2012</title>
			</head>
			<body bgcolor="#FFFFFF">
				<xsl:for-each select="AEATRetencionesSalida2012/Retenedor/Retenido[1]">
					<xsl:call-template name="retenido"/>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>

	<xsl:template name="retenido">
		<h2><font face="Arial" color="#003366">Cálculo del tipo de retención. Ejercicio 2012</font></h2>

		<xsl:call-template name="titulo">
			<xsl:with-param name="texto" select="'Perceptor'"/>
		</xsl:call-template>
		<table border="1" cellpadding="3" cellspacing="0" width="100%">
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'NIF'"/>
				<xsl:with-param name="valor" select="Nif"/>
			</xsl:call-template>
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'Apellidos y nombre'"/>
				<xsl:with-param name="valor" select="ApellidosNombre"/>
			</xsl:call-template>
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'Año de nacimiento'"/>
				<xsl:with-param name="valor" select="AñoNacimiento"/>
			</xsl:call-template>
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'Situación familiar'"/>
				<xsl:with-param name="valor">
					<xsl:choose>
						<xsl:when test="SituacionFamiliar/Situacion1">1. Soltero, viudo, divorciado o separado legalmente con hijos a su cargo</xsl:when>
						<xsl:when test="SituacionFamiliar/Situacion2">
							<xsl:text>2. Casado y no separado legalmente, con cónyuge sin rentas superiores a 1.500 euros</xsl:text>
							<xsl:if test="SituacionFamiliar/Situacion2/NifConyuge">
								<xsl:text> (NIF del cónyuge: </xsl:text>
								<xsl:value-of select="SituacionFamiliar/Situacion2/NifConyuge"/>
								<xsl:text>)</xsl:text>
							</xsl:if>
						</xsl:when>
						<xsl:otherwise>3. Otras situaciones</xsl:otherwise>
					</xsl:choose>
				</xsl:with-param>
			</xsl:call-template>
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'Discapacidad'"/>
				<xsl:with-param name="valor">
					<xsl:apply-templates select="Discapacidad" mode="texto"/>
					<xsl:if test="not(Discapacidad)">Sin discapacidad</xsl:if>
				</xsl:with-param>
			</xsl:call-template>
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'Situación laboral'"/>
				<xsl:with-param name="valor">
					<xsl:choose>
						<xsl:when test="SituacionLaboral/TrabajadorActivo">
							<xsl:text>Trabajador activo. Contrato: </xsl:text>
							<xsl:choose>
								<xsl:when test="SituacionLaboral/TrabajadorActivo/Contrato = 2">inferior al año</xsl:when>
								<xsl:when test="SituacionLaboral/TrabajadorActivo/Contrato = 3">relación laboral especial</xsl:when>
								<xsl:when test="SituacionLaboral/TrabajadorActivo/Contrato = 4">peonadas o jornales diarios</xsl:when>
								<xsl:otherwise>general</xsl:otherwise>
							</xsl:choose>
							<xsl:if test="SituacionLaboral/TrabajadorActivo/MovilidadGeografica">. Movilidad geográfica</xsl:if>
							<xsl:if test="SituacionLaboral/TrabajadorActivo/ProlongacionLaboral">. Prolongación de la actividad laboral</xsl:if>
						</xsl:when>
						<xsl:when test="SituacionLaboral/Pensionista">Pensionista</xsl:when>
						<xsl:when test="SituacionLaboral/Desempleado">Desempleado</xsl:when>
						<xsl:otherwise>Otras situaciones</xsl:otherwise>
					</xsl:choose>
				</xsl:with-param>
			</xsl:call-template>
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'Residencia en Ceuta o Melilla'"/>
				<xsl:with-param name="valor">
					<xsl:call-template name="siNo">
						<xsl:with-param name="valor" select="ResidenciaCeutaMelilla"/>
					</xsl:call-template>
				</xsl:with-param>
			</xsl:call-template>
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'Descendientes / ascendientes'"/>
				<xsl:with-param name="valor" select="concat(count(Descendiente), ' / ', count(Ascendiente))"/>
			</xsl:call-template>
		</table>

		<xsl:call-template name="titulo">
			<xsl:with-param name="texto" select="'Datos económicos'"/>
		</xsl:call-template>
		<table border="1" cellpadding="3" cellspacing="0" width="100%">
			<xsl:call-template name="importe">
				<xsl:with-param name="etiqueta" select="'Retribuciones totales anuales'"/>
				<xsl:with-param name="valor" select="RetribAnuales"/>
			</xsl:call-template>
			<xsl:call-template name="importe">
				<xsl:with-param name="etiqueta" select="'Reducciones por irregularidad (art. 18.2 y 18.3 de la Ley del IRPF)'"/>
				<xsl:with-param name="valor" select="Reducciones/Irregularidad1"/>
			</xsl:call-template>
			<xsl:call-template name="importe">
				<xsl:with-param name="etiqueta" select="'Reducciones por irregularidad (disposiciones transitorias 11ª y 12ª)'"/>
				<xsl:with-param name="valor" select="Reducciones/Irregularidad2"/>
			</xsl:call-template>
			<xsl:call-template name="importe">
				<xsl:with-param name="etiqueta" select="'Gastos deducibles'"/>
				<xsl:with-param name="valor" select="GastosAnuales"/>
			</xsl:call-template>
			<xsl:call-template name="importe">
				<xsl:with-param name="etiqueta" select="'Pensión compensatoria al cónyuge'"/>
				<xsl:with-param name="valor" select="PensionCompensatoria"/>
			</xsl:call-template>
			<xsl:call-template name="importe">
				<xsl:with-param name="etiqueta" select="'Anualidades por alimentos a favor de los hijos'"/>
				<xsl:with-param name="valor" select="AnualidadesHijos"/>
			</xsl:call-template>
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'Rendimientos obtenidos en Ceuta o Melilla'"/>
				<xsl:with-param name="valor">
					<xsl:call-template name="siNo">
						<xsl:with-param name="valor" select="RdtosObtenidosCeutaMelilla"/>
					</xsl:call-template>
				</xsl:with-param>
			</xsl:call-template>
			<xsl:call-template name="fila">
				<xsl:with-param name="etiqueta" select="'Pagos por préstamos para la vivienda habitual'"/>
				<xsl:with-param name="valor">
					<xsl:choose>
						<xsl:when test="PagoPrestamosVivienda/RegimenGeneral">Sí (régimen general)</xsl:when>
						<xsl:when test="PagoPrestamosVivienda">Sí (régimen transitorio)</xsl:when>
						<xsl:otherwise>No</xsl:otherwise>
					</xsl:choose>
				</xsl:with-param>
			</xsl:call-template>
			<xsl:if test="Regularizacion">
				<xsl:call-template name="fila">
					<xsl:with-param name="etiqueta" select="'Regularización. Causas'"/>
					<xsl:with-param name="valor">
						<xsl:for-each select="Regularizacion/Causa">
							<xsl:if test="position() &gt; 1">, </xsl:if>
							<xsl:value-of select="."/>
						</xsl:for-each>
					</xsl:with-param>
				</xsl:call-template>
			</xsl:if>
		</table>

		<xsl:for-each select="Resultados">
			<xsl:call-template name="titulo">
				<xsl:with-param name="texto" select="'Resultados'"/>
			</xsl:call-template>
			<table border="1" cellpadding="3" cellspacing="0" width="100%">
				<xsl:call-template name="importe">
					<xsl:with-param name="etiqueta" select="'Base para calcular el tipo de retención'"/>
					<xsl:with-param name="valor" select="BaseRetencion"/>
				</xsl:call-template>
				<xsl:call-template name="importe">
					<xsl:with-param name="etiqueta" select="'Mínimo personal y familiar para calcular el tipo de retención'"/>
					<xsl:with-param name="valor" select="MinimoPersonalFamiliar"/>
				</xsl:call-template>
				<xsl:call-template name="importe">
					<xsl:with-param name="etiqueta" select="'Cuota de retención'"/>
					<xsl:with-param name="valor" select="CuotaRetencion"/>
				</xsl:call-template>
				<xsl:call-template name="importe">
					<xsl:with-param name="etiqueta" select="'Deducción por obtención de rendimientos del trabajo (art. 85 bis)'"/>
					<xsl:with-param name="valor" select="DeduccionRendimientosTrabajo"/>
				</xsl:call-template>
				<xsl:call-template name="fila">
					<xsl:with-param name="etiqueta" select="'Tipo previo de retención'"/>
					<xsl:with-param name="valor" select="concat(format-number(TipoPrevio, '#.##0,00', 'es'), ' %')"/>
				</xsl:call-template>
				<tr>
					<td width="65%" bgcolor="#DDE6F0"><b>Tipo de retención</b></td>
					<td align="right" bgcolor="#DDE6F0"><b><xsl:value-of select="format-number(TipoRetencion, '#.##0,00', 'es')"/> %</b></td>
				</tr>
				<tr>
					<td width="65%" bgcolor="#DDE6F0"><b>Importe anual de las retenciones</b></td>
					<td align="right" bgcolor="#DDE6F0"><b><xsl:value-of select="format-number(ImporteRetencion, '#.##0,00', 'es')"/> euros</b></td>
				</tr>
				<xsl:call-template name="fila">
					<xsl:with-param name="etiqueta" select="'Reducción de 2 puntos del tipo por préstamos para la vivienda habitual'"/>
					<xsl:with-param name="valor">
						<xsl:call-template name="siNo">
							<xsl:with-param name="valor" select="ReduccionPrestamosVivienda"/>
						</xsl:call-template>
					</xsl:with-param>
				</xsl:call-template>
				<xsl:call-template name="importe">
					<xsl:with-param name="etiqueta" select="'Importe de la reducción por préstamos para la vivienda habitual'"/>
					<xsl:with-param name="valor" select="ImporteReduccionPrestamosVivienda"/>
				</xsl:call-template>
			</table>
		</xsl:for-each>

		<xsl:if test="$RED65 = 'true' or $RED75 = 'true' or $REDIS = 'true'">
			<xsl:call-template name="titulo">
				<xsl:with-param name="texto" select="'Notas'"/>
			</xsl:call-template>
			<ul>
				<xsl:if test="$RED65 = 'true'">
					<li>El mínimo del contribuyente se ha incrementado en 918 euros porque el perceptor tiene 65 o más años.</li>
				</xsl:if>
				<xsl:if test="$RED75 = 'true'">
					<li>El mínimo del contribuyente se ha incrementado además en 1.122 euros porque el perceptor tiene 75 o más años.</li>
				</xsl:if>
				<xsl:if test="$REDIS = 'true'">
					<li>Se ha tenido en cuenta la discapacidad del perceptor: mínimo por discapacidad y, si es trabajador activo, reducción por rendimientos del trabajo de trabajadores activos con discapacidad.</li>
				</xsl:if>
			</ul>
		</xsl:if>
	</xsl:template>

	<xsl:template match="Discapacidad" mode="texto">
		<xsl:choose>
			<xsl:when test="Grado2">El 65% o más</xsl:when>
			<xsl:otherwise>
				<xsl:text>Desde el 33% al 64%</xsl:text>
				<xsl:if test="Grado1/MovilidadReducida">, con necesidad de ayuda de terceras personas o movilidad reducida</xsl:if>
			</xsl:otherwise>
		</xsl:choose>
	</xsl:template>

	<xsl:template name="titulo">
		<xsl:param name="texto"/>
		<h3><font face="Arial" color="#003366"><xsl:value-of select="$texto"/></font></h3>
	</xsl:template>

	<xsl:template name="fila">
		<xsl:param name="etiqueta"/>
		<xsl:param name="valor"/>
		<tr>
			<td width="65%"><xsl:value-of select="$etiqueta"/></td>
			<td align="right"><xsl:value-of select="$valor"/></td>
		</tr>
	</xsl:template>

	<!-- Importe en formato español; un elemento ausente se muestra como 0,00. -->
	<xsl:template name="importe">
		<xsl:param name="etiqueta"/>
		<xsl:param name="valor"/>
		<tr>
			<td width="65%"><xsl:value-of select="$etiqueta"/></td>
			<td align="right">
				<xsl:choose>
					<xsl:when test="$valor">
						<xsl:value-of select="format-number($valor, '#.##0,00', 'es')"/>
					</xsl:when>
					<xsl:otherwise>0,00</xsl:otherwise>
				</xsl:choose>
				<xsl:text> euros</xsl:text>
			</td>
		</tr>
	</xsl:template>

	<xsl:template name="siNo">
		<xsl:param name="valor"/>
		<xsl:choose>
			<xsl:when test="$valor">Sí</xsl:when>
			<xsl:otherwise>No</xsl:otherwise>
		</xsl:choose>
	</xsl:template>
</xsl:stylesheet>
