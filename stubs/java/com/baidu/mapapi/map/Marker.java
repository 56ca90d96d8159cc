// Stand-in for the Baidu map SDK's Marker (plain).
package com.baidu.mapapi.map;

public class Marker {
}
