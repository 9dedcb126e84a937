// Stand-in for Baidu map SDK's SuggestionSearch: named by the app, never used.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
}
