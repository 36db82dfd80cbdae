// Stand-in for the AMap search SDK's PoiItem: one point of interest. The search stand-in finds
// none, so it has no members.
package com.amap.api.services.core;

public class PoiItem {
}
