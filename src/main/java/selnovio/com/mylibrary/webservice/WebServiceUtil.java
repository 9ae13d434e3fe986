/*
 * Calls a SOAP 1.1 web service method through ksoap2 and returns its decrypted string result. The
 * endpoint URL, namespace, SOAP action and decryption password all come from UrlIntrface. Map
 * entries become string request properties, the reply property named after the method plus
 * "Result" is read, and its text is passed to AESEncryption.desEncrypt. Any failure or empty
 * response yields null.
 */
package selnovio.com.mylibrary.webservice;

import java.io.IOException;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;

/**
 * 提供使用webService提交数据到服务器
 */
public class WebServiceUtil {

    /**
     * Calls the method with no request properties.
     */
    public static String GetData(String methodName) {
        return GetData(methodName, null);
    }

    /**
     * 请求WebService
     */
    public static String GetData(String methodName, Map<String, Object> map) {
        String url = UrlIntrface.GetWSDLUrl2();
        HttpTransportSE ht = new HttpTransportSE(url);
        ht.debug = true;
        String nameSpace = UrlIntrface.GetNameSpace2();
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        if (map != null) {
            // Properties are added in the map's iteration order.
            for (String key : map.keySet()) {
                // Values go through toString(); a null value is passed as null.
                soapObject.addProperty(key, map.get(key) == null ? null : map.get(key).toString());
            }


        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = soapObject;
        // Sets the envelope for .NET-style services, which changes how ksoap2 encodes the request
        // properties.
        envelope.dotNet = true;
        try {
            String callUrl = UrlIntrface.GetCallUrl2(methodName);
            ht.call(callUrl, envelope);
            // A null response skips decoding and falls through to the null return at the end.
            if (envelope.getResponse() != null) {
                // The result is read from the raw body object rather than from getResponse().
                SoapObject result = (SoapObject) envelope.bodyIn;
                //返回数据为String对象
                String response = result.getProperty(methodName + "Result").toString();
                //解密数据
                return AESEncryption.desEncrypt(response, UrlIntrface.GetDecryptionPassword());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Transport and XML errors return null, like other failures.
            return null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            // Any other failure, including a bad cast or a missing Result property, is printed and
            // reaches the final null return.
            e.printStackTrace();
        }
        return null;
    }

}
