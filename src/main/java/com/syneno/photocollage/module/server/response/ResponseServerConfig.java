package com.syneno.photocollage.module.server.response;

/**
 * One keyed config entry; the value sits in whichever typed field applies, and the others keep
 * their defaults (false, 0, 0L, null).
 */
public class ResponseServerConfig {

    /**
     *  Is this field allow to update.
     */
    private boolean allowUpdate;

    /**
     *  The boolean value of this key.
     */
    private boolean booValue;

    /**
     *  The config key.
     */
    private String configKey;

    /**
     *  The Integer value of this key.
     */
    private int intValue;

    /**
     *  The Long value of this key.
     */
    private long longValue;

    /**
     *  The string value of this key.
     */
    private String strValue;

    /**
     * The caller chooses the typed getter, since nothing here records which value field is in use.
     */
    public String getConfigKey() {
        return configKey;
    }

    public int getIntValue() {
        return intValue;
    }

    public long getLongValue() {
        return longValue;
    }

    public String getStrValue() {
        return strValue;
    }

    public boolean isAllowUpdate() {
        return allowUpdate;
    }

    /**
     * Reads false both when the value is false and when it was never set.
     */
    public boolean isBooValue() {
        return booValue;
    }

    public void setAllowUpdate(boolean allowUpdate) {
        this.allowUpdate = allowUpdate;
    }

    public void setBooValue(boolean booValue) {
        this.booValue = booValue;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setLongValue(long longValue) {
        this.longValue = longValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
