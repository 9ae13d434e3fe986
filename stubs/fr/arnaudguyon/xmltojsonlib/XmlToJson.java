// Stand-in for XmlToJson (fr.arnaudguyon.xmltojsonlib, not served by any Maven registry): XML text to JSON text.
package fr.arnaudguyon.xmltojsonlib;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Element -> object keyed by tag name; repeated elements -> array; attributes -> keys; the text of an
 * element that has attributes or children (or sits in an array) -> "content"; values stay strings.
 */
public class XmlToJson {
    private static final String CONTENT = "content";
    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json == null ? null : json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
                JSONObject json = new JSONObject();
                put(json, root.getTagName(), root, false);
                return new XmlToJson(json);
            } catch (Exception e) {
                return new XmlToJson(null);
            }
        }

        private static void put(JSONObject parent, String name, Element e, boolean inList) throws JSONException {
            parent.put(name, value(e, inList));
        }

        private static Object value(Element e, boolean inList) throws JSONException {
            Map<String, List<Element>> groups = new LinkedHashMap<>();
            StringBuilder text = new StringBuilder();
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    groups.computeIfAbsent(((Element) n).getTagName(), k -> new ArrayList<>()).add((Element) n);
                } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                    text.append(n.getNodeValue());
                }
            }
            NamedNodeMap attributes = e.getAttributes();
            if (groups.isEmpty() && attributes.getLength() == 0 && !inList) {
                return text.toString();
            }
            JSONObject json = new JSONObject();
            for (int i = 0; i < attributes.getLength(); i++) {
                json.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
            }
            String content = groups.isEmpty() ? text.toString() : text.toString().trim();
            if (!content.isEmpty()) {
                json.put(CONTENT, content);
            }
            for (Map.Entry<String, List<Element>> group : groups.entrySet()) {
                if (group.getValue().size() == 1) {
                    put(json, group.getKey(), group.getValue().get(0), false);
                } else {
                    JSONArray array = new JSONArray();
                    for (Element child : group.getValue()) {
                        array.put(value(child, true));
                    }
                    json.put(group.getKey(), array);
                }
            }
            return json;
        }
    }
}
