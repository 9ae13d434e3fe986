package yiqi.bazi.permissionutil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Wraps one request/result cycle for the permissions a PermissionInterface lists. The activity
 * must pass its onRequestPermissionsResult call on to requestPermissionsResult.
 */
public class PermissionHelper {


    private Activity mActivity;
    private PermissionInterface mPermissionInterface;
    /**
     * Static, so one dialog is shared by all helpers instead of stacking. Its button listeners
     * keep the activity that built it; it is rebuilt for another activity and cleared on dismiss.
     */
    private static AlertDialog dialog;
    /**
     * 申请权限辅助类的构造函数
     *
     * @param activity            申请权限的activity
     * @param permissionInterface ：自定义的权限接口
     */

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * 申请权限
     */
    public void requestPermissions() {
        // Null comes back below API 23 and when everything is already granted, so both cases go
        // straight to success without a system prompt.
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            PermissionUtil.requestPermissions(mActivity, deniedPermissions, mPermissionInterface.getPermissionsRequestCode());
        } else {
            mPermissionInterface.requestPermissionsSuccess();
        }
    }

    /**
     * 申请权限结果的返回信息
     *
     * @param requestCode  申请码
     * @param permissions  申请的权限
     * @param grantResults 结果
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes return false, so the caller can hand them to other handlers.
        if (requestCode == mPermissionInterface.getPermissionsRequestCode()) {
            // An empty result means the request was cancelled, so nothing was granted.
            boolean hasPermissionDismiss = grantResults.length == 0;
            for (int grantResult : grantResults) {
                // -1 is PackageManager.PERMISSION_DENIED. One denial is enough to show the
                // settings dialog and report failure instead of success.
                if (grantResult == -1) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                showPermissionDialog(mActivity);
                mPermissionInterface.requestPermissionsFail();
            } else {
                //全部权限通过，可以进行下一步操作。。。
                mPermissionInterface.requestPermissionsSuccess();
            }
            return true;
        }
        return false;
    }

    /**
     * 单独校验权限
     */
    public static boolean checkSelfPermission(Context context, String str) {
        return ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 不再提示权限时的展示对话框
     */
    public static void showPermissionDialog(final Activity activity) {
        // A second call while the dialog is on screen for the same activity does nothing.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            return;
        }
        // The text is rebuilt from the current grant state on every call. That way the reused
        // dialog does not keep text from an earlier call. A general text is used when all three
        // permissions are granted.
        String strMessage = "";
        if (!checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            strMessage = strMessage + "读取手机IMEI权限已关闭，开启后以便您使用IMEI相关功能";
        }
        if (!checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            strMessage = strMessage + "读取存储和写入存储权限已关闭,开启后以便您使用存储相关功能";
        }
        if (strMessage.isEmpty()) {
            strMessage = "部分权限已关闭,开启后以便您使用相关功能";
        }
        // The dialog is built once per activity. Later calls from the same activity only swap the
        // message, so the buttons act on that activity.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(strMessage)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            toSelfSetting(activity);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.setOwnerActivity(activity);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (PermissionHelper.dialog == d) {
                        PermissionHelper.dialog = null;
                    }
                }
            });
        } else {
            dialog.setMessage(strMessage);
        }

        dialog.show();
    }

    /**
     * 跳转到权限设置界面
     */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets any Context, not only an Activity, start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From API 9 the app's detail page is opened by package URI. Older releases target the
        // settings app's installed-app screen and pass the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

}
