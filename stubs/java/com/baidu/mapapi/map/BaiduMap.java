/* Stand-in for the map SDK's map controller: keeps the camera state and the "my location" layer and shows them as text in its MapView, instead of rendering tiles. */
package com.baidu.mapapi.map;

public class BaiduMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        refresh();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        refresh();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
        refresh();
    }

    /**
     * Stands in for drawing. Where the library renders tiles and a location marker, this only
     * writes the map centre, zoom and location (with heading when direction is enabled) as text
     * into the view's label.
     */
    private void refresh() {
        StringBuilder text = new StringBuilder();
        if (mapStatus.target != null) {
            text.append("Centre ").append(mapStatus.target).append("  zoom ").append(mapStatus.zoom);
        }
        if (myLocationEnabled && myLocationData != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append("My location ").append(myLocationData.latitude).append(", ").append(myLocationData.longitude)
                    .append(" (\u00b1").append(myLocationData.accuracy).append(" m)");
            if (myLocationConfiguration != null && myLocationConfiguration.enableDirection) {
                text.append(" heading ").append(myLocationData.direction);
            }
        }
        view.show(text.toString());
    }
}
