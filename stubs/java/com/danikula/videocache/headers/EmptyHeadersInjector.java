// Stand-in for AndroidVideoCache's EmptyHeadersInjector (com.danikula.videocache.headers): adds no headers. Not the real library.
package com.danikula.videocache.headers;

public class EmptyHeadersInjector {
}
