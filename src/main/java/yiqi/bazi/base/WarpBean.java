/*
 * Holds the converted form of a web-service string reply, where string wraps the namespace and the
 * reply text; callers reach the text through getString().getContent().
 */
package yiqi.bazi.base;

/**
 * XmlToJson form of an ASMX {@code <string xmlns="...">TEXT</string>} reply:
 * {@code {"string":{"xmlns":"...","content":"TEXT"}}}.
 */
public class WarpBean {

    private StringBean string;

    public StringBean getString() {
        return string;
    }

    public void setString(StringBean string) {
        this.string = string;
    }

    /**
     * Field names match the keys of the converted JSON object, xmlns and content; either may be
     * null if its key is absent.
     */
    public static class StringBean {
        private String xmlns;
        private String content;

        public String getXmlns() {
            return xmlns;
        }

        public void setXmlns(String xmlns) {
            this.xmlns = xmlns;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
