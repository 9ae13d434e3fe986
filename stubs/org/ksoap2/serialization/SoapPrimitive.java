// Stand-in for ksoap2-android (not served by any Maven registry): a simple (text) SOAP value.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
