// Stand-in for the repackaged Gson in the JPush SDK (com.google.gson.jpush.TypeAdapterFactory):
// a Gson TypeAdapterFactory under the repackaged name.
package com.google.gson.jpush;

public interface TypeAdapterFactory extends com.google.gson.TypeAdapterFactory {
}
