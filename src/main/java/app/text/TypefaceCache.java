/*
 * Loads Typeface objects from app assets or from files and keeps them in one static table, so each
 * font is created only once. The whole lookup runs while holding a lock on that table, so
 * concurrent callers wait instead of creating the same font twice.
 */
package app.text;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.Hashtable;

import app.model.LabeledItem;
import app.util.FileUtils;

public class TypefaceCache {
    /**
     * Asset fonts are keyed by their asset path, file fonts only by file name, so two files with
     * the same name in different folders share one entry: the one loaded first.
     */
    public static final Hashtable<String, Typeface>  typefaces;

    static {
        typefaces = new Hashtable<>();
    }


    /**
     * 加载字体
     *
     * @param context context
     * @param typeface 字体
     * @return Typeface
     */
    public static Typeface get(Context context, LabeledItem typeface) {
        Typeface tempTypeface = null;
        synchronized(typefaces) {
            try {
                if(typeface == null) {
                    return null;
                }
                String name = typeface.title;
                // 1: assets 中的字体，2: 文件中的字体
                if(typeface.size == 1) {
                    if(TextUtils.isEmpty(name)) {
                        return null;
                    }
                    if(!typefaces.containsKey(name)) {
                        AssetManager assets = context.getAssets();
                        Typeface typeface1 = Typeface.createFromAsset(assets, name);
                        typefaces.put(name, typeface1);
                    }
                    tempTypeface = typefaces.get(name);
                } else if(typeface.size == 2) {
                    if(name != null) {
                        String fileName = FileUtils.INSTANCE.getFileName(name);
                        if(!typefaces.containsKey(fileName)) {
                            Typeface typeface2 = Typeface.createFromFile(name);
                            typefaces.put(fileName, typeface2);
                        }
                        tempTypeface = typefaces.get(fileName);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing asset or an unreadable file, is logged and null
                // is returned, because tempTypeface is set only after a successful lookup.
                e.printStackTrace();
                Log.e("Type Face","Type Face error "+e.getMessage());
            }
            // A size other than 1 or 2 falls through to here with null.
            return tempTypeface;
        }
    }



}
