/*
 * One phrase, its language code and the translated text, all set by the three-argument
 * constructor. With no setters, they stay as built.
 */
package com.sellarel.ws.obj;

public class Ws_Translation {
    private String phrase;
    private String languageCode;
    private String translated;

    public Ws_Translation() {
    }

    public Ws_Translation(String phrase, String languageCode, String translated) {
        this.phrase = phrase;
        this.languageCode = languageCode;
        this.translated = translated;
    }

    public String getPhrase() { return phrase; }
    public String getLanguageCode() { return languageCode; }
    public String getTranslated() { return translated; }
}
