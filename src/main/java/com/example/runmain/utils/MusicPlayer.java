/*
 * Activity that lists the device's music tracks and returns the picked track to its caller. On
 * creation it wires three checkbox rows, whose states are saved to AppSharedData, and starts a
 * background MediaStore query once storage-read permission is held. If permission has to be
 * requested, the query starts from the permission callback instead. When the query finishes, the
 * list replaces the progress wheel, and tapping a row returns the full song list plus the tapped
 * position as the activity result before finishing.
 */
package com.example.runmain.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;

public class MusicPlayer extends AppCompatActivity implements ActionBarClicks {
    LinearLayout songsLayout;
    ListView listView;
    ProgressWheel progress;
    /**
     * Filled on the background thread by SongsFetcher; its order matches songs, so list position i
     * maps to songsList.get(i).
     */
    ArrayList<Songs> songsList;
    LinearLayout shuffleLayout;
    LinearLayout autoLayout;
    LinearLayout ln_nomusicLayout;
    AppSharedData sharedData;
    CheckBox nomusicCheck;
    CheckBox shuffleCheck;
    CheckBox autoPlay;
    /**
     * Display names that back the adapter; the array is null until SongsFetcher has run, and the
     * adapter is created only after that.
     */
    String[] songs;
    ByteArrayOutputStream byteStream;
    Bitmap bitmap;
    //custom MusicAdapter
    class MusicAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        MusicAdapter(Context context)
        {
            layoutInflater=LayoutInflater.from(context);
        }
        /**
         * Reads the songs array built by the fetcher, so this adapter must not be attached before
         * doInBackground has finished.
         */
        @Override
        public int getCount() {
            return songs.length;
        }

        @Override
        public Object getItem(int pos) {
            return songs[pos];
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and the only data bound to it is the song name
            // at this position.
            View rowView =  layoutInflater.inflate(R.layout.run_songs_layout_run, parent, false);
            TextView textView=rowView.findViewById(R.id.textViewSongName);
            textView.setText(songs[position]);
            return rowView;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.run_activity_music_player_run);
        sharedData = new AppSharedData(getApplicationContext());
        progress =  findViewById(R.id.progress_wheel);
        shuffleCheck =  findViewById(R.id.cb_shuffle);
        nomusicCheck =  findViewById(R.id.cb_nomusic);
        autoPlay =  findViewById(R.id.cb_autoPlay);
        shuffleLayout =  findViewById(R.id.ln_shuffleLayout);
        autoLayout =  findViewById(R.id.ln_autoLayout);
        ln_nomusicLayout =  findViewById(R.id.ln_nomusicLayout);

        // Tapping anywhere in a row flips its checkbox, which in turn fires that checkbox's change
        // listener below.
        shuffleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shuffleCheck.isChecked()){
                    shuffleCheck.setChecked(false);
                }else{
                    shuffleCheck.setChecked(true);
                }
            }
        });
        autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (autoPlay.isChecked()){
                    autoPlay.setChecked(false);
                }else{
                    autoPlay.setChecked(true);
                }
            }
        });

        ln_nomusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nomusicCheck.isChecked()){
                    nomusicCheck.setChecked(false);
                }else{
                    nomusicCheck.setChecked(true);
                }
            }
        });

        songsLayout =  findViewById(R.id.ln_musciLayout);
        listView =  findViewById(mig.mebase.handler.R.id.listView);
        // The list stays hidden, with the progress wheel shown, until onPostExecute swaps them.
        listView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        // When permission is not yet granted, the fetch is started later from
        // onRequestPermissionsResult.
        if(checkPermissionREAD_EXTERNAL_STORAGE(this)) {
            new SongsFetcher().execute();
        }

        // Each change listener writes straight to shared preferences, so the saved state follows
        // every toggle.
        shuffleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sharedData.setMusicShuffle(b);
            }
        });

        // Checking this box stores true via setMusicOn, hides the song list and disables the
        // shuffle and auto-play rows; unchecking shows and re-enables them.
        nomusicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sharedData.setMusicOn(b);
                if(b) {
                    songsLayout.setVisibility(View.GONE);
                    disablePlayLayout();
                }
                else{
                    songsLayout.setVisibility(View.VISIBLE);
                    autoPlay.setEnabled(true);
                    autoPlay.setAlpha(1.0f);
                    enablePlayLayout();
                }
            }
        });
        autoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                sharedData.setAutoPlayOn(isChecked);
            }
        });


        // Listeners are registered before this restore, so setChecked(true) runs their side
        // effects, such as hiding the list. setChecked only fires a listener when the state
        // changes, so restoring false onto an unchecked box runs nothing and leaves the layout as
        // inflated.
        if(sharedData.isMusicOn()){
            nomusicCheck.setChecked(true);
        }else {
            nomusicCheck.setChecked(false);
        }

        if(sharedData.isMusicShuffle()){
            shuffleCheck.setChecked(true);
        }else {
            shuffleCheck.setChecked(false);
        }

        if(sharedData.isAutoPlayOn()){
            autoPlay.setChecked(true);
        }else {
            autoPlay.setChecked(false);
        }

    }

    /**
     * On devices below API 23 the permission is granted at install time, so this returns true.
     * Otherwise, if the permission is missing, it starts the runtime request and returns false;
     * both branches issue the same request.
     */
    public boolean checkPermissionREAD_EXTERNAL_STORAGE(
            final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        (Activity) context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(
                            (Activity) context,
                            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                } else {
                    ActivityCompat.requestPermissions(
                            (Activity) context,
                            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                // false tells onCreate not to fetch now; the request's answer arrives in
                // onRequestPermissionsResult under the code below.
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }
    /**
     * Request code that links the permission request to its callback.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before reading index 0.
                if (grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED) {
                    new SongsFetcher().execute();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Dims the shuffle and auto-play rows and disables their checkboxes while the list is hidden.
     */
    private void disablePlayLayout(){
        shuffleLayout.setAlpha(0.8f);
        autoLayout.setAlpha(0.8f);
        shuffleCheck.setEnabled(false);
        autoPlay.setEnabled(false);
    }
    private void enablePlayLayout(){
        shuffleLayout.setAlpha(1.0f);
        autoLayout.setAlpha(1.0f);
        shuffleCheck.setEnabled(true);
        autoPlay.setEnabled(true);
    }

    @Override
    public void onBackClick() {
    }

    @Override
    public void onSearchClick() {
    }

    @Override
    public void onCrossIconClick() {
    }

    @Override
    public void onBackHeadClick() {
    }
    @Override
    public void onFilterClick() {
    }

    @Override
    public void onPremiumClick() {
    }

    @Override
    public void onTurbleshootClick() {
    }
    /**
     * Queries MediaStore on a background thread and then fills the list on the UI thread; the raw
     * AsyncTask type means the result comes back as a plain Object.
     */
    class SongsFetcher extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            ContentResolver contentResolver = MusicPlayer.this.getContentResolver();
            String[] projection = new String[]{MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID};

            // Only rows whose IS_MUSIC value is non-zero are returned; a null cursor leads to an
            // empty list rather than an exception.
            Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.IS_MUSIC +" != 0", null, null);
             songsList  = new ArrayList<>();
            while (cursor != null && cursor.moveToNext())
            {
                // Column indexes follow the projection above: 2 is TITLE, 3 is DATA and 7 is
                // ALBUM_ID.
                Songs songData =new Songs( cursor.getString(2), cursor.getString(3),cursor.getString(7));
                // Album art is decoded for each track and compressed into byteStream, which is
                // replaced on the next row.
                bitmap = getAlbumart(Long.parseLong(cursor.getString(7)));
                byteStream = new ByteArrayOutputStream();
                if(bitmap != null)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteStream);
                songsList.add(songData);
            }
            if (cursor != null) {
                cursor.close();
            }
            // Builds the names in the same order as songsList so adapter positions line up with
            // the list sent back in the result.
            songs =  new String[songsList.size()];
            for(int i=0; i< songsList.size(); i++){
                songs[i] = (songsList.get(i)).getSongName();
            }
            return songsList;
        }

        /**
         * Looks up artwork by album ID under the album-art content URI and returns null if there
         * is no artwork or if opening or decoding fails.
         */
        public Bitmap getAlbumart(Long album_id)
        {
            Bitmap bm = null;
            try
            {
                final Uri sArtworkUri = Uri
                        .parse("content://media/external/audio/albumart");

                Uri uri = ContentUris.withAppendedId(sArtworkUri, album_id);

                ParcelFileDescriptor pfd = MusicPlayer.this.getContentResolver()
                        .openFileDescriptor(uri, "r");

                if (pfd != null)
                {
                    FileDescriptor fd = pfd.getFileDescriptor();
                    bm = BitmapFactory.decodeFileDescriptor(fd);
                    // The descriptor is closed only after decoding; if decoding throws, the catch
                    // returns a null bitmap.
                    pfd.close();
                }
            } catch (Exception e) {
            }
            return bm;
        }
        /**
         * Runs on the UI thread after doInBackground, so view changes are allowed here.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            progress.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            MusicAdapter adapter = new MusicAdapter(MusicPlayer.this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The whole list and the tapped index go back to the caller, which needs Songs
                    // to be Parcelable for putParcelableArrayListExtra.
                    Intent intent = new Intent().putParcelableArrayListExtra("songs", songsList).putExtra("pos", i);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        }
    }
    /**
     * Walks the directory tree depth-first and collects matching files; listFiles returns null for
     * an unreadable path or a non-directory, and that is treated as empty.
     */
    public ArrayList<File> findAllSongs(File root)
    {
        File[] files = root.listFiles();
        ArrayList<File> al = new ArrayList<File>();
        if(files!=null)
        for (File singleFile : files)
        {
            if (singleFile.isDirectory())
            {
                al.addAll(findAllSongs(singleFile));
            } else
            {
                // The suffix match is case-sensitive, so a name ending in ".MP3" is not collected.
                if (singleFile.getName().endsWith(".mp3") || singleFile.getName().endsWith(".EXT") ||  singleFile.getName().endsWith(".aac") ||  singleFile.getName().endsWith(".wav"))
                {
                    al.add(singleFile);
                }
            }
        }
        return al;
    }
    /**
     * PNG is lossless, so the quality value is ignored. Base64.DEFAULT inserts line breaks into
     * the encoded output.
     */
    public String BitMapToString(Bitmap bitmap){ByteArrayOutputStream baos=new  ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
        byte [] b=baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}
