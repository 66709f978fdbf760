/*
 * Reads and writes text and PNG image files in an app folder on external storage, falling back to
 * app-private internal files when external storage is not mounted. getFolderPath builds the folder
 * path from the external storage root and a string resource; the constructor creates that folder
 * and keeps its path, and the instance methods place files in named subfolders of it.
 * isSdCardPresent is checked on each call to choose between the two kinds of storage.
 */
package com.example.runmain.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * This class performes read write operations for text file or image file
 */
public class FileReadWrite {

    public static final String PATH_MYMEAL = "mymeal";
    public final String folderpath_saved;
    public static final String FILE_NAME = "points.txt";
    public static String inAppFile = "purchaseStatus.txt";
    /**
     * Holds the target of the most recent read or write only.
     */
    File outputFile;
    FileOutputStream fos;
    Context mContext;

    /**
     * Returns the external storage root plus the folder name resource with no trailing separator,
     * so callers add "/" before a child name. Any failure, such as a missing resource, yields an
     * empty string.
     */
    public static String getFolderPath(Context ctx)
    {
        try{
        return Environment.getExternalStorageDirectory()
                + File.separator + ctx.getResources().getString(R.string.folder_path);}
        catch(Exception ex)
        {
            return "";
        }
    }


    public FileReadWrite(Context _context) {
        this.mContext=_context;
        folderpath_saved = getFolderPath(_context);

        File folder = new File(folderpath_saved);
        if (!folder.exists()) {
            // mkdir creates only the last path level, and its result is ignored, so a missing
            // parent leaves the folder uncreated without an error.
            folder.mkdir();
        }

    }

    /**
     * This folder contains the workouts video file
     */
    public static String getWorkoutFolderPath(Context context) {
        // Creates WorkoutVideo under the app folder on first use, then rebuilds and returns its
        // path without a trailing separator.
        File file = new File(getFolderPath(context) + "/WorkoutVideo");
        if (!file.exists()) {
            file.mkdir();
        }
        return getFolderPath(context) + "/WorkoutVideo";
    }

    public static String getWorkoutTempFolderPath(Context context) {
        // Same pattern for the WorkoutVideoTemp folder.
        File file = new File(getFolderPath(context)  + "/WorkoutVideoTemp");
        if (!file.exists()) {
            file.mkdir();
        }
        return getFolderPath(context)  + "/WorkoutVideoTemp";
    }



    public String getParentPath() {

        return folderpath_saved;
    }

    /**
     * Returns the trimmed file text, or "Point" if anything fails. With external storage mounted
     * it reads parentPath/folderName/pathName; otherwise it reads pathName from app-private
     * internal files, and folderName only feeds the log.
     */
    public String readFile(Context context, String folderName, String pathName) {
        String strTestData = "Point";
        try {
            if (isSdCardPresent()) {

                File file = new File(getParentPath() + "/" + folderName + "/"
                        + pathName);

                FileInputStream fIn = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(fIn);
                // The buffer is sized to the file's byte count, which is never below its decoded
                // char count, so unused slots stay '\0' and trim strips them; e.g. a 6-byte UTF-8
                // file holding "héllo" decodes to 5 chars plus one '\0'.
                char[] inputBuffer = new char[(int) fIn.getChannel().size()];
                isr.read(inputBuffer);
                isr.close();
                strTestData = new String(inputBuffer);
                strTestData = strTestData.trim();
                Log.v("Test", "File Data from file " + file + "  is =  "
                        + strTestData);
                MyLogger.println("File read external success "+file);
                return strTestData;
            }
            File file = new File(getParentPath() + "/" + folderName + "/");

            outputFile = new File(file, pathName);
            MyLogger.println("Read file from: =" + outputFile.toString());

            File outputFile = new File(file, pathName);
            // openFileInput takes a bare name in the app's files directory, so folderName plays no
            // part here.
            FileInputStream fIn = context.openFileInput(pathName);

            InputStreamReader isr = new InputStreamReader(fIn);
            char[] inputBuffer = new char[(int) fIn.getChannel().size()];
            MyLogger.println("lenght is: " + fIn.toString().length());
            isr.read(inputBuffer);
            isr.close();
            strTestData = new String(inputBuffer);
            strTestData = strTestData.trim();
            Log.v("Test", "Data from file points.txt  is =  " + strTestData);
            return strTestData;
        } catch (Exception e) {
            MyLogger.println("Exception on reading file=" + e);

            return strTestData;
        }
    }

    /**
     * Writes data as text, replacing any content: in parentPath/folderName when external storage
     * is mounted, else in an internal private file named pathName. Errors are printed and
     * swallowed, so callers cannot tell a write failed.
     */
    public void writeFile(Context context, String data, String folderName,
                          String pathName) {
        try {
            if (isSdCardPresent()) {
                // Only one directory level is created, so folderName must be a single name and the
                // app folder must exist, as the constructor ensures.
                File file = new File(getParentPath() + "/" + folderName);
                if (!file.exists()) {
                    file.mkdir();
                }

                outputFile = new File(file, pathName);
                MyLogger.println("Write file to =" + outputFile.toString());
                OutputStreamWriter osw = new OutputStreamWriter(
                        new FileOutputStream(outputFile));
                osw.write(data);
                osw.close();
            } else {
                outputFile = context.getFileStreamPath(pathName);
                Log.v(data, "data written in file " + pathName + " is = "
                        + data);

                FileOutputStream fOut = context.openFileOutput(pathName,
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(data);

                osw.flush();
                osw.close();
            }
        } catch (Exception e) {
            System.out.println("File ReadWrite exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same routing as writeFile for a fixed debug.txt, using the context kept by the constructor.
     */
    public void writeDebugFileFile(String data) {
        try {
            if (isSdCardPresent()) {
                File file = new File(getParentPath() + "/Debug");
                if (!file.exists()) {
                    file.mkdir();
                }

                outputFile = new File(file,"debug.txt");
                MyLogger.println("Write file to =" + outputFile.toString());
                OutputStreamWriter osw = new OutputStreamWriter(
                        new FileOutputStream(outputFile));
                osw.write(data);
                osw.close();
            } else {
                outputFile = mContext.getFileStreamPath("debug.txt");

                FileOutputStream fOut = mContext.openFileOutput("debug.txt",
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(data);

                osw.flush();
                osw.close();
            }
        } catch (Exception e) {
            System.out.println("File ReadWrite exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Decodes a Base64 image string with Utils.decodeBase64 and saves it as a PNG at
     * parentPath/folderName/image, returning the absolute path or an empty string. Without mounted
     * external storage it shows a toast and returns empty, with no internal fallback.
     */
    public String writeImageFile(Context context, String image_str,
                                 String folderName, String image) {
        Bitmap btmp = null;
        String picName = "";
        try {
            if (!isSdCardPresent()) {
                Toast.makeText(context, "No Data Storage", Toast.LENGTH_SHORT)
                        .show();
                return picName;
            }

            File file = new File(getParentPath() + "/" + folderName);
            if (!file.exists()) {
                file.mkdir();
            }

            outputFile = new File(file, image);
            if (!outputFile.exists()) {


                outputFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(outputFile);
            btmp = Utils.decodeBase64(image_str);
            // PNG is lossless, so the quality value 100 does not change the output.
            btmp.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
            fos.close();

            picName = outputFile.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
            MyLogger.println("Exception is === " + e.getMessage());
        }
        return picName;
    }

    /**
     * Deletes from the place writeFile would have written to for the same storage state; the
     * result is only logged.
     */
    public void deleteFile(Context context, String folderName, String pathName) {

        boolean result;
        if (isSdCardPresent()) {
            File file = new File(getParentPath() + "/" + folderName + "/"
                    + pathName);
            result = file.delete();
            String filePath = context.getFileStreamPath(pathName).toString();
            MyLogger.println("file path is: " + filePath + " file deleted: "
                    + result);
        } else {
            String file = context.getFileStreamPath(pathName).toString();
            File data = new File(file);
            result = data.delete();
            String filePath = context.getFileStreamPath(pathName).toString();
            MyLogger.println("file path is: " + filePath + " file deleted: "
                    + result);
        }

    }

    /**
     * Mounted means external storage is readable and writable; every other state, read-only
     * included, counts as absent.
     */
    public boolean isSdCardPresent() {
        if (Environment.getExternalStorageState() != null) {
            return (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED));
        }
        return false;
    }

    /**
     * @param path
     * @return boolean(for check the existance of the folder)
     */
    public boolean isFolder(String path) {
        MyLogger.println("### isImageExist block1");
        String pth = path;

        if (isSdCardPresent()) {
            File dir = new File(pth);
            System.out.println("### isImageExist block2 =" + dir.exists());
            if (dir.exists())
                return true;

        }

        return false;

    }

    /**
     * Reads at most the first 30 chars of the file at an absolute path and trims them, returning
     * "0" if it cannot be opened or read; a 40-char file yields only its first 30 chars.
     */
    public String readExternal(String path) {
        String strTestData = "0";
        try {
            FileInputStream fIn = new FileInputStream(path);
            InputStreamReader isr = new InputStreamReader(fIn);
            char[] inputBuffer = new char[30];
            isr.read(inputBuffer);
            isr.close();
            strTestData = new String(inputBuffer);
            strTestData = strTestData.trim();
            Log.v("Test", "File Data from file " + path + "  is =  "
                    + strTestData);
            MyLogger.println("File read external success "+path);
            return strTestData;
        } catch (Exception e) {

            return strTestData;
        }
    }


}
