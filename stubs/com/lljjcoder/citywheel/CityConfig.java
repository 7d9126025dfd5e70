// Stand-in for the city picker's CityConfig: how many rows each column shows.
package com.lljjcoder.citywheel;

public class CityConfig {
    public final int visibleItemsCount;

    private CityConfig(Builder b) { visibleItemsCount = b.visibleItemsCount; }

    public static class Builder {
        private int visibleItemsCount = 5;

        public Builder visibleItemsCount(int count) {
            visibleItemsCount = count;
            return this;
        }

        public CityConfig build() { return new CityConfig(this); }
    }
}
