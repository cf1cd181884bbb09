<?xml version="1.0" encoding="ISO-8859-1"?>
<!DOCTYPE helpset PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN" "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<!-- Ayuda del programa de retenciones IRPF 2012 (AppletRetenciones.URLHELPSET). -->
<helpset version="2.0">
  <title>Ayuda de Retenciones IRPF 2012</title>
  <maps>
    <homeID>introduccin</homeID>
    <mapref location="ayuda/map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contenido</label>
    <type>javax.help.TOCView</type>
    <data>ayuda/toc.xml</data>
  </view>
  <presentation default="true">
    <name>main window</name>
    <size width="760" height="560"/>
    <title>Ayuda de Retenciones IRPF 2012</title>
  </presentation>
</helpset>
