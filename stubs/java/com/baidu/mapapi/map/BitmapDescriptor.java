/* Stand-in for the map SDK's marker image handle; the plain map view draws no markers, so it holds nothing. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
