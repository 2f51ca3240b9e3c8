// Stand-in for AndroidVideoCache's EmptyHeadersInjector (com.danikula.videocache.headers, shortened d.d.a.s): adds no headers. Not the real library.
package d.d.a.s;

public class a {
}
