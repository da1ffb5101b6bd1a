/*
 * Receives the page title fetched for a link, through onSuccess.
 */
package app.util;

/**
 * Description: 获取title的回调
 */

public interface TitleCallback {

    void onSuccess(String title);
}
