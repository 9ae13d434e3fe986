// Stand-in for ksoap2-android (not served by any Maven registry): writes the SOAP 1.1 request and reads the reply.
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** .NET style: the request element carries its namespace as the default namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first property of the response body ({@code <MethodResult>}), or null when there is none. */
    public Object getResponse() {
        // Only the first property is returned, even when the body holds several. ksoap2-android
        // returns a Vector of all of them when there is more than one.
        if (!(bodyIn instanceof SoapObject) || ((SoapObject) bodyIn).getPropertyCount() == 0) {
            return null;
        }
        return ((SoapObject) bodyIn).getProperty(0);
    }

    /** The request as UTF-8 bytes. */
    public byte[] toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<v:Envelope xmlns:i=\"").append(XSI)
                .append("\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\"")
                .append(" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
        SoapObject body = (SoapObject) bodyOut;
        if (dotNet) {
            sb.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append("\">");
        } else {
            sb.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace())).append("\">");
        }
        for (int i = 0; i < body.getPropertyCount(); i++) {
            String name = body.getPropertyName(i);
            Object value = body.getProperty(i);
            if (value == null) {
                sb.append('<').append(name).append(" i:null=\"true\" />");
                continue;
            }
            String type = value instanceof Boolean ? "boolean" : value instanceof Integer ? "int"
                    : value instanceof Long ? "long" : value instanceof Double ? "double" : "string";
            sb.append('<').append(name).append(" i:type=\"d:").append(type).append("\">")
                    .append(escape(value.toString())).append("</").append(name).append('>');
        }
        sb.append(dotNet ? "</" + body.getName() + ">" : "</n0:" + body.getName() + ">");
        sb.append("</v:Body></v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Reads a reply envelope into {@link #bodyIn}; a SOAP fault becomes an IOException. */
    public void fromXml(byte[] xml) throws IOException, XmlPullParserException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new XmlPullParserException(e.getMessage());
        }
        NodeList bodies = doc.getElementsByTagNameNS(ENV, "Body");
        if (bodies.getLength() == 0) {
            throw new XmlPullParserException("no SOAP Body in reply");
        }
        Element first = firstChild((Element) bodies.item(0));
        if (first == null) {
            bodyIn = null;
            return;
        }
        // A fault is thrown at once as a plain IOException carrying only the faultstring text.
        // ksoap2-android instead keeps a SoapFault, itself an IOException, in bodyIn, and
        // getResponse throws it.
        if ("Fault".equals(first.getLocalName())) {
            NodeList fs = first.getElementsByTagName("faultstring");
            throw new IOException("SOAP fault: " + (fs.getLength() > 0 ? fs.item(0).getTextContent() : ""));
        }
        bodyIn = read(first, first.getLocalName());
    }

    private static Object read(Element e, String typeName) {
        if ("true".equals(e.getAttributeNS(XSI, "nil")) || "true".equals(e.getAttributeNS(XSI, "null"))) {
            return null;
        }
        boolean hasChildren = firstChild(e) != null;
        String text = e.getTextContent();
        if (!hasChildren && !text.isEmpty()) {
            return new SoapPrimitive(text);
        }
        SoapObject so = new SoapObject(e.getNamespaceURI(), typeName);
        int attributes = 0;
        NamedNodeMap map = e.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            if (!"http://www.w3.org/2000/xmlns/".equals(map.item(i).getNamespaceURI())) {
                attributes++;
            }
        }
        so.setAttributeCount(attributes);
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                so.addProperty(n.getLocalName(), read((Element) n, "anyType"));
            }
        }
        return so;
    }

    private static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
