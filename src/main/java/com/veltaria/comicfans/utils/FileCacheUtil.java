/*
 * Resolves cache paths and finds cached files. Paths sit under external storage when it is
 * mounted, otherwise under the app's internal files directory. findExistingFile tries the path
 * from resolvePath, then the same relative path under getFilesDir, and returns null if neither
 * exists. getCacheFile and getExistingPicPath both build on it; getCacheFile otherwise creates the
 * directory and returns a File for the name without creating the file.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileCacheUtil {
    private static File getStorageRoot(Context context)
    {
        boolean flag;
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state, such as read-only,
        // selects internal storage.
        if(Environment.getExternalStorageState().equals("mounted"))
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if(flag)
        {
            return Environment.getExternalStorageDirectory();
        } else
        {
            return context.getFilesDir();
        }
    }

    public static File getCacheFile(String path, String fileName, Context context)
    {
        File file = findExistingFile(path, fileName, context);
        if(file != null ){
        	if(!file.isFile()){
        		file.delete();
        	}
        }
        if(file == null)
        {
            // Only the directory part is resolved here, so path "a/b" gives root/a/b, created with
            // all missing parents.
            File file1 = new File(resolvePath(path, context));
            if(!file1.exists())
            {
               file1.mkdirs();
            }
            // The returned File may not exist yet; it comes into being when a caller writes to it.
            file = new File(file1, fileName);
        } 
        return file;
    }
    
    public static String buildCacheFileName(String name)
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(CacheKeyUtil.getKey(name));
        // The literal ".+" is appended to the key from CacheKeyUtil, so names take the form key
        // followed by ".+".
        stringbuilder.append(".+");
        return stringbuilder.toString();
    }

    public static String getExistingPicPath(String picPath, Context context)
    {
        String mPicPath;
        // Cached images are looked up under this relative path, first from the storage root and
        // then from the files directory.
        String mPath="comicfans/image/cache";
        mPicPath = buildCacheFileName(picPath);
        
        LogUtils.info("getExistFile","getPicPath");
        File imgFile = findExistingFile(mPath, mPicPath, context);
        // Returns the full path string of the first location that exists, or null when there is no
        // cached copy.
        return (imgFile != null ) ? imgFile.toString() : null;
    }

    private static File findExistingFile(String path, String name, Context context)
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(path);
        stringbuffer.append(File.separator);
        stringbuffer.append(name);
        String pPath = resolvePath(stringbuffer.toString(), context);
        File file1 = new File(pPath);
        LogUtils.info("getExistFile",String.valueOf(file1));
        LogUtils.info("getExistFile", pPath+"");
        if(!file1.exists())
        {
            // fall back to the app's internal files directory
            String relative = stringbuffer.toString();
            StringBuffer fallback = new StringBuffer();
            // A leading separator is kept as it is, and a relative path gets one inserted, so
            // "x/y" and "/x/y" both give filesDir/x/y.
            if(relative.startsWith(File.separator))
            {
                fallback.append(context.getFilesDir().toString());
                fallback.append(relative);
            } else
            {
                fallback.append(context.getFilesDir().toString());
                fallback.append(File.separator);
                fallback.append(relative);
            }
            file1 = new File(fallback.toString());
            if(!file1.exists())
            {
                file1 = null;
            }
        }
        return file1;
    }

    public static String resolvePath(String path, Context context)
    {
        StringBuffer stringbuffer = new StringBuffer();
        // Same joining rule against getStorageRoot; "comicfans/image/cache" on a mounted card
        // gives the external directory followed by /comicfans/image/cache.
        if(path.startsWith(File.separator))
        {
            stringbuffer.append(getStorageRoot(context).toString());
            stringbuffer.append(path);
        } else
        {
            stringbuffer.append(getStorageRoot(context).toString());
            stringbuffer.append(File.separator);
            stringbuffer.append(path);
        }
        return stringbuffer.toString();
    }
}
