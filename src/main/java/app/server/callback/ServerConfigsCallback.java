/*
 * Delivers the server configuration response on success, or signals failure with no details.
 */
package app.server.callback;

import com.syneno.photocollage.module.server.response.ResponseServerConfigs;

public interface ServerConfigsCallback {

    public void onSuccess(ResponseServerConfigs serverConfigs);

    public void onFail();
}
