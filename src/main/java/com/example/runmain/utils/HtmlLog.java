/*
 * Builds rows of an HTML table in memory and appends them to a log file. startFile opens a row
 * with a random background colour and a list, writeOnfile adds list items, and endFile closes the
 * row, appends the buffer to the file and clears the buffer.
 */
package com.example.runmain.utils;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

public class HtmlLog {

	public static final String[] COLOR = {"04B486", "DF0101","31B404","00FFFF","8A4B08","0000FF"};
	
	File file;
    File logFile;
    Random r;
    StringBuilder content;
    public HtmlLog(Context context) {
		super();
		file = new File(FileReadWrite.getFolderPath(context));
        if (!file.exists()){
        	file.mkdir();
        }
            logFile = new File(file,"MevoStepsLogs.html");
            r = new Random();
            content = new StringBuilder();
            // The opening table tag is only in this first buffer, so only the first successful
            // endFile of an instance writes it.
            content.append("<table border='2' color:grey>");
	}
    
    public void startFile(){
    	// nextInt(COLOR.length) can pick any of the colours.
    	int m = r.nextInt(COLOR.length);
    	content.append("<tr bgcolor="+COLOR[m]+"><td><ol>");
    }
    
    public void writeOnfile(String loc){
    		content.append("<li>"+loc+"</li>");
    }
    
    public void endFile(){
    	// The file is opened in append mode, and the buffer is cleared after each write,
    	// so each row is written once.
    	content.append("</ol></br></br></br></td></tr>");
    	try {
		    		
            FileWriter mFileWriter = new FileWriter(logFile , true);
            BufferedWriter bufferedWriter = new BufferedWriter(mFileWriter);
            try {
                bufferedWriter.write(content.toString());
            } finally {
                bufferedWriter.close();
            }
            // This is skipped on IOException, so the unsaved text stays buffered and is written by
            // the next endFile.
            content.setLength(0);

        } 
        
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
