/*
 * Converts JSON response strings shaped as an object with Code, Message and Data into a typed
 * list, a BaseBean wrapper or a bare object, with Gson or JsonUtils doing the mapping. The three
 * public parsers share one rule: a response counts as a success when Code equals
 * BaseBean.getSuccessCode() or Message is empty, and otherwise Message is shown as a short toast.
 * An empty response string shows a fixed toast instead, and any parse failure is printed and ends
 * in a null return. A private helper pulls the text out of a namespaced XML string element.
 */
package selnovio.com.mylibrary.webservice;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import selnovio.com.mylibrary.ben.BaseBean;
import selnovio.com.mylibrary.urils.JsonUtils;

public class RequestManger {

       /**
         * 解析通用数组
         *
         * @param mContent
         * @param response
         * @param cls      数组类型
         */
        public static <T> List<T> parsingToArray(Context mContent, String response, Class<T[]> cls) {
            // The response must be non-null, since isEmpty() is called on it before the try block.
            if (!response.isEmpty()) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("Code");
                    String msg = object.optString("Message");
                    if (code == BaseBean.getSuccessCode() || msg.isEmpty()) {
                        try {
                            // If Data is missing or not an array, array is null, the toString()
                            // call throws inside this try, and the method falls through to return
                            // null.
                            JSONArray array = object.optJSONArray("Data");
                            Gson gson = new Gson();
                            T[] Ts = gson.fromJson(array.toString(), cls);
                            // The list is backed by the Gson-built array, so its size is fixed.
                            return Arrays.asList(Ts);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(mContent, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContent, "请求结果为空", Toast.LENGTH_SHORT).show();
            }
            // Reached on an error code, an empty response, or any exception.
            return null;
        }

        /**
         * 解析通用Data类型
         *
         * @param mContent
         * @param response
         * @param cls      Data数据类型
         */
        public static <T> BaseBean parsingToBaseBean(Context mContent, String response, Class<T> cls) {
            if (!response.isEmpty()) {
                try {
                    BaseBean<T> bean = new BaseBean<>();
                    JSONObject object = new JSONObject(response);
                    bean.setCode(object.optInt("Code"));
                    bean.setMessage(object.optString(("Message")));

                    // On success the bean is returned even when Data is absent or an empty object;
                    // its data is then left unset.
                    if (bean.getCode() == BaseBean.getSuccessCode() || bean.getMessage().isEmpty()) {

                        JSONObject object1 = object.optJSONObject("Data");
                        if (object1 != null && object1.length() > 0)
                            bean.setData((T) JsonUtils.jsonToObject(object1.toString(), cls));
                        return bean;
                    }
                    // Only reached for a non-success reply; exceptions skip the toast.
                    Toast.makeText(mContent, bean.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContent, "请求结果为空", Toast.LENGTH_SHORT).show();
            }
            return null;
        }



        /** 解析通用对象
         *
         * @param mContent
         * @param response
         * @param cls 数据类型
         */
        public static <T> T parsingToObj(Context mContent,String response,Class<T> cls) {
            if (!response.isEmpty()) {
                try {
                    BaseBean<T> bean = new BaseBean<>();
                    JSONObject object = new JSONObject(response);
                    bean.setCode(object.optInt("Code"));
                    bean.setMessage(object.optString(("Message")));

                    // Unlike parsingToBaseBean, a success with missing or empty Data returns null
                    // here, so callers cannot tell it apart from an error by the result alone.
                    if (bean.getCode() == BaseBean.getSuccessCode() || bean.getMessage().isEmpty()) {

                        JSONObject object1 = object.optJSONObject("Data");
                        if (object1!=null&&object1.length()>0)
                            return new Gson().fromJson(object1.toString(),cls);
                    } else {
                        Toast.makeText(mContent, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContent, "请求结果为空", Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        /**
         * 这个方法用来将返回的字符串解析为json格式
         */
        private static String parseXml(String result) {
            String json = null;
            Pattern pattern = Pattern.compile("<string xmlns=\"http://wap.sample-service.example/\">(.*?)</string>");
            Matcher matcher = pattern.matcher(result);
            // Each find() overwrites json, so the text of the last matching element wins; with no
            // match the result stays null.
            while (matcher.find())
                json = matcher.group(1);
            return json;
        }

    }
