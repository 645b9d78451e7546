// Stand-in for the cross-promotion ad SDK's file cache (outside code that can't be had here):
// files kept under the app's cache dir, by the path they have on the SDK's server.
package com.jalvedex.cross.cache;

import android.content.Context;

import com.jalvedex.cross.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCache {
    private static FileCache instance;
    private final File dir;

    private FileCache(File dir) {
        this.dir = dir;
    }

    /** Made by the SDK's views, which have the Context that getInstance lacks. */
    public static synchronized void init(Context context) {
        instance = new FileCache(new File(context.getCacheDir(), "cross"));
    }

    public static synchronized FileCache getInstance() {
        return instance;
    }

    public boolean contains(String path) {
        return getFile(path).isFile();
    }

    /** The file for path, its folders made. */
    public File getFile(String path) {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        return file;
    }

    /** The file's bytes; none when it can't be read. */
    public byte[] read(String path) {
        try {
            InputStream in = new FileInputStream(getFile(path));
            try {
                return Utils.readBytes(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Utils.logError(e, "read " + path + " from cache failed!");
            return new byte[0];
        }
    }
}
