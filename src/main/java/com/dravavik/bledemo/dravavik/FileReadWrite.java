/*
 * Saves and loads small text files and PNG images in a folder under the external storage root. The
 * folder name comes from a string resource. When external storage is not mounted, it falls back to
 * the app's private internal files. The constructor resolves and creates that folder once. Each
 * read, write and delete then checks isSdCardPresent again and builds parent/folderName/fileName.
 * In the internal fallback folderName is not part of the path, so those files sit flat by name.
 * Most read and write methods catch exceptions and signal failure through logs and fixed return
 * values.
 */
package com.dravavik.bledemo.dravavik;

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

public class FileReadWrite {
    /**
     * Fixed at construction; getParentPath returns it and every external-storage path below is
     * built from it.
     */
    public final String folderpath_saved;
    public final static String PATH_MYMEAL = "mymeal";
    public static final String FILE_NAME = "points.txt";
    public static String inAppFile = "purchaseStatus.txt";
    Context mContext;
    /**
     * Reassigned by readFile's internal branch and by each write, so it holds whichever path the
     * last such call touched on this instance.
     */
    File outputFile;
    FileOutputStream fos;

    /**
     * Joins the external storage root, a separator and the folder_path resource, e.g. root
     * /storage/emulated/0 and resource App give /storage/emulated/0/App. Any exception is
     * swallowed and "" is returned, which callers then use as their base path.
     */
    public static String getFolderPath(Context context) {
        String path = "";
        try {
            path = Environment.getExternalStorageDirectory() + File.separator + context.getResources().getString(R.string.folder_path);
        } catch (Exception e) {
        }
        return path;
    }

    public FileReadWrite(Context context) {
        mContext = context;
        folderpath_saved = getFolderPath(mContext);
        File folder = new File(folderpath_saved);
        if (!folder.exists()) {
            // mkdir creates only the last path segment and its result is not checked, so the
            // folder can still be missing afterwards; later writes into it then fail inside their
            // own try blocks.
            folder.mkdir();
        }

    }

    /**
     * Ensures a WorkoutVideo subfolder exists under the resource folder and returns its path;
     * getFolderPath is resolved twice per call, once for the check and once for the return value.
     */
    public static String getWorkoutFolderPath(Context context) {
        String exportDirWorkout = getFolderPath(context) + "/WorkoutVideo";
        File folder = new File(exportDirWorkout);
        if (!folder.exists()) {
            folder.mkdir();
        }
        return getFolderPath(context) + "/WorkoutVideo";
    }

    /**
     * Like getWorkoutFolderPath but for WorkoutVideoTemp; single-level mkdir means the resource
     * folder itself must already exist.
     */
    public static String getWorkoutTempFolderPath(Context context) {
        String exportDirWorkout = getFolderPath(context) + "/WorkoutVideoTemp";
        File folder = new File(exportDirWorkout);
        if (!folder.exists()) {
            folder.mkdir();
        }
        return getFolderPath(context) + "/WorkoutVideoTemp";
    }


    //This method will tell the parent folder where app files are saved.
    public String getParentPath() {
        return folderpath_saved;
    }


    @SuppressWarnings("resource")
    public String readFile(Context context, String folderName, String baseValue) {
        try {
            String data = "";
            if (isSdCardPresent()) {
                File folder = new File(getParentPath() + "/" + folderName + "/" + baseValue);
                FileInputStream fin = new FileInputStream(folder);
                InputStreamReader inputStreamReader = new InputStreamReader(fin);
                char[] buffer;
                try {
                    // The buffer is sized by the file's byte length; multi-byte text decodes to
                    // fewer chars, and trim() strips the leftover zero chars along with
                    // whitespace, so a file holding 72 and a newline yields "72".
                    final int len = (int) fin.getChannel().size();
                    buffer = new char[len];
                    inputStreamReader.read(buffer);
                } finally {
                    inputStreamReader.close();
                }
                data = (new String(buffer)).trim();
                Log.v("Test", "File Data from file " + folder + "  is =  " + data);
                MyLogger.println("File read external success " + folder);
            } else {
                // Internal fallback: openFileInput reads baseValue from the private files
                // directory, so folderName only affects outputFile and the log, not what is read.
                File folder = new File(getParentPath() + "/" + folderName + "/");

                outputFile = new File(folder, baseValue);
                MyLogger.println("Read file from: =" + outputFile.toString());
                File file = new File(folder, baseValue);
                FileInputStream fin = context.openFileInput(baseValue);
                InputStreamReader inputStreamReader = new InputStreamReader(fin);
                final int len = (int) fin.getChannel().size();
                char[] buffer = new char[len];
                MyLogger.println("lenght is: " + fin.toString().length());
                try {
                    inputStreamReader.read(buffer);
                } finally {
                    inputStreamReader.close();
                }
                data = (new String(buffer)).trim();
                Log.v("Test", "Data from file " + FILE_NAME + "  is =  " + data);

            }

            return data;
        } catch (Exception e) {
            MyLogger.println("Exception on reading file=" + e);
            // Any failure, such as a missing file, returns the fixed string "Point".
            return "Point";
        }
    }

    /**
     * Argument order is content, then folderName, then fileName. Neither branch opens for append,
     * so each call replaces the file's whole content.
     */
    public void writeFile(Context context, String baseValue, String folderName, String fileName) {
        try {
            if (isSdCardPresent()) {
                File myFolder = new File(getParentPath() + "/" + folderName);
                if (!myFolder.exists()) {
                    myFolder.mkdir();
                }
                outputFile = new File(myFolder, fileName);
                MyLogger.println("Write file to =" + outputFile.toString());

                OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(outputFile));
                try {
                    writer.write(baseValue);
                } finally {
                    writer.close();
                }

            } else {
                Log.v(baseValue, "data written in file " + fileName + " is = " + baseValue);
                // MODE_PRIVATE truncates an existing private file of the same name; folderName
                // plays no part in this branch.
                FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
                outputStreamWriter.write(baseValue);

                outputStreamWriter.flush();
                outputStreamWriter.close();

            }
        } catch (Exception e) {
            System.out.println("File ReadWrite exception = " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Keeps only the latest text: overwrites debug.txt in a Debug subfolder, or in the private
     * files directory when storage is not mounted.
     */
    public void writeDebugFileFile(String baseValue) {
        try {
            if (isSdCardPresent()) {
                File myFolder = new File(getParentPath() + "/Debug");
                if (!myFolder.exists()) {
                    myFolder.mkdir();
                }
                outputFile = new File(myFolder, "debug.txt");
                MyLogger.println("Write file to =" + outputFile.toString());

                OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(outputFile));
                try {
                    writer.write(baseValue);
                } finally {
                    writer.close();
                }

            } else {
                FileOutputStream fos = mContext.openFileOutput("debug.txt", Context.MODE_PRIVATE);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
                outputStreamWriter.write(baseValue);

                outputStreamWriter.flush();
                outputStreamWriter.close();

            }
        } catch (Exception e) {
            System.out.println("File ReadWrite exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Decodes a Base64 string through Utils.decodeBase64 and saves it as PNG at
     * parent/folderName/fileName. Returns the absolute path, or "" if storage is not mounted or an
     * IOException occurs. There is no internal fallback.
     */
    public String writeImageFile(Context context, String baseValue, String folderName, String fileName) {
        String result = "";

        try {
            if (!isSdCardPresent()) {
                Toast.makeText(context, "No Data Storage", Toast.LENGTH_SHORT).show();
                return result;
            }
            File myFolder = new File(getParentPath() + "/" + folderName);
            if (!myFolder.exists()) {
                myFolder.mkdir();
            }
            outputFile = new File(myFolder, fileName);
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality value 100 does not change the output.
            Utils.decodeBase64(baseValue).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            result = outputFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            MyLogger.println("Exception is === " + e.getMessage());
        }
        return result;
    }

    /**
     * The delete result is only logged, so a missing file is silent to the caller. This method has
     * no try block.
     */
    public void deleteFile(Context context, String folderName, String fileName) {
        boolean deleted;
        if (isSdCardPresent()) {
            File file = new File(getParentPath() + "/" + folderName + "/" + fileName);
            deleted = file.delete();
            MyLogger.println("file path is: " + context.getFileStreamPath(fileName).toString() + " file deleted: " + deleted);
        } else {
            File file = new File(context.getFileStreamPath(fileName).toString());
            deleted = file.delete();
            MyLogger.println("file path is: " + context.getFileStreamPath(fileName).toString() + " file deleted: " + deleted);
        }
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount or any other state counts as absent and
     * routes callers to the internal fallback.
     */
    public boolean isSdCardPresent() {
        // Returns state of the external storage "primary shared/external storage media"
        if (Environment.getExternalStorageState() != null) {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } else {
            return false;
        }
    }

    /**
     * True when filePath exists, file or directory alike, and storage is mounted; with storage
     * absent it returns false without checking the path.
     */
    public boolean isFolder(String filePath) {

        MyLogger.println("### isImageExist block1");

        if (isSdCardPresent()) {

            File file = new File(filePath);

            System.out.println("### isImageExist block2 =" + file.exists());

            if (file.exists()) {

                return true;

            }
        }
        return false;

    }

    /**
     * Reads at most the first 30 chars from an absolute path and trims them. Shorter files leave
     * zero chars that trim removes. Any exception returns "0".
     */
    @SuppressWarnings("resource")
    public String readExternal(String path) {
        try {
            FileInputStream fin = new FileInputStream(path);
            InputStreamReader inputStreamReader = new InputStreamReader(fin);
            final int len = 30;
            char[] buffer = new char[len];
            try {
                inputStreamReader.read(buffer);
            } finally {
                inputStreamReader.close();
            }
            String data = (new String(buffer)).trim();
            Log.v("Test", "File Data from file " + path + "  is =  " + data);
            MyLogger.println("File read external success " + path);
            return data;
        } catch (Exception e) {
            return "0";
        }
    }
}
