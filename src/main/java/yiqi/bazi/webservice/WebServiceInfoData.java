/*
 * Wraps each call to the article and video web service in one static method that sends a SOAP 1.1
 * request and returns the server's reply as decrypted text. Every method builds its own transport
 * and envelope from the endpoint, namespace and action given by UrlIntrface, adds named
 * properties, and calls the service synchronously. Most parameter values are AES-encrypted with
 * the master password before sending, while "key" is sent as UrlIntrface returns it. A non-null
 * response is decrypted with a separate decryption password; any exception is printed and the
 * method returns null, so callers must treat null as failure.
 */
package yiqi.bazi.webservice;

import android.content.Context;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Holds no instance state: every method is static and creates its own HttpTransportSE and envelope
 * per call, so calls share nothing but the values read from UrlIntrface and the private encoding
 * helpers.
 */
public class WebServiceInfoData {
	/**
	 * Service method name for the article detail request, used as both the SoapObject name and the
	 * suffix of the SOAP action.
	 */
	private static final String ARTICLE_DETAIL = "ArticleDetailSelectByDevice202103";

	public static void getData(Context context) {
	}

	/**
	 * A fixed string of nine fields joined by '|'; none of the methods shown read it.
	 */
	static String userString = "哈哈|男|公历|1979|10|21|12|0|否";

	// 首页文章列表标题
	public static String GetInfoMainData() {
		// The endpoint, namespace and action here come from UrlIntrface, not from the same-named
		// methods at the bottom of this class.
		String URL = UrlIntrface.GetWSDLUrl2();

		HttpTransportSE ht = new HttpTransportSE(URL);

		// With debug on, ksoap2 keeps the raw request and response XML on the transport
		// (requestDump and responseDump) after the call.
		ht.debug = true;

		String nameSpace = UrlIntrface.GetNameSpace2();
		String methodName = "GetAppArticleIndexList";
		SoapObject soapObject = new SoapObject(nameSpace, methodName);

		try {
			// This request carries only the key, with no paging, user or device values.
			soapObject.addProperty("key", UrlIntrface.GetKey());
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = soapObject;
			// dotNet makes ksoap2 write the body in the form ASP.NET web services expect, which
			// this server's .asmx endpoint needs.
			envelope.dotNet = true;
			String soapAction = UrlIntrface.GetCallUrl2(methodName);
			// Blocks until the server replies or the connection fails, so every method here must
			// run off the UI thread.
			ht.call(soapAction, envelope);
			// getResponse throws SoapFault if the server returned a fault; that is caught below
			// and the method returns null.
			if (envelope.getResponse() != null) {
				SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;

				// The reply body is ciphertext; its string form is decrypted with the decryption
				// password, which differs from the master password used to encrypt the request
				// values.
				return AESEncryption.desEncrypt(envelope.getResponse().toString(), UrlIntrface.GetDecryptionPassword());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Catches anything else, including a fault or a failed decryption, so the method never
			// throws; the three handlers behave the same.
			e.printStackTrace();
		}

		// Reached both on any exception and when the response is null.
		return null;

	}

	/**
	 * @param activity
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            一页多少行数据
	 * @param typeId
	 *            文章分类，为0时传空
	 * @return
	 */
	public static String GetAppArticleList(Context activity, int pageIndex, int pageSize, int typeId) {
		// Same request pattern as GetInfoMainData, adding encrypted paging, category and member
		// values.
		String URL = UrlIntrface.GetWSDLUrl2();

		HttpTransportSE ht = new HttpTransportSE(URL);

		ht.debug = true;

		// 2 调用WebService
		// 2.1 创建SoapObject对象----控制是否传递参数

		String nameSpace = UrlIntrface.GetNameSpace2();
		String methodName = "ArticleListSelectAll202101";
		SoapObject soapObject = new SoapObject(nameSpace, methodName);

		try {
			String pageIndexStr = AESEncryption.encrypt(pageIndex + "", UrlIntrface.GetMasterPassword());
			String pageSizeStr = AESEncryption.encrypt(pageSize + "", UrlIntrface.GetMasterPassword());
			// A typeId of 0 sends an encrypted empty string instead of "0"; for example typeId 5
			// sends the encrypted "5", typeId 0 the encrypted "".
			String typeIdStr = typeId == 0 ? AESEncryption.encrypt("", UrlIntrface.GetMasterPassword())
					: AESEncryption.encrypt(typeId + "", UrlIntrface.GetMasterPassword());
			soapObject.addProperty("pageIndex", pageIndexStr);
			soapObject.addProperty("pageSize", pageSizeStr);
			soapObject.addProperty("typeId", typeIdStr);
			// The member id comes from the logged-in user via getMemberIdCode, already encrypted,
			// or "" if that step failed.
			soapObject.addProperty("memberId", getMemberIdCode(activity));
			soapObject.addProperty("key", UrlIntrface.GetKey());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.bodyOut = soapObject;

			envelope.dotNet = true;

			String soapAction = UrlIntrface.GetCallUrl2(methodName);
			ht.call(soapAction, envelope);
			if (envelope.getResponse() != null) {
				SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;

				// Prints the number of attributes on the response body to standard output; it does
				// not change the returned value.
				System.out.println(resultsRequestSOAP.getAttributeCount());
				return AESEncryption.desEncrypt(envelope.getResponse().toString(), UrlIntrface.GetDecryptionPassword());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 文章点赞记录
	public static String ArticleGoodsClick(Context activity, String articleId) {
		String URL = UrlIntrface.GetWSDLUrl2();

		HttpTransportSE ht = new HttpTransportSE(URL);

		ht.debug = true;

		// 2 调用WebService
		// 2.1 创建SoapObject对象----控制是否传递参数

		String nameSpace = UrlIntrface.GetNameSpace2();
		String methodName = "ArticleGoodsClick";
		SoapObject soapObject = new SoapObject(nameSpace, methodName);

		try {
			// Concatenating with "" means a null articleId is sent as the encrypted text "null".
			String articleIdStr = AESEncryption.encrypt(articleId + "", UrlIntrface.GetMasterPassword());
			soapObject.addProperty("articleId", articleIdStr);
			// The property is named "from" here but "fr" in GetAppArticleDetail; both carry the
			// same encrypted source name.
			soapObject.addProperty("from", getFRNameCode(activity));
			soapObject.addProperty("version", getVersionCode(activity));
			soapObject.addProperty("memberId", getMemberIdCode(activity));
			soapObject.addProperty("key", UrlIntrface.GetKey());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.bodyOut = soapObject;

			envelope.dotNet = true;

			String soapAction = UrlIntrface.GetCallUrl2(methodName);
			ht.call(soapAction, envelope);
			if (envelope.getResponse() != null) {
				SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;

				System.out.println(resultsRequestSOAP.getAttributeCount());
				return AESEncryption.desEncrypt(envelope.getResponse().toString(), UrlIntrface.GetDecryptionPassword());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 文章留言获取
	public static String ArticleCommentListSelectAll(Context activity, int pageIndex, int pageSize, String articleId) {
		String URL = UrlIntrface.GetWSDLUrl2();

		HttpTransportSE ht = new HttpTransportSE(URL);

		ht.debug = true;

		// 2 调用WebService
		// 2.1 创建SoapObject对象----控制是否传递参数

		String nameSpace = UrlIntrface.GetNameSpace2();
		String methodName = "ArticleCommentListSelectAll202101";
		SoapObject soapObject = new SoapObject(nameSpace, methodName);

		try {
			String pageIndexStr = AESEncryption.encrypt(pageIndex + "", UrlIntrface.GetMasterPassword());
			String pageSizeStr = AESEncryption.encrypt(pageSize + "", UrlIntrface.GetMasterPassword());
			// Unlike the paging values, articleId is passed as a String and encrypted as given,
			// without conversion.
			String articleIdStr = AESEncryption.encrypt(articleId, UrlIntrface.GetMasterPassword());
			soapObject.addProperty("pageIndex", pageIndexStr);
			soapObject.addProperty("pageSize", pageSizeStr);
			soapObject.addProperty("articleId", articleIdStr);
			soapObject.addProperty("memberId", getMemberIdCode(activity));
			soapObject.addProperty("key", UrlIntrface.GetKey());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.bodyOut = soapObject;

			envelope.dotNet = true;

			String soapAction = UrlIntrface.GetCallUrl2(methodName);
			ht.call(soapAction, envelope);
			if (envelope.getResponse() != null) {
				SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;

				return AESEncryption.desEncrypt(envelope.getResponse().toString(), UrlIntrface.GetDecryptionPassword());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 评论文章
	 * 
	 * @param activity
	 * @param articleId
	 *            文章id
	 * @param nickName
	 *            用户名称
	 * @param commentStr
	 *            评论内容
	 * @param commentId
	 *            评论id
	 * @return
	 */
	public static String CommentArticle(Context activity, String articleId, String nickName, String commentStr,
			String commentId) {
		// Calls the same service method as ArticleCommentInsert, but takes mId from the logged-in
		// user instead of from the caller and takes commentId as a String.
		String URL = UrlIntrface.GetWSDLUrl2();

		HttpTransportSE ht = new HttpTransportSE(URL);

		ht.debug = true;

		// 2 调用WebService
		// 2.1 创建SoapObject对象----控制是否传递参数

		String nameSpace = UrlIntrface.GetNameSpace2();
		String methodName = "ArticleCommentInsert_202101";
		SoapObject soapObject = new SoapObject(nameSpace, methodName);

		try {
			String articleIdStr = AESEncryption.encrypt(articleId, UrlIntrface.GetMasterPassword());
			String nickNameStr = AESEncryption.encrypt(nickName, UrlIntrface.GetMasterPassword());
			String commentStrStr = AESEncryption.encrypt(commentStr, UrlIntrface.GetMasterPassword());
			String commentIdStr = AESEncryption.encrypt(commentId, UrlIntrface.GetMasterPassword());
			soapObject.addProperty("articleId", articleIdStr);
			// The member id is sent under "mId" for this method, not "memberId" as in the list
			// requests.
			soapObject.addProperty("mId", getMemberIdCode(activity));
			soapObject.addProperty("nickName", nickNameStr);
			soapObject.addProperty("commentStr", commentStrStr);
			soapObject.addProperty("commentId", commentIdStr);
			soapObject.addProperty("version", getVersionCode(activity));
			soapObject.addProperty("key", UrlIntrface.GetKey());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.bodyOut = soapObject;

			envelope.dotNet = true;

			String soapAction = UrlIntrface.GetCallUrl2(methodName);
			ht.call(soapAction, envelope);
			if (envelope.getResponse() != null) {
				SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;

				return AESEncryption.desEncrypt(envelope.getResponse().toString(), UrlIntrface.GetDecryptionPassword());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Builds an action by appending the method name to a fixed base; the request methods in this
	 * class call UrlIntrface.GetCallUrl2 instead.
	 */
	public static String GetCallUrl2(String methodName) {
		return "http://203.0.113.10:8005/" + methodName;
	}

	public static String GetAppArticleDetail(Context activity, String articleId) {
		String URL = UrlIntrface.GetWSDLUrl2();

		HttpTransportSE ht = new HttpTransportSE(URL);

		ht.debug = true;

		// 2 调用WebService
		// 2.1 创建SoapObject对象----控制是否传递参数
		String nameSpace = UrlIntrface.GetNameSpace2();
		// The only request whose method name comes from the ARTICLE_DETAIL constant rather than an
		// inline literal.
		String methodName = ARTICLE_DETAIL;
		SoapObject soapObject = new SoapObject(nameSpace, methodName);

		try {
			String articleIdStr = AESEncryption.encrypt(articleId, UrlIntrface.GetMasterPassword());

			// Device id, member id, version and source are each encrypted inside their helper; any
			// of them that fails is sent as "".
			soapObject.addProperty("deviceId", getDeviceId(activity));
			soapObject.addProperty("memberId", getMemberIdCode(activity));
			soapObject.addProperty("version", getVersionCode(activity));
			soapObject.addProperty("articleId", articleIdStr);
			soapObject.addProperty("fr", getFRNameCode(activity));
			// The market value is encrypted here directly; an exception from DeviceUtils.getMarket
			// or the encryption ends the whole call with null.
			soapObject.addProperty("market", AESEncryption.encrypt(DeviceUtils.getMarket(activity), UrlIntrface.GetMasterPassword()));
			soapObject.addProperty("key", UrlIntrface.GetKey());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.bodyOut = soapObject;

			envelope.dotNet = true;

			String soapAction = UrlIntrface.GetCallUrl2(methodName);
			ht.call(soapAction, envelope);
			if (envelope.getResponse() != null) {
				SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;

				return AESEncryption.desEncrypt(envelope.getResponse().toString(), UrlIntrface.GetDecryptionPassword());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * 评论文章
	 * 
	 * @param activity
	 * @param articleId
	 * @param mId
	 * @param nickName
	 * @param commentStr
	 * @param commentId
	 * @return
	 */
	public static String ArticleCommentInsert(Context activity, String articleId, String mId, String nickName,
			String commentStr, int commentId) {
		// Sends to the same service method as CommentArticle, with the member id supplied by the
		// caller and commentId as an int turned into text.
		String URL = UrlIntrface.GetWSDLUrl2();

		HttpTransportSE ht = new HttpTransportSE(URL);

		ht.debug = true;
		String nameSpace = UrlIntrface.GetNameSpace2();
		String methodName = "ArticleCommentInsert_202101";
		SoapObject soapObject = new SoapObject(nameSpace, methodName);

		try {
			String articleIdStr = AESEncryption.encrypt(articleId, UrlIntrface.GetMasterPassword());
			// The caller's mId is encrypted as given, so the member id stored for the current user
			// plays no part in this request.
			String mIdStr = AESEncryption.encrypt(mId, UrlIntrface.GetMasterPassword());
			String nickNameStr = AESEncryption.encrypt(nickName, UrlIntrface.GetMasterPassword());
			String commentStrStr = AESEncryption.encrypt(commentStr, UrlIntrface.GetMasterPassword());
			// commentId is converted with + "", so for example 0 is sent as the encrypted "0".
			String commentIdStr = AESEncryption.encrypt(commentId + "", UrlIntrface.GetMasterPassword());
			soapObject.addProperty("articleId", articleIdStr);
			soapObject.addProperty("mId", mIdStr);
			soapObject.addProperty("nickName", nickNameStr);
			soapObject.addProperty("commentStr", commentStrStr);
			soapObject.addProperty("commentId", commentIdStr);
			soapObject.addProperty("version", getVersionCode(activity));
			soapObject.addProperty("key", UrlIntrface.GetKey());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.bodyOut = soapObject;

			envelope.dotNet = true;

			String soapAction = UrlIntrface.GetCallUrl2(methodName);
			ht.call(soapAction, envelope);
			if (envelope.getResponse() != null) {
				SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;

				return AESEncryption.desEncrypt(envelope.getResponse().toString(), UrlIntrface.GetDecryptionPassword());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	// 专题类型文章列表
	public static String GetSpecialArticleList(int pageIndex, int pageSize, int typeId) {

		String URL = UrlIntrface.GetWSDLUrl2();

		HttpTransportSE ht = new HttpTransportSE(URL);

		ht.debug = true;

		// 2 调用WebService
		// 2.1 创建SoapObject对象----控制是否传递参数
		String nameSpace = UrlIntrface.GetNameSpace2();
		String methodName = "GetAppArticleSpecialList";
		SoapObject soapObject = new SoapObject(nameSpace, methodName);

		try {
			String pageIndexStr = AESEncryption.encrypt(pageIndex + "", UrlIntrface.GetMasterPassword());
			String pageSizeStr = AESEncryption.encrypt(pageSize + "", UrlIntrface.GetMasterPassword());
			String typeIdStr = AESEncryption.encrypt(typeId + "", UrlIntrface.GetMasterPassword());
			soapObject.addProperty("pageIndex", pageIndexStr);
			soapObject.addProperty("pageSize", pageSizeStr);
			soapObject.addProperty("typeId", typeIdStr);
			soapObject.addProperty("key", UrlIntrface.GetKey());
			// isRecommend and isHot are sent as plain booleans, not encrypted, and always false;
			// this request sends no member id.
			soapObject.addProperty("isRecommend", false);
			soapObject.addProperty("isHot", false);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.bodyOut = soapObject;

			envelope.dotNet = true;

			String soapAction = UrlIntrface.GetCallUrl2(methodName);
			ht.call(soapAction, envelope);
			if (envelope.getResponse() != null) {
				SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;

				return AESEncryption.desEncrypt(envelope.getResponse().toString(), UrlIntrface.GetDecryptionPassword());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 视频类型列表
	public static String GetVideoListint(int typeId) {
		String URL = UrlIntrface.GetWSDLUrl2();

		HttpTransportSE ht = new HttpTransportSE(URL);

		ht.debug = true;

		// 2 调用WebService
		// 2.1 创建SoapObject对象----控制是否传递参数
		String nameSpace = UrlIntrface.GetNameSpace2();
		String methodName = "GetAppTeachVideoList";
		SoapObject soapObject = new SoapObject(nameSpace, methodName);

		try {
			// Page and size are fixed at "1" and "100", so only the first page of at most 100
			// videos is requested whatever typeId is.
			String pageIndexStr = AESEncryption.encrypt("1", UrlIntrface.GetMasterPassword());
			String pageSizeStr = AESEncryption.encrypt("100", UrlIntrface.GetMasterPassword());
			String typeIdStr = AESEncryption.encrypt(typeId + "", UrlIntrface.GetMasterPassword());
			soapObject.addProperty("pageIndex", pageIndexStr);
			soapObject.addProperty("pageSize", pageSizeStr);
			soapObject.addProperty("typeId", typeIdStr);
			soapObject.addProperty("key", UrlIntrface.GetKey());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.bodyOut = soapObject;

			envelope.dotNet = true;

			String soapAction = UrlIntrface.GetCallUrl2(methodName);
			ht.call(soapAction, envelope);
			if (envelope.getResponse() != null) {
				SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;

				return AESEncryption.desEncrypt(envelope.getResponse().toString(), UrlIntrface.GetDecryptionPassword());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 获得机器Id
	private static String getDeviceId(Context context) {
		// Starts as "" so a failure in reading or encrypting leaves an empty string to send.
		String result = "";
		try {
			String deviceID = SharedPreferencesUtil.getString(context, "DeviceId");
			// Concatenating with "" turns a missing stored id (null) into the text "null", which
			// is then encrypted.
			deviceID = deviceID + "";
			result = AESEncryption.encrypt(deviceID, UrlIntrface.GetMasterPassword());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	// 用户id
	private static String getMemberIdCode(Context context) {
		String result = "";
		try {
			result = UserUtils.getMemberId(context);
			result = AESEncryption.encrypt(result, UrlIntrface.GetMasterPassword());
		} catch (Exception e) {
			e.printStackTrace();
			// Reset because if encryption fails, result still holds the unencrypted member id from
			// UserUtils; clearing it keeps plain text out of the request.
			result = "";
		}
		return result;
	}

	// 版本号
	private static String getVersionCode(Context context) {
		String result = "";
		try {
			result = DeviceUtils.getVersion(context);
			result = AESEncryption.encrypt(result, UrlIntrface.GetMasterPassword());
		} catch (Exception e) {
			e.printStackTrace();
			// Reset for the same reason as in getMemberIdCode: after a failed encryption, result
			// would still hold the plain version string.
			result = "";
		}
		return result;
	}

	// 来源名称
	private static String getFRNameCode(Context context) {
		String result = "";
		try {
			// A fixed source name; only its encrypted form is returned, or "" if encryption fails.
			result = "examplebrand";
			result = AESEncryption.encrypt(result, UrlIntrface.GetMasterPassword());
		} catch (Exception e) {
			e.printStackTrace();
			// Clears the plain literal left in result when encryption fails, so only "" is
			// returned.
			result = "";
		}
		return result;
	}

	/**
	 * Returns a fixed namespace; the request methods above use UrlIntrface.GetNameSpace2 rather
	 * than this one.
	 */
	public static String GetNameSpace2() {
		return "http://203.0.113.10:8005/";
	}

	public static String GetWSDLUrl2() {
		return "http://203.0.113.10:8005/AndroidServiceEncrypt.asmx";
	}

}
