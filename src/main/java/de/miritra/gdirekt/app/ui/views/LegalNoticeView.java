/*
 * Declares the call that gives a screen its legal notice content as HTML.
 */
package de.miritra.gdirekt.app.ui.views;

public interface LegalNoticeView extends BaseView {
    void showContent(String html);
}
