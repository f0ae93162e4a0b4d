/*
 * Pairs a language code with a name. The no-argument constructor leaves both null; the
 * two-argument one sets both.
 */
package com.sellarel.ws.obj;

public class Ws_Language {
    private String code;
    private String name;

    public Ws_Language() {
    }

    public Ws_Language(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() { return code; }
    public String getName() { return name; }
}
