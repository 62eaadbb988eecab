// Stand-in for the AMap search SDK's SuggestionCity: a proposed city (the local POI file covers one area, so none is proposed).
package com.amap.api.services.core;

public class SuggestionCity {
}
