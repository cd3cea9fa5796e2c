/*
 * Declares an empty class with no fields or methods.
 */
package com.ixtania.widgets.multiitem;

public class MultiTypeUtils {
}
