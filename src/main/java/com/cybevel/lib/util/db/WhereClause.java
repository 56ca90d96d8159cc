package com.cybevel.lib.util.db;

/**
 * Holds clause text that DbUtil appends after the table name.
 */
public final class WhereClause {

    private StringBuilder builder;

    @Override
    public final String toString() {
        // builder is never assigned here, so this throws if it stays null.
        return builder.toString();
    }
}
