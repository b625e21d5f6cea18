/*
 * Static helpers for zip archives. unzip extracts an archive into a directory and skips entries
 * whose resolved path falls outside it; zip and the recursive addToZip pack a file or folder;
 * getEntryStream and listEntries read entries back. download names a local file after the app
 * config's xCode, then hands an HTTP GET to DownloadResponseHandler, which can call unzip and
 * reports through DownloadCallback.
 */
package com.app.util;

import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipFileUtil {

    //解压资源文件
    public static void unzip(String filePath,String appDirectory)throws Exception{
        // Entries are read in archive order, and reading inZip returns only the current entry's
        // bytes until that entry ends.
        ZipInputStream inZip= new ZipInputStream(new FileInputStream(filePath));
        ZipEntry zipEntry=null;
        String zipName=null;
        String separator=null;

        while ((zipEntry=inZip.getNextEntry())!=null){
            zipName=zipEntry.getName();
            separator=File.separator;
            // Example: with appDirectory "/data/app", the entry "../x" resolves to "/data/x",
            // which lacks the prefix "/data/app/", so it is logged and skipped.
            if(!isInsideDirectory(appDirectory, zipName)){
                Logger.error("cody", zipName);
                continue;
            }
            if(zipEntry.isDirectory()){
                // Directory entry names end with a slash, so dropping the last character turns
                // "img/" into "img".
                zipName=zipName.substring(0,zipName.length()-1);
                Logger.debug("cody", zipName);
                File folder=new File(appDirectory+File.separator+zipName);
                if(!folder.exists()) folder.mkdirs();
            }else{
                Logger.debug("cody", appDirectory+File.separator+zipName);
                // A name at the archive root, such as "a.png", gives -1, so no parent folder is
                // created.
                int index=zipName.lastIndexOf(separator);
                // 根目录下的文件没有上级目录
                if(index>=0){
                    File folder=new File(appDirectory+File.separator+zipName.substring(0,index));
                    if(!folder.exists()) folder.mkdirs();
                }
                File file=new File(appDirectory+File.separator+zipName);
                // Any existing file at the target is replaced by a new, empty file before the
                // copy.
                if(file.exists()) file.delete();
                file.createNewFile();
                FileOutputStream outputStream=new FileOutputStream(file);
                byte b[]=new byte[1024];
                int len=-1;
                while ((len=inZip.read(b))!=-1){
                    outputStream.write(b,0,len);
                    outputStream.flush();
                }
                outputStream.close();
            }
        }
        inZip.close();
    }

    private static boolean isInsideDirectory(String appDirectory, String zipName) throws IOException {
        // Canonical paths resolve ".." segments, so the two locations are compared as actually
        // resolved.
        String base = new File(appDirectory + File.separator).getCanonicalPath();
        String target = new File(appDirectory + File.separator + zipName).getCanonicalPath();
        // The trailing separator prevents a sibling such as "/data/app2" from matching the base
        // "/data/app".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * 本函数功能：压缩文件或文件夹
     *
     * @param srcPath  源文件路径：可以是文件的路径，也可以是文件夹的路径
     * @param zipPath  目标文件路径（压缩后文件存放的绝对路径）
     */
    public static void zip(String srcPath, String zipPath) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        File file = new File(srcPath);
        //递归压缩文件
        addToZip(file.getParent() + File.separator, file.getName(), out);
        // finish writes the archive's closing directory before the underlying stream is closed.
        out.finish();
        out.close();
    }

    /**
     * 本函数功能：将压缩文件内的子文件或文件夹获取到zip压缩文件中
     * @param directory：子文件（或文件夹）路径的上级目录
     * @param fileName：文件名
     * @param zos：Zip压缩文件输出流
     */
    private static void addToZip(String directory, String fileName, ZipOutputStream zos) throws Exception{
        if (zos == null) return;
        String filePath = directory + fileName;
        File file = new File(filePath);
        //判断是不是文件
        if (file.isFile()) {
            // Entry names keep the relative path built up by the recursion, not the absolute path.
            ZipEntry zipEntry = new ZipEntry(fileName);
            try (FileInputStream in = new FileInputStream(file)) {
                zos.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[4096];
                while((len = in.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            }
        } else {
            //文件夹
            String fileList[] = file.list();
            //没有子文件时写入空目录
            if (fileList.length <= 0) {
                // An empty folder gets an entry whose name ends with a separator, so the folder
                // still appears in the archive.
                ZipEntry zipEntry = new ZipEntry(fileName + File.separator);
                zos.putNextEntry(zipEntry);
                zos.closeEntry();
            }
            //子文件递归
            for (int i = 0; i < fileList.length; i++) {
                // directory stays fixed while fileName grows by one path segment per level, so
                // entry names stay relative to the original parent.
                addToZip(directory, fileName + File.separator + fileList[i], zos);
            }
        }
    }

    public static InputStream getEntryStream(String filePath, String entryName) throws Exception {
        ZipFile zipFile = new ZipFile(filePath);
        // The entry is looked up by its exact stored name.
        return zipFile.getInputStream(zipFile.getEntry(entryName));
    }

    /**
     * The returned Files are built from entry names only, so they are relative paths that need not
     * exist on disk; the two flags select directories, files, or both.
     */
    public static List<File> listEntries(String filePath, boolean containsDir, boolean containsFile) throws Exception{
        List<File> files = new ArrayList<>();
        ZipInputStream inZip= new ZipInputStream(new FileInputStream(filePath));
        ZipEntry zipEntry=null;
        String zipName=null;
        File file = null;
        while ((zipEntry=inZip.getNextEntry())!=null){
            zipName=zipEntry.getName();
            if(zipEntry.isDirectory()){
                zipName=zipName.substring(0,zipName.length()-1);
                file = new File(zipName);
                if (containsDir) {
                    files.add(file);
                }
            }else{
                file = new File(zipName);
                if (containsFile) {
                    files.add(file);
                }
            }
        }
        inZip.close();
        return files;
    }

    public static void download (Boolean updateTemplate, String url, String localPath, DownloadCallback cb) {
        // The xCode value names both the downloaded file and the path that unzip later reopens.
        String fileName = RuntimeData.getInstance().getAppConfig().xCode;
        File file = new File(localPath, fileName);
        // An earlier download is deleted and an empty file is recreated, so the handler always
        // writes to a fresh file.
        if (file.exists()) {
            Logger.error("cody", file.getAbsolutePath() + " 已下载过");
            file.delete();
        }
        try {
            // A creation failure is only printed, and the request is still sent.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        HTTPCaller.Instance().get(url, null, new DownloadResponseHandler(file, updateTemplate, localPath, fileName, cb));
    }

    /**
     * onSuccess receives the directory the download was saved in; onError carries no detail.
     */
    public interface DownloadCallback {
        void onSuccess(String appDirectory);
        void onError();
    }

}
