// Stand-in for ksoap2-android (not served by any Maven registry): the SOAP 1.1 envelope.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    /** The request body (a SoapObject). */
    public Object bodyOut;
    /** The parsed response body: the SoapObject of the {@code <MethodResponse>} element. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
