/*
 * Known URI prefixes, each able to prepend itself to a path.
 */
package app.util;

public enum UriScheme {

    /**
     * 文件
     */
    FILE("file://"),
    /**
     * assets
     */
    ASSETS("file:///android_asset/"),
    /**
     * 来源于drawable文件夹的图片
     */
    DRAWABLE("drawable://"),
    /**
     * 非以上所有前缀
     */
    UNKNOWN("");

    public String wrap(String str) {
        return prefix + str;
    }

    public String prefix;

    private UriScheme(String prefix) {
        this.prefix = prefix;
    }
}
