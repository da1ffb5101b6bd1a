/*
 * Holds a list of ResponseServerConfig entries. Unlike the package lists, it does not extend
 * BaseResponse; the list is null until set.
 */
package com.syneno.photocollage.module.server.response;

import java.util.List;

public class ResponseServerConfigs {

    /**
     *  List of serverConfigs
     */
    private List<ResponseServerConfig> configs;

    public List<ResponseServerConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<ResponseServerConfig> configs) {
        this.configs = configs;
    }
}
