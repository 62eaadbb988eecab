// Stand-in for the AMap search SDK's PoiItemDetail: the detail-search answer type (the app never asks for one).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
