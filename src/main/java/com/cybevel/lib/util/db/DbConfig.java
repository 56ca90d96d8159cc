/*
 * Marker interface with no members; DbUtil keeps a DefaultDbConfig instance as its type.
 */
package com.cybevel.lib.util.db;

public interface DbConfig {
}
