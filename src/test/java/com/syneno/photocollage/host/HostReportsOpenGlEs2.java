package com.syneno.photocollage.host;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Host stand-in (test side, registered in robolectric.properties): the device reports OpenGL ES 2.0, as the
 * phones the app runs on do, so GPUImage and the editor's GPUImageView can be created under Robolectric.
 */
@Implements(ActivityManager.class)
public class HostReportsOpenGlEs2 extends ShadowActivityManager {

    public HostReportsOpenGlEs2() {
        ConfigurationInfo gl = new ConfigurationInfo();
        // The major version sits in the high 16 bits and the minor in the low 16, so 0x20000 reads
        // as 2.0.
        gl.reqGlEsVersion = 0x20000;
        setDeviceConfigurationInfo(gl);
    }
}
