/*
 * Detects the soft keyboard closing by checking the height of the activity's content view on every
 * global layout pass. The first nonzero height is kept as the full height. Each later change in
 * height is compared with it: a different height means the keyboard is shown, and a return to the
 * full height means it is hidden. When it hides, the listener is treated as a DrawTextCallback and
 * its layout's TextEditListener gets onHidden.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.syneno.photocollage.module.text.DrawEditTextLayout;

import app.text.DrawTextCallback;

/**
 * Description: 键盘显示／隐藏的监听器
 */

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {

    }

    public int fullHeight;

    public int lastHeight;

    public KeyboardListener listener;

    public Activity activity;

    public View contentView;


    public KeyboardVisibilityListener(Activity activity) {
        // With no activity nothing is registered, so onGlobalLayout is never called.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }


    @Override
    public void onGlobalLayout() {
        int nowHeight = contentView.getHeight();
        // A zero height, seen before the first layout, is skipped so it is never recorded as the
        // full height.
        if (nowHeight == 0) {
            return;
        }
        boolean isChange = false;
        if (lastHeight == 0) {
            lastHeight = nowHeight;
            fullHeight = nowHeight;
        } else {
            if (lastHeight != nowHeight) {
                lastHeight = nowHeight;
                isChange = true;
            }
        }
        if (isChange) {
            boolean keyboardVisible;
            // For example, a full height of 1800 shrinking to 1000 counts as shown, and a later
            // return to 1800 counts as hidden.
            if (fullHeight != nowHeight) {
                keyboardVisible = true;
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                activity.getWindow().getDecorView().getRootView().getHeight();
            } else {
                keyboardVisible = false;
            }

            if (listener != null) {
                // The listener must be a DrawTextCallback, or this cast throws.
                DrawTextCallback callback = (DrawTextCallback) listener;
                // 键盘收起时通知文字输入布局
                if (!keyboardVisible) {
                    DrawEditTextLayout.TextEditListener keyboardListener = callback.layout.listener;
                    if (keyboardListener != null) {
                        keyboardListener.onHidden();
                    }
                }
            }
        }
    }


}
