// Stand-in for the Baidu map SDK, written for this project, that lets the app's code run.
package com.baidu.mapapi.map;

/** Something drawn on a map. */
public class Overlay {
}
