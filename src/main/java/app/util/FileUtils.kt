/*
 * Provides stateless file helpers: copying, recursive deletion, spotting images that fail to
 * decode, pulling names out of path strings, and mapping a file extension to a MimeTree entry. The
 * three image-type checks go through getType, which reads the upper-cased text after the last dot
 * and looks it up in the table that the mimeTree getter rebuilds on every access. The name helpers
 * work only on the string and its '/' separators, except getFileParentDirName, which also asks the
 * file system whether the path is a directory.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Locale

object FileUtils {

    private val TAG: String = FileUtils::class.java.simpleName

    fun isExist(path: String) = File(path).exists()

    /**
     * The ids match the mimeTree table: 103 for PNG, 101 for JPG and JPEG, 102 for GIF.
     */
    fun isPngType(path: String) = getType(path).id == 103

    fun isJpgType(path: String) = getType(path).id == 101

    fun isGifType(path: String) = getType(path).id == 102


    fun copyFileTo(srcPath: String, newFilePath: String?): Boolean {
        val curFile = File(srcPath)
        val newFile = File(newFilePath)
        if (!curFile.exists()) {
            return false
        }
        try {
            // The use blocks close both streams, and with them their channels, even if transferTo
            // throws; FileOutputStream creates the target or truncates an existing one.
            FileInputStream(curFile).use { input ->
                FileOutputStream(newFile).use { output ->
                    val inputChannel: FileChannel = input.channel
                    val outputChannel: FileChannel = output.channel
                    inputChannel.transferTo(0L, inputChannel.size(), outputChannel)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        // A missing source gives false. An IOException during the copy is printed and false is
        // returned.
        return true
    }


    /**
     * Returns true when the file can't be decoded into a bitmap.
     */
    fun isDamagedImage(path: String?): Boolean {
        // A null path is reported as not damaged.
        val filePath = path ?: return false
        try {
            // decodeFile gives null for a missing or undecodable file, and assigning that to the
            // non-null Bitmap throws, which the catch turns into true.
            val bitmap: Bitmap = BitmapFactory.decodeFile(filePath)
            bitmap.getWidth()
            bitmap.recycle()
        } catch (e: Exception) {
            Log.d("File Damaged", "File Damaged $path")
            return true
        }
        return false
    }

    fun deleteFile(path: String?) {
        val filePath = path
        if (filePath == null) {
            return
        }
        val file = File(filePath)
        deleteFile(file)
    }

    /**
     * The results of delete() are ignored, so a file that cannot be removed stays without notice.
     * listFiles also returns null on an I/O error, and delete is then tried on the directory
     * anyway.
     */
    fun deleteFile(file: File) {
        if (!file.exists()) {
            return
        }
        if (file.isFile) {
            file.delete()
        } else {
            val files = file.listFiles()
            if (files == null || files.isEmpty()) {
                file.delete()
            } else {
                // a non-empty directory is emptied but the directory itself is kept
                for (f in files) {
                    if (f.isFile) {
                        f.delete()
                    } else if (f.isDirectory) {
                        // Recursion applies the same rule, so only empty subdirectories vanish:
                        // with a/b/c.txt, deleting a removes c.txt but keeps a and b.
                        deleteFile(f)
                    }
                }
            }
        }
    }



    /**
     * 获取文件名
     * @param filePath
     * @return
     */
    fun getFileName(filePath: String?): String {
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            return ""
        }
        // The result is the text between the last '/' and the last '.', e.g. "/sdcard/pic/cat.png"
        // gives "cat".
        val index = filePath.lastIndexOf("/")
        val index2 = filePath.lastIndexOf(".")
        // "cat.png" (no slash), "/dir.v2/file" (dot only in a directory) and "/a/.hidden"
        // (adjacent indexes) all give "".
        return if (index == -1 || index2 == -1 || index2 < index) {
            ""
        } else {
            filePath.substring(index + 1, index2)
        }
    }

    /**
     * 获取文件父目录名
     * @param filePath
     * @return
     */
    fun getFileParentDirName(filePath: String?): String {
        // isDirectory checks the file system, so an existing directory yields its own name, while
        // a file or a nonexistent path yields its parent's name; any exception gives "".
        return try {
            val file = File(filePath ?: return "")
            if (file.isDirectory) {
                if (filePath.endsWith("/")) {
                    //当参数为路径时,且以/结尾
                    var result = filePath.substring(0, filePath.lastIndexOf("/"))
                    if (result.contains("/")) {
                        //目录自身的名称
                        result = result.substring(result.lastIndexOf("/") + 1)
                    }
                    result
                } else {
                    //当参数为路径时,且不以/结尾
                    var result = filePath
                    if (result.contains("/")) {
                        //目录自身的名称
                        result = result.substring(result.lastIndexOf("/") + 1)
                    }
                    result
                }
            } else {
                //当参数为文件名时
                val endIndex = filePath.lastIndexOf("/")
                if (endIndex == -1) {
                    //无父目录返回空字符串
                    return ""
                }
                var result = filePath.substring(0, endIndex)
                if (result.contains("/")) {
                    //其父目录名
                    result = result.substring(result.lastIndexOf("/") + 1)
                }
                result
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns the last non-empty segment of a "/"-separated path.
     */
    fun getLastPathSegment(path: String?): String? {
        val filePath = path
        // Null and empty input return "" rather than null.
        if (filePath == null || filePath.isEmpty()) {
            return ""
        }
        var result = ""
        val segments = filePath.split("/")
        // Walking backwards skips the empty pieces left by trailing or repeated slashes: "/a/b//"
        // gives "b", and "///" falls through to "".
        for (i in segments.indices.reversed()) {
            val segment = segments[i]
            if (segment != null && !segment.isEmpty()) {
                return segment
            }
        }
        return result
    }

    /**
     * Each read builds a fresh tree and fills it only while its children map is empty. Ids group
     * by hundreds (1xx image, 2xx audio, 3xx midi, 4xx video), and several extensions share one,
     * e.g. MID, XMF and RTTTL all map to 301.
     */
    private val mimeTree: MimeTree
        get() {
            val tree = MimeTree()

            if (tree.children.size == 0) {
                /** image type */
                tree.addMapping("JPG", 101, "image/jpeg")
                tree.addMapping("JPEG", 101, "image/jpeg")
                tree.addMapping("GIF", 102, "image/gif")
                tree.addMapping("PNG", 103, "image/png")
                tree.addMapping("BMP", 104, "image/x-ms-bmp")
                tree.addMapping("WBMP", 105, "image/vnd.wap.wbmp")


                /** video type */
                tree.addMapping("MP4", 401, "video/mp4")
                tree.addMapping("M4V", 402, "video/mp4")
                tree.addMapping("3GP", 403, "video/3gpp")
                tree.addMapping("3GPP", 403, "video/3gpp")
                tree.addMapping("3G2", 404, "video/3gpp2")
                tree.addMapping("3GPP2", 404, "video/3gpp2")
                tree.addMapping("WMV", 405, "video/x-ms-wmv")


                /** audio type */
                tree.addMapping("MP3", 201, "audio/mpeg")
                tree.addMapping("M4A", 202, "audio/mp4")
                tree.addMapping("WAV", 203, "audio/x-wav")
                tree.addMapping("AMR", 204, "audio/amr")
                tree.addMapping("AWB", 205, "audio/amr-wb")
                tree.addMapping("WMA", 206, "audio/x-ms-wma")
                tree.addMapping("OGG", 207, "application/ogg")

                /** midi type */
                tree.addMapping("MID", 301, "audio/midi")
                tree.addMapping("XMF", 301, "audio/midi")
                tree.addMapping("RTTTL", 301, "audio/midi")
                tree.addMapping("SMF", 302, "audio/sp-midi")
                tree.addMapping("IMY", 303, "audio/imelody")
            }
            return tree
        }

    fun getType(url: String): MimeTree {
        val lastDot = url.lastIndexOf('.')
        if (lastDot < 0) {
            return MimeTree(0, "")
        }
        val extension = url.substring(lastDot + 1)
        // The default-locale upper-casing makes "photo.JpEg" look up "JPEG", id 101. A dot inside
        // a directory, as in "/a.b/file", gives "B/FILE", which matches no entry and falls back to
        // MimeTree(0, "").
        val ext = extension.uppercase(Locale.getDefault())
        return mimeTree.children[ext] ?: MimeTree(0, "")
    }
}
