// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): base of overlay descriptions.
package com.baidu.mapapi.map;

/**
 * 覆盖物选项
 */
public abstract class OverlayOptions {
}
