/*
 * Package-private DbConfig with no members, which DbUtil uses as its default configuration.
 */
package com.cybevel.lib.util.db;

final class DefaultDbConfig implements DbConfig {
}
