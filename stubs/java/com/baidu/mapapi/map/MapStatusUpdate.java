/* Stand-in for the map SDK's pending camera change, made by MapStatusUpdateFactory and applied by BaiduMap. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
