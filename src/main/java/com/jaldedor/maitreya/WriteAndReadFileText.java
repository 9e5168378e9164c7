/*
 * Reads a text file into one string, or writes a string to a file. Both methods report failure
 * through their return value instead of throwing, and they use the quiet close helper when an
 * exception occurs.
 */
package com.jaldedor.maitreya;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class WriteAndReadFileText {
    BufferedReader myReader;
    private static final String TAG = WriteAndReadFileText.class.getName();
    private String readTxt;
    /**
     * Each line is followed by "\n", so a file with lines "a" and "b" returns "a\nb\n", and an
     * empty file returns "". Any exception, such as a missing file, returns null. readTxt keeps
     * the result of the most recent call.
     */
    public String readFromFile(String urlFile) {

        try {
            File file = new File(urlFile);
            FileInputStream fileInputStream = new FileInputStream(file);
            myReader = new BufferedReader(
                    new InputStreamReader(fileInputStream));
            String line = null;
            String text = "";
            while ((line = myReader.readLine()) != null) {
                text = text + line + "\n";
            }
            readTxt = text;
            myReader.close();
        } catch (Exception e) {
            readTxt = null;
            close(myReader);
        }
        return readTxt;

    }

    /** Returns false when the data could not be saved */
    public boolean writeToFile(String data,String urlFile) {
        FileOutputStream fOut = null;
        try {
            File file = new File(urlFile);
            // createNewFile makes the file if it is absent. FileOutputStream then replaces any
            // existing content rather than appending to it.
            file.createNewFile();
            fOut = new FileOutputStream(file);
            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(fOut);
            myOutWriter.append(data);

            // Closing the writer flushes the appended text to the stream. Without this, data could
            // stay buffered and never reach the file.
            myOutWriter.close();
            fOut.close();
            return true;
        } catch (Exception e) {
            close(fOut);
            return false;
        }
    }

    /**
     * Ignores a null stream and swallows any exception thrown by close, so the error paths above
     * can call it without further handling.
     */
    private static void close(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
        }
    }

}
