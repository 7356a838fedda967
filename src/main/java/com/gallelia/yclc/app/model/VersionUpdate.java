package com.gallelia.yclc.app.model;

/**
 * 版本更新信息。No field of it is read by the app, so it declares none.
 */
public class VersionUpdate {
}
