/*
 * Package-private final class that declares no fields, methods or constructors.
 */
package com.cybevel.lib.util.db;

final class EmptyDbHolder {
}
