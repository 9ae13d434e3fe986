/*
 * Callback contract for PermissionHelper: it supplies the permissions and request code to ask for,
 * and hears back success or failure.
 */
package yiqi.bazi.permissionutil;

public interface PermissionInterface {

    /**
     * 请求权限结果，对应onRequestPermissionsResult()方法。
     */
    public void requestPermissionsSuccess();

    /**
     * 权限被拒绝时调用该方法
     */
    public void requestPermissionsFail();

    /**
     * 设置权限请求码。
     */
    public int getPermissionsRequestCode();

    /**
     * 设置需要请求的权限。
     */
    public String[] getPermissions();
}
