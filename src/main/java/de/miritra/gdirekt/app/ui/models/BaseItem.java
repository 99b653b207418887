package de.miritra.gdirekt.app.ui.models;

/**
 * Supertype of data classes.
 */
public class BaseItem {
}
