/*
 * Checks that a TextSettingLayout built in code passes its bold and size controls on to its
 * listener, and that close() hides the size panel again.
 */
package com.syneno.photocollage.module.text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.syneno.photocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextSettingLayoutTest {

    @Test
    public void controlsDriveTheTextListener() {
        List<String> calls = new ArrayList<>();
        TextSettingLayout layout = new TextSettingLayout(RuntimeEnvironment.getApplication(), null);
        // A dynamic proxy implements every listener method, so the test logs each call as the
        // method name followed by its first argument, or the bare name when the call has no
        // arguments.
        layout.setOnTextSettingListener((TextSettingLayout.TextSettingListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{TextSettingLayout.TextSettingListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null ? args[0] : ""));
                    return null;
                }));

        layout.findViewById(R.id.rlTextFormatBold).performClick();
        layout.findViewById(R.id.btnTextSize).performClick();
        assertEquals(android.view.View.VISIBLE, layout.findViewById(R.id.llSize).getVisibility());
        SeekBar size = layout.findViewById(R.id.sbTextSize);
        // Calls the seek bar's own change listener directly, as a user drag to progress 40 would,
        // so the progress value reaches the listener unchanged.
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 40, true);

        // The exact list also proves that tapping btnTextSize only opens the panel and calls no
        // listener method.
        assertEquals(List.of("onTextFormatBold", "onChangeTextSize40"), calls);
        layout.close();
        assertEquals(android.view.View.GONE, layout.findViewById(R.id.llSize).getVisibility());
    }
}
