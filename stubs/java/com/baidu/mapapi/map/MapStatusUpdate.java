// Stand-in for the Baidu map SDK's MapStatusUpdate (plain: a change of the map's view).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
