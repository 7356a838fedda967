// Stand-in for the Baidu search SDK's OnGetDistricSearchResultListener (spelled as in the SDK).
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
