/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.cybevel.lib;

public final class EmptyHolder {
}
