/*
 * An empty class; it declares a type with no fields or methods.
 */
package com.app.widget;

public class Placeholder {}
