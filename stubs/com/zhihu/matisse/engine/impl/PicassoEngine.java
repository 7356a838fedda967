// Stand-in for Matisse (com.zhihu.matisse): the thumbnail engine; the platform's picker draws its own thumbnails, so it has nothing to do.
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
