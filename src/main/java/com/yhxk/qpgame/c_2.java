/*
 * Gives a file's size in bytes; File.length gives 0 for a missing path.
 */
package com.yhxk.qpgame;

import java.io.File;

public class c_2 {
    //文件大小（字节），没有文件时为0
    public static long a(String path) {
        return new File(path).length();
    }
}
