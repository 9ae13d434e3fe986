/*
 * Downloads an avatar image, saves it locally and uploads it, then records the returned file name
 * on the member's profile. onStartCommand starts an asynchronous load. When the load completes,
 * the bitmap is saved and a message goes to myHandler, which checks the network and starts a
 * SavePic thread for the upload and profile update. The service stops itself when there is no
 * network, when the upload reply holds no JSON object, and at the end of the upload thread.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.common.GradeDialogToActivity;
import yiqi.bazi.webservice.LoginRegist;
import yiqi.bazi.webservice.ThirdPartUtil;

import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;

//获取头像并上传到服务器的服务
public class AppavatarServer extends Service {
    /**
     * Overwritten on every start. Each upload thread keeps the id passed to it.
     */
    private String MemberId;//会员ID
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart of a sticky service can deliver a null intent; with nothing to load, the
        // service stops at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String appavatarPath = intent.getStringExtra("appavatarPath");//头像路径
        this.MemberId = intent.getStringExtra("MemberId");//ID号
        //去获取头像，然后进行上传
        ImageLoader.getInstance().loadImage(appavatarPath, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // MemberId is read from the field when loading finishes, so the file is named
                // after the most recent start's id.
                String imagePath = BitmapUtil.saveShareBitmapToBitmap(AppavatarServer.this,loadedImage,MemberId+".jpg");//保存获得的头像
                //保存成功后进行上传头像服务器
                if (imagePath!=null){
                    // The message hands the saved path to myHandler, so the network check and
                    // thread start run on the handler's thread rather than in the loader callback.
                    Message message = myHandler.obtainMessage();
                    message.what=1;
                    message.obj=imagePath;
                    myHandler.sendMessage(message);//上传头像服务器
                }
            }
        });
        // The default Service return value asks the system to restart the service after it is
        // killed, which is why a null intent is handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 上传自己独一头像服务器
     * @param imagePath
     */
    private void postImage(String imagePath) {
        boolean networkConnected = CheckNet.isNetworkConnected(AppavatarServer.this);
        // Without a connection the upload is skipped and the service stops.
        if (networkConnected){//如果网络可用
            SavePic savePic = new SavePic(MemberId, imagePath);
            new Thread(savePic).start();
        } else {
            stopSelf();//关闭服务
        }
    }
    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * service, normally the main thread. A what of 1 is the only message it acts on.
     */
    Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
               String imagePath=(String) msg.obj;
                postImage(imagePath);
            }
        }
    };
    /**
     * 上传本地图片得到新的名字
     */
    class SavePic implements Runnable {
        /**
         * Each upload keeps its own id and path, so a later start that overwrites the service
         * field does not change an upload already running.
         */
        private String filePath;
        private String MemberId;
        SavePic(String MemberId, String filePath) {
            this.MemberId=MemberId;
            this.filePath=filePath;
        }
        @Override
        public void run() {
            try {
                // The network call runs on this worker thread. The reply is a string that may
                // carry text around the JSON.
                String s = ThirdPartUtil.uploadFile(UrlIntrface.GetUrl2("UploadUserImage"),filePath);
                // Stops when the reply is null or empty, has no '{', or has its first '}' before
                // its first '{'. That last test also covers a missing '}', since indexOf then
                // gives -1.
                if(s==null||"".equals(s)||s.indexOf("{")<0||s.indexOf("}")<s.indexOf("{")){
                    stopSelf();//关闭服务
                    return;
                }
                // Cuts from the first '{' to the first '}': a reply of
                // x{"Status":"1","Name":"a.jpg"}y gives {"Status":"1","Name":"a.jpg"}.
                String sjson = s.substring(s.indexOf("{"), s.indexOf("}") + 1);
                JSONObject jsonObject=new JSONObject(sjson);

                // getString throws JSONException when Status is absent, and the catch below then
                // leads to the stop.
                String code  = jsonObject.getString("Status");
                if("1".equals(code)){
                    String Name = jsonObject.getString("Name");
                    // The server-assigned Name is what gets sent as this member's avatar.
                    String infoResponse = LoginRegist.MemberInfoUpdate("MemberInfoUpdate",MemberId,"","","","","",
                            Name);
                    JSONObject jsonOb=new JSONObject(infoResponse);
                    // optInt gives 0 for a missing Status, which skips the local update.
                    int resultNum = jsonOb.optInt("Status");//更新返回状态
                    if(resultNum==1){//更新成功后种下修行数
                        int UserPractice = jsonOb.optInt("UserPractice");//修行数
                        String practiceLevel = jsonOb.optString("PracticeLevel");//当前等级名称
                        String practiceLevel2 = jsonOb.optString("practiceLevel2");
                        boolean IsUpgrade = jsonOb.optBoolean("IsUpgrade");//是否升级了
                        UserUtils.setPracticeToServer(getApplicationContext(), UserPractice, practiceLevel, practiceLevel2);
                        SharedPreferences sp_login = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp_login.edit();
                        // The stored Appavatar value is the server's Name, not the local file
                        // path.
                        edit.putString("Appavatar", Name).commit();//存本地
                        if (IsUpgrade) { //升级
                            Intent i = new Intent(AppavatarServer.this, GradeDialogToActivity.class);
                            // NEW_TASK is required to start an activity from a service context.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            i.putExtra("practiceLevel",practiceLevel);
                            startActivity(i);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after success and after a caught IOException or JSONException.
            stopSelf();//关闭服务
        }
    }
}
