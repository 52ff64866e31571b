/*
 * Stand-in for Luban's CompressionPredicate (top.zibin.luban), which no registry serves: decides
 * which paths are compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
