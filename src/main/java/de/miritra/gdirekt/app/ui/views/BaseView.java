/*
 * Empty marker type that every screen contract here extends, directly or through another contract.
 */
package de.miritra.gdirekt.app.ui.views;

public interface BaseView {

}
