/*
 * Overrides ksoap2's HttpTransportSE request cycle so SOAP envelopes go out with a form-encoded
 * UTF-8 Content-Type header. call serializes the envelope and opens a fresh ServiceConnectionSE
 * through getServiceConnection. It then POSTs the body, reads either the normal or the error
 * stream, and hands that stream to parseResponse. When debug is set, the full request and response
 * text are kept in requestDump and responseDump.
 */
package selnovio.com.mylibrary.webservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.ksoap2.transport.ServiceConnectionSE;
import org.xmlpull.v1.XmlPullParserException;

public class MyHttpTransportSE extends HttpTransportSE {

	public MyHttpTransportSE(String url) {
		super(url);
	}

	@Override
	public void call(String soapAction, SoapEnvelope envelope)
			throws IOException, XmlPullParserException {
		if (soapAction == null) {
			// An absent action is sent as a pair of double quotes, so the SOAPAction header always
			// has a value.
			soapAction = "\"\"";
		}

		byte[] requestData = createRequestData(envelope);


		if (debug) {
			// Decoded with the platform default charset.
			requestDump = new String(requestData);
		} else {
			requestDump = null;
		}
		// Cleared up front so a failed call never leaves the previous call's response visible.
		responseDump = null;

		ServiceConnection connection = getServiceConnection();

		connection.setRequestProperty("User-Agent", "kSOAP/2.0");
		connection.setRequestProperty("SOAPAction", soapAction);
		connection.setRequestProperty("Content-Type", "text/xml");
		connection.setRequestProperty("Connection", "close");

		// 添加content-type 值
		connection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded" + "; charset=" + "utf-8");
		// The length is the byte count of the serialized envelope, not its character count.
		connection.setRequestProperty("Content-Length", ""
				+ requestData.length);
		connection.setRequestMethod("POST");

		connection.connect();

		OutputStream os = connection.openOutputStream();
		os.write(requestData, 0, requestData.length);
		os.flush();
		os.close();

		// 执行HTTP请求
		InputStream inputStream;
		// ------------validate input stream
		try {
			connection.connect();
			// If opening the response fails, the server's error body is used when present, so a
			// SOAP fault can still be parsed. With no error body, the connection is closed and the
			// original IOException is rethrown.
			inputStream = connection.openInputStream();
		} catch (IOException e) {
			inputStream = connection.getErrorStream();
			if (inputStream == null) {
				connection.disconnect();
				throw e; // the original exception
			}
		}

		try {
		if (debug) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[256];
			// Reads the whole response in 256-byte chunks until read returns -1.
			while (true) {
				int rd = inputStream.read(buf, 0, 256);
				if (rd == -1)
					break;
				bos.write(buf, 0, rd);
			}
			bos.flush();
			buf = bos.toByteArray();
			responseDump = new String(buf);
			inputStream.close();
			// The consumed network stream is replaced by an in-memory copy, so parseResponse still
			// sees the full body.
			inputStream = new ByteArrayInputStream(buf);
		}
		parseResponse(envelope, inputStream);
		} finally {
			// The finally block runs even if parsing throws, so the stream is closed and the
			// connection released on every path past this point.
			inputStream.close();
			connection.disconnect();
		}
	}

	@Override
	protected ServiceConnection getServiceConnection() throws IOException {
		// Each call gets a new connection to url, and no connection is reused.
		return new ServiceConnectionSE(url);
	}
}
