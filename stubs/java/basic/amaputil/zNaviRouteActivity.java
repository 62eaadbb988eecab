// Stand-in for the map library's zNaviRouteActivity (navigation screen): the same plain screen as zRouteActivity, no navigation.
package basic.amaputil;

public class zNaviRouteActivity extends zRouteActivity {
}
