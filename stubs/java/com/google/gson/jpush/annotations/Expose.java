// Stand-in for the repackaged Gson in the JPush SDK (com.google.gson.jpush.annotations.Expose):
// marks a field that Gson reads once the Excluder asks for @Expose.
package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks Gson's serialize and deserialize flags, so a marked field is always both written and read.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
}
