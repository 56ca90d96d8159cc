package com.cybevel.lib.util.db;

/**
 * Holds clause text that DbUtil appends after the table name.
 */
public final class WhereClause {

    private StringBuilder builder = new StringBuilder();

    @Override
    public final String toString() {
        // Empty unless text was added, so an empty clause selects every row.
        return builder.toString();
    }
}
