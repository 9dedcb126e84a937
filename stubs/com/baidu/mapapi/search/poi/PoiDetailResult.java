// Stand-in for Baidu map SDK's PoiDetailResult: details of one place (no detail search is made here).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
