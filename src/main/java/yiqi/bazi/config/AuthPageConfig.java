/*
 * Contract for an auth-page setup: configure the page, react on resume, and release it.
 */
package yiqi.bazi.config;

public interface AuthPageConfig {
    /**
     * 配置授权界面
     */
    void configAuthPage();

    void onResume();

    void release();
}
