/*
 * Device registration parameters. deviceId, platform and token come from the constructor and
 * custId from its setter; there are no getters.
 */
package com.sellarel.ws.obj.param;

/** Parameters of RegisterDevice. */
public class Ws_DeviceRegistration {
    private String deviceId;
    private String platform;
    private String token;
    /**
     * Reads 0 until setCustId runs.
     */
    private int custId;

    public Ws_DeviceRegistration() {
    }

    public Ws_DeviceRegistration(String deviceId, String platform, String token) {
        this.deviceId = deviceId;
        this.platform = platform;
        this.token = token;
    }

    public void setCustId(int custId) { this.custId = custId; }
}
