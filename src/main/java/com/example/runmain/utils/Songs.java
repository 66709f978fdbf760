/*
 * Holds a song's name, path and album id as strings and flattens them into a Parcel. writeToParcel
 * writes the three in the order name, path, album id, and the Parcel constructor reads them back
 * in that same order, so a field added to one must be added to the other at the same position.
 */
package com.example.runmain.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song of the phone's music library offered by the run music player; Parcelable so the song
 * list travels in an Intent.
 */
public class Songs implements Parcelable {

    String songName;
    String songPath;
    String albumId;

    public Songs(String songName, String songPath, String albumId) {
        this.songName = songName;
        this.songPath = songPath;
        this.albumId = albumId;
    }

    protected Songs(Parcel in) {
        songName = in.readString();
        songPath = in.readString();
        albumId = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild songs, and arrays of songs, from a Parcel.
     */
    public static final Creator<Songs> CREATOR = new Creator<Songs>() {
        @Override
        public Songs createFromParcel(Parcel in) {
            return new Songs(in);
        }

        @Override
        public Songs[] newArray(int size) {
            return new Songs[size];
        }
    };

    public String getSongName() {
        return songName;
    }

    public String getSongPath() {
        return songPath;
    }

    public String getAlbumId() {
        return albumId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songName);
        dest.writeString(songPath);
        dest.writeString(albumId);
    }
}
