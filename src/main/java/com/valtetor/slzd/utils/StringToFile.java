/*
 * Saves a string to a named .txt file and reads it back, with both paths built from the app cache
 * directory. The path joins getCacheDir() and the name with no separator, so with a cache
 * directory ending in cache and the name user_id, the file is cacheuser_id.txt beside that
 * directory. getFileString returns a single space when the file is missing or empty.
 */
package com.valtetor.slzd.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StringToFile {

    public static void saveFile(String contents , String FileName) {
        String path = UiUtil.getContext().getCacheDir() + FileName + ".txt";
        // 创建FileOutputStream对象
        FileOutputStream outputStream = null;
        try {
            File file=new File(path);
            // Deleting first and then creating the file anew means each save replaces the earlier
            // contents.
            if(file.exists()){
                file.delete();
            }
            if(!file.exists()){
                // Makes sure the parent directory exists before createNewFile runs.
                new File(file.getParent()).mkdirs();;
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            // 開始写入要存储的字符串
            outputStream.write(contents.getBytes());
            LogUtil.Log_W("TokenString", "ok");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks and decodes each chunk with the platform default
     * charset.
     */
    public static String getFileString(String FileName){
        String path = UiUtil.getContext().getCacheDir() + FileName + ".txt";
        FileInputStream inputStream = null;
        File file= new File(path);
        String sendMsg=" ";
        if(file.exists()) {
            try {
                // 创建FileInputStream对象
                inputStream = new FileInputStream(file);
                // 创建byte数组
                byte[] buffer = new byte[1024];
                // 创建StringBuffer对象，来保存读取出来的字符串
                StringBuffer sBuffer = new StringBuffer();
                // 保存实际读取的长度
                int len;
                // 循环不断的读取，存储到StringBuffer对象中
                while ((len = inputStream.read(buffer)) != -1) {
                    sBuffer.append(new String(buffer, 0, len));
                }
                LogUtil.Log_W("TokenString", sBuffer.toString());
                // An empty file keeps the single-space default.
                if(sBuffer.toString().length()!=0){
                    sendMsg=sBuffer.toString();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // 关闭输入流
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sendMsg;
    }
}
