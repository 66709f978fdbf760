package com.dravavik.userlogin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serialization utility class.
 */
public class ObjectSerializer {

    /**
     * This method serializes the specified object.
     *
     * @param obj the object to serialize
     *
     * @return a String representing the serialized object
     * @throws IOException
     */
    public static String serialize(Serializable obj) throws IOException
    {
        // Null maps to "", and deserialize maps "" back to null, so the round trip holds.
        if (obj == null) return "";
        ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
        ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
        objStream.writeObject(obj);
        objStream.close();
        return encodeBytes(serialObj.toByteArray());
    }

    /**
     * This method deserializes the specified object.
     *
     * @param str the String representing the serialized object
     *
     * @return the deserialized object itself
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static Object deserialize(String str) throws IOException, ClassNotFoundException
    {
        if (str == null || str.length() == 0) return null;
        ByteArrayInputStream serialObj = new ByteArrayInputStream(
                decodeBytes(str));
        ObjectInputStream objStream = new ObjectInputStream(serialObj);
        return objStream.readObject();
    }

    /**
     * Encodes the byte array into String.
     *
     * @param bytes the byte array to encode
     *
     * @return the encoded String representing the byte array
     */
    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two letters from 'a' to 'p', high nibble first. For example, 0x3C
            // becomes "dm", and -1 (0xFF) becomes "pp".
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ('a')));
            strBuf.append((char) (((bytes[i]) & 0xF) + ('a')));
        }

        return strBuf.toString();
    }

    /**
     * Decodes the byte array from the String.
     *
     * @param str the String to decode
     *
     * @return the decoded byte array
     */
    public static byte[] decodeBytes(String str) {
        // Input must have even length and use only 'a' to 'p'. An odd length throws
        // StringIndexOutOfBoundsException when it reads the last pair.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i+=2)
        {
            char c = str.charAt(i);
            bytes[i/2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i+1);
            // The sum wraps within a byte. For example, "pp" gives (byte)240 = -16, and -16 + 15 =
            // -1, which is 0xFF.
            bytes[i/2] += (c - 'a');
        }
        return bytes;
    }

}
