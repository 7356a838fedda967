// Stand-in for SmartRefreshLayout's RefreshLayout interface: the type the listeners receive (the app calls nothing on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
