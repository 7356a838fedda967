// Stand-in for the Baidu map SDK's CoordType; all coordinates here are BD09 lat/lng.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
