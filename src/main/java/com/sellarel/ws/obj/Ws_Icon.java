/*
 * Icon name and server path strings; nothing here assigns them.
 */
package com.sellarel.ws.obj;

public class Ws_Icon {
    private String name;
    private String serverPath;

    public Ws_Icon() {
    }

    public String getName() { return name; }
    public String getServerPath() { return serverPath; }
}
