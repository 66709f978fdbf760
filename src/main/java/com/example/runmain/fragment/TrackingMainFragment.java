/*
 * Shows a live run dashboard of time, distance, calories and pace, and controls music playback
 * while tracking. A one-second Timer and each call to onNewLocation both feed initInfoValues,
 * which reads shared totals from AppSharedData, updates the views and speaks a message at each new
 * whole kilometre. Locations pass through setRoundinGPSTrackPath, which counts laps by returning
 * near the first point. Pause and resume store timestamps in AppSharedData so that elapsed time
 * leaves out paused spans. saveTrackingData turns the collected points and totals into a
 * TrackerEntity.
 */
package com.example.runmain.fragment;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.runmain.activity.TrackingActivityNew;
import com.example.runmain.models.LocationEntity;
import com.example.runmain.models.UserDetailEntity;
import com.example.runmain.utils.AppSharedData;
import com.example.runmain.utils.AppUtils;
import com.example.runmain.utils.LocationStorageImp;
import com.example.runmain.utils.MusicPlayer;
import com.example.runmain.utils.Songs;
import com.example.runmain.utils.TrackerEntity;
import com.example.runmain.utils.Utils;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingMainFragment extends Fragment implements View.OnClickListener, TextToSpeech.OnInitListener {
    /**
     * Static, so one player outlives a single fragment instance; next, previous, song selection
     * and completion all release it and replace it.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Null whenever no one-second update task is scheduled; initTimeElapsed checks this to avoid
     * scheduling a second task.
     */
    Timer durationTimer;

    private Context mContext;
    LocationStorageImp locationDB;
    /**
     * Set in onCreate, so getInstance returns the most recently created fragment, or null before
     * any exists.
     */
    private static TrackingMainFragment instance;
    private AppSharedData sharedData;

    private TextView tvTime, tvDistance, tvCalories, tvCurrentPace, tvAvgPace, tvDistanceUnit, tv_select;
    private ImageView iv_previous, iv_next, iv_play, ivMusicIcon, ivSelectMusic;

    float totalDistanceTravelled = 0;
    /**
     * Whole kilometres already announced; it starts from the restored distance so that reopening a
     * run does not repeat past announcements.
     */
    int announcedKm = 0;
    /**
     * Holds the mean of the per-update pace samples, in minutes per kilometre, and is saved as a
     * string by saveTrackingData.
     */
    double averagePaceSec = 0.0;
    /**
     * Seconds of unpaused time. The timer thread writes it and the UI thread reads it.
     */
    long totalTimeElapsed;
    /**
     * Every point of the run: first the stored ones, then each point passed to onNewLocation. Its
     * size gates pace display and saving.
     */
    ArrayList<LocationEntity> latlngList;

    LocationEntity temp;
    private TextToSpeech tts;
    private int position;
    private ArrayList<Songs> rawSongs;

    /**
     * The first list holds points of the first lap, and its element 0 is the lap's start point.
     * The second holds points since the last counted lap.
     */
    private ArrayList<LocationEntity> latlngroundlist, latlngrounnextround;
    private int roundcount = 0;
    /**
     * Becomes true once a second point lies 5 m or more from the start, so a lap only counts after
     * the runner has left the start area.
     */
    Boolean isOutFirstRange = false;
    /**
     * Total tracked distance at the moment the first lap closed, used as the expected length of
     * each later lap.
     */
    private float oneRounddis;
    private int totalround;
    LocationEntity currentLocation;

    public static synchronized TrackingMainFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        instance = this;
        tts = new TextToSpeech(mContext, this);
    }

    /**
     * Running sum and count of current-pace samples. Each initInfoValues call with enough points
     * adds one sample, whether it comes from the timer or from a location.
     */
    double totalpace = 0;
    double totalcount = 0d;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trackerrunnew_run, container, false);
        locationDB = new LocationStorageImp(mContext);
        latlngrounnextround = new ArrayList<>();
        latlngroundlist = new ArrayList<>();
        latlngList = new ArrayList<>();
        sharedData = new AppSharedData(mContext);
        initView(view);
        initTimeElapsed();
        getAllTrackedLocation(locationDB.getAllLocation());
        // Only when the launching intent carries a song list are the list and position restored
        // and shown. The play icon is set to pause to show music as playing.
        if (((Activity) mContext).getIntent().getParcelableArrayListExtra("songlist") != null) {
            position = ((Activity) mContext).getIntent().getIntExtra("position", 0);
            rawSongs = ((Activity) mContext).getIntent().getParcelableArrayListExtra("songlist");
            iv_play.setImageResource(R.drawable.runmusic_pause_run);
            tv_select.setText(rawSongs.get(position).getSongName());
            // Album art is shown only for songs with an album id. A song without one keeps the
            // icon already set in initView.
            if (rawSongs.get(position).getAlbumId() != null)
                if (getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())) != null)
                    ivMusicIcon.setImageBitmap(getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())));
                else
                    ivMusicIcon.setImageResource(R.drawable.album_placeholder);
        }
        return view;
    }

    /**
     * Binds the views and attaches this fragment as click listener to the four music controls,
     * which onLock and onUnlock later detach and reattach.
     */
    private void initView(View v) {
        tvTime = (TextView) v.findViewById(R.id.tvTime);
        tvDistance = (TextView) v.findViewById(R.id.tvDistance);
        tvCalories = (TextView) v.findViewById(R.id.tvCalories);
        tvCurrentPace = (TextView) v.findViewById(R.id.tvCurrentPace);
        tvAvgPace = (TextView) v.findViewById(R.id.tvAvgPace);
//        music dashbaord
        tv_select = (TextView) v.findViewById(R.id.tv_select);


        ivMusicIcon = (ImageView) v.findViewById(R.id.ivMusicIcon);
        tvDistanceUnit = (TextView) v.findViewById(R.id.tvDistanceUnit);
        iv_previous = (ImageView) v.findViewById(R.id.iv_previous);
        iv_play = (ImageView) v.findViewById(R.id.iv_play);
        iv_next = (ImageView) v.findViewById(R.id.iv_next);
        ivSelectMusic = (ImageView) v.findViewById(R.id.ivSelectMusic);
        ivSelectMusic.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_previous.setOnClickListener(this);
        ivMusicIcon.setImageResource(R.drawable.album_placeholder);
    }

    /**
     * Appends the album id to the media store album-art URI and decodes the bitmap through a
     * read-only file descriptor. A missing descriptor or any exception leaves the result null, and
     * callers then show the placeholder.
     */
    public Bitmap getAlbumart(Long album_id) {
        Bitmap bm = null;
        try {
            final Uri sArtworkUri = Uri
                    .parse("content://media/external/audio/albumart");

            Uri uri = ContentUris.withAppendedId(sArtworkUri, album_id);
            ParcelFileDescriptor pfd = mContext.getContentResolver()
                    .openFileDescriptor(uri, "r");

            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();
                bm = BitmapFactory.decodeFileDescriptor(fd);
                pfd.close();
            }
        } catch (Exception e) {
        }
        return bm;
    }

    /**
     * Reverses onLock: the listeners are reattached and the controls return to full opacity.
     */
    public void onUnlock() {
        iv_next.setOnClickListener(this);
        ivSelectMusic.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_previous.setOnClickListener(this);
        iv_next.setAlpha(1F);
        ivSelectMusic.setAlpha(1F);
        iv_play.setAlpha(1F);
        iv_previous.setAlpha(1F);
    }

    /**
     * Rebuilds latlngList from stored points and, when there are any, restores the distance and
     * the announced kilometres. For example, a stored 3400 m sets announcedKm to 3, so the next
     * announcement comes at 4 km.
     */
    public void getAllTrackedLocation(ArrayList<LocationEntity> _locationList) {
        // The list is cleared rather than replaced so that the instance stays the same. The loop
        // below assumes the argument is non-null.
        if (latlngList != null) latlngList.clear();
        for (LocationEntity locationEntity : _locationList) {
            latlngList.add(locationEntity);
        }

        if (_locationList != null && _locationList.size() > 0) {
            temp = _locationList.get(0);
            getTotalDistanceTravelled(latlngList);
            announcedKm = (int) (totalDistanceTravelled / 1000);
        }
    }

    /**
     * With fewer than two points it returns 0 and leaves totalDistanceTravelled unchanged.
     * Otherwise it takes the distance total kept in AppSharedData, not a sum over the points.
     */
    private float getTotalDistanceTravelled(ArrayList<LocationEntity> points) {
        if (points == null || points.size() < 2) return 0.0f;
        totalDistanceTravelled = sharedData.getTotalDistanceTracked();

        return totalDistanceTravelled;
    }

    /**
     * The order matters: lap detection runs before the distance field is refreshed, so the
     * "distance not zero" check in setRoundinGPSTrackPath sees the previous value. Any exception
     * from this chain is swallowed, and the point may already have been added.
     */
    public void onNewLocation(final LocationEntity location) {
        if (location == null) return;
        try {
            latlngList.add(location);
            currentLocation = location;
            setRoundinGPSTrackPath(location);
            float distance = sharedData.getTotalDistanceTracked();
            totalDistanceTravelled = distance;
            initInfoValues();
        } catch (Exception e) {
        }

    }

    /**
     * Runs on the UI thread, once per timer tick and once per location.
     */
    private void initInfoValues() {
        tvTime.setText(AppUtils.getFormatedTime(totalTimeElapsed, true, true, true));
        float distance = totalDistanceTravelled;
        String distanceUnit = "m";
        // Only distances strictly above 1000 m switch to kilometres. For example, 1500 m shows 1.5
        // km, while exactly 1000 shows 1000 m.
        if (distance > 1000) {
            distance = distance / 1000;
            distanceUnit = "km";
        }
        if (distance == 0) {
            tvDistance.setText("0.00");
        } else {
            tvDistance.setText(AppUtils.formatString2Digit(distance + ""));
        }

        // announce every full kilometre; elapsed time is kept in seconds
        int kmCovered = (int) (totalDistanceTravelled / 1000);
        // Speaks once per newly reached whole kilometre, with the minutes from integer division.
        // For example, at 2050 m and 725 s with announcedKm 1, it says 2 kilometres in 12 minutes.
        // QUEUE_FLUSH drops any speech still queued.
        if (kmCovered > announcedKm) {
            announcedKm = kmCovered;
            tts.speak("You have covered " + kmCovered + " kilometres in " + (totalTimeElapsed / 60) + " minutes ", TextToSpeech.QUEUE_FLUSH, null);
        }
        tvDistanceUnit.setText(distanceUnit);
        int calorieBurned = ((int) AppUtils.getCalories(UserDetailEntity.getWeight(), totalDistanceTravelled / 1000, mContext));
        tvCalories.setText(AppUtils.formatString2Digit(calorieBurned + ""));

        // Needs more than two points and a non-zero distance, which also keeps the pace division
        // below from dividing by zero.
        if (latlngList != null && latlngList.size() > 2 && totalDistanceTravelled > 0) {
            LocationEntity position1 = latlngList.get(latlngList.size() - 1);
            LocationEntity position2 = latlngList.get(latlngList.size() - 2);

            float[] distanceResult = new float[3];
            Location.distanceBetween(position1.getLatitude(), position1.getLongitude(), position2.getLatitude(), position2.getLongitude(), distanceResult);

            float distanceDiff = distanceResult[0];
            // pace in minutes per kilometre
            float pace = (totalTimeElapsed / 60F) / (totalDistanceTravelled / 1000);
            totalpace += pace;
            totalcount++;

            int paceInMinutes = (int) pace;
            int paceInSeconds = (int) ((pace * 60) % 60);
            String paceString = AppUtils.formatString2Digit(paceInMinutes + "") + "' " + AppUtils.formatString2Digit(String.valueOf(paceInSeconds)) + "\" ";
            tvCurrentPace.setText(paceString);

            // The average is the mean of all pace samples so far, not total time over distance.
            // Its fractional minutes are split into seconds the same way as the current pace.
            averagePaceSec = totalpace / totalcount;
            int averagePaceMinutes = (int) averagePaceSec;
            int averagePaceSecondsLeft = (int) ((averagePaceSec * 60.0) % 60.0);
            String averagePaceString = AppUtils.formatString2Digit(averagePaceMinutes + "") + "' " + AppUtils.formatString2Digit(averagePaceSecondsLeft + "") + "\" ";
            tvAvgPace.setText(averagePaceString);
        }
    }

    /**
     * Counts laps as returns to the first recorded point. Until the first lap, points are
     * collected and compared with that start. Once a lap exists, each point is checked against the
     * same start and against the expected lap length.
     */
    private void setRoundinGPSTrackPath(LocationEntity location) {
        // When distance has been tracked, the lap count is reloaded from AppSharedData, so the
        // shared value overrides the local count.
        if (totalDistanceTravelled != 0) {
            roundcount = sharedData.getTotalRound();
        }
        if (location == null) return;
        try {
            if (roundcount == 0) {
                latlngroundlist.add(location);
                float[] distanceResult = new float[3];
                Location.distanceBetween(latlngroundlist.get(latlngroundlist.size() - 1).getLatitude(),
                        latlngroundlist.get(latlngroundlist.size() - 1).getLongitude(),
                        latlngroundlist.get(0).getLatitude(),
                        latlngroundlist.get(0).getLongitude(), distanceResult);
                float distance = distanceResult[0];
                // back near the starting point after having left it: first round done
                if (latlngroundlist.size() > 1 && distance < 5) {
                    if (isOutFirstRange) {
                        latlngrounnextround.add(location);
                        oneRounddis = sharedData.getTotalDistanceTracked();
                        roundcount++;
                    }

                } else if (latlngroundlist.size() > 1 && !isOutFirstRange) {
                    isOutFirstRange = true;
                }
            } else {
                float[] distanceResult = new float[3];
                latlngrounnextround.add(location);

                Location.distanceBetween(latlngrounnextround.get(latlngrounnextround.size() - 1).getLatitude(), latlngrounnextround.get(latlngrounnextround.size() - 1).getLongitude(), latlngroundlist.get(0).getLatitude(), latlngroundlist.get(0).getLongitude(), distanceResult);
                float distance = distanceResult[0];
                float totalDistpostion = sharedData.getTotalDistanceTracked();
                // A later lap counts when the point is within 6 m of the original start and enough
                // distance has passed since the earlier laps. The list is then reset to hold only
                // this point.
                if (checkOneroundDistance(oneRounddis, totalDistpostion) && distance < 6) {
                    latlngrounnextround.clear();
                    latlngrounnextround.add(location);
                    roundcount++;
                }
            }

        } catch (Exception e) {
        }
        // Copied for checkOneroundDistance, which uses it on the next call as the number of laps
        // already covered.
        totalround = roundcount;
    }

    /**
     * Compares the lap length with the distance covered since the counted laps, both truncated to
     * whole metres, allowing 10 m of slack. For example, with a 400 m lap, 1 lap done and 790 m
     * total, 390 + 10 ≥ 400 passes, while 780 m total gives 380 + 10 < 400 and fails.
     */
    private boolean checkOneroundDistance(float oneRounddis, float totalDistpostion) {
        int one = (int) oneRounddis;
        int all = (int) (totalDistpostion - (totalround * oneRounddis));
        return one <= (all + 10);
    }

    /**
     * Schedules a task at once and then every 1000 ms. While tracking is not paused, it computes
     * elapsed seconds from the shared start time minus the total paused milliseconds, then
     * refreshes the views on the UI thread. The null check lets both onCreateView and onResume
     * call it.
     */
    private void initTimeElapsed() {
        if (durationTimer == null) {
            durationTimer = new Timer();
            durationTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (!sharedData.isTrackingPaused()) {
                        long startTime = sharedData.getStartTime();
                        long timeElapsed = (System.currentTimeMillis() - startTime - sharedData.getTotalPausedDuration()) / 1000;
                        totalTimeElapsed = timeElapsed;
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initInfoValues();
                            }
                        });
                    }
                }
            }, 0, 1000);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The timer is cancelled and set to null so that onResume can schedule a new one.
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initTimeElapsed();
        // On returning to the fragment, music that is playing is paused and the play icon shown,
        // but only when the music-on flag is set.
        if (sharedData != null && sharedData.isMusicOn() && mediaPlayer != null && mediaPlayer.isPlaying()) {
            iv_play.setImageResource(R.drawable.runmusic_play_run);
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Stops and shuts down speech before the fragment goes, then cancels the timer and purges
        // its cancelled tasks.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            Log.d("tracker", "TTS Destroyed");
        }
        super.onDestroy();
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer.purge();
            durationTimer = null;
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivSelectMusic) {
            // Request code 100 is matched in onActivityResult to hand the chosen songs to
            // onSongsSelected.
            startActivityForResult(new Intent(mContext, MusicPlayer.class), 100);
        } else if (view.getId() == R.id.iv_play) {
            // Play and pause do nothing until a player exists, which only happens after songs have
            // been chosen. Starting playback also sets the music-on flag that onResume checks.
            if (mediaPlayer == null) return;
            if (mediaPlayer.isPlaying()) {
                iv_play.setImageResource(R.drawable.runmusic_play_run);
                mediaPlayer.pause();
            } else {
                sharedData.setMusicOn(true);
                iv_play.setImageResource(R.drawable.runmusic_pause_run);
                mediaPlayer.start();
            }

        } else if (view.getId() == R.id.iv_next) {
            if (mediaPlayer == null) return;
            mediaPlayer.stop();
            mediaPlayer.release();
            // Wraps forward. For example, position 4 of 5 songs becomes 0. MediaPlayer.create
            // returns null on failure, so start is guarded, but the labels still move to the new
            // song.
            position = (position + 1) % rawSongs.size();
            mediaPlayer = MediaPlayer.create(mContext,
                    Uri.parse(rawSongs.get(position).getSongPath()));
            if (mediaPlayer != null)
                mediaPlayer.start();
            iv_play.setImageResource(R.drawable.runmusic_pause_run);
            tv_select.setText(rawSongs.get(position).getSongName());
            if (rawSongs.get(position).getAlbumId() != null)
                if (getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())) != null)
                    ivMusicIcon.setImageBitmap(getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())));
                else
                    ivMusicIcon.setImageResource(R.drawable.album_placeholder);
        } else if (view.getId() == R.id.iv_previous) {
            if (mediaPlayer == null) return;
            mediaPlayer.stop();
            mediaPlayer.release();
            // Wraps backward. From 0, it goes to the last index.
            position = (position - 1) < 0 ? rawSongs.size() - 1 : position - 1;
            mediaPlayer = MediaPlayer.create(mContext,
                    Uri.parse(rawSongs.get(position).getSongPath()));
            if (mediaPlayer != null)
                mediaPlayer.start();
            iv_play.setImageResource(R.drawable.runmusic_pause_run);
            tv_select.setText(rawSongs.get(position).getSongName());
            if (rawSongs.get(position).getAlbumId() != null)
                if (getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())) != null)
                    ivMusicIcon.setImageBitmap(getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())));
                else
                    ivMusicIcon.setImageResource(R.drawable.album_placeholder);
        }
    }

    /**
     * Replaces the song list and index with the picker's "songs" and "pos" extras, releases any
     * current player, and starts the chosen song. The IllegalStateException catch covers stopping
     * a player in a state where stop is not allowed.
     */
    private void onSongsSelected(Intent data) {
        if (data == null) return;
        System.out.println("Data here is == " + data);
        Bundle extras = data.getExtras();
        /**
         * Getting
         * - Selection
         * - Songs
         * from playlist
         */
        rawSongs = data.getParcelableArrayListExtra("songs");
        /* This will receive the selected music index
         * position from selected array */
        position = extras.getInt("pos", 0);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
            }
        }
        mediaPlayer = MediaPlayer.create(mContext,
                Uri.parse(rawSongs.get(position).getSongPath()
                        .toString()));
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (mediaPlayer != null) {
            // Both branches release the finished player before playNextSong replaces it. The
            // shuffle branch picks a random position; the other advances it, wrapping at the end.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (sharedData.isMusicShuffle()) {
                        getShufflePosition();
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        playNextSong();
                    } else {
                        position = (position + 1) % rawSongs.size();
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        playNextSong();
                    }
                }
            });
            iv_play.setImageResource(R.drawable.runmusic_pause_run);
            tv_select.setText(rawSongs.get(position).getSongName());
            if (rawSongs.get(position).getAlbumId() != null)
                if (getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())) != null)
                    ivMusicIcon.setImageBitmap(getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())));
                else
                    ivMusicIcon.setImageResource(R.drawable.album_placeholder);
        }
    }

    /**
     * Stores a random value from 1 to the list size in position. When the value equals the size,
     * playNextSong turns it into 0.
     */
    private int getShufflePosition() {
        Random mRandomGenerator = new Random();
        int targetPosition = mRandomGenerator.nextInt(rawSongs.size()) + 1;
        return this.position = targetPosition;
    }

    /**
     * Gives other classes access to the shared static player, which may be null.
     */
    public MediaPlayer mediaPlayer() {
        if (mediaPlayer != null) {
            return mediaPlayer;
        }
        return null;
    }

    /**
     * Replaces the static player field with a new player for the current position. Unlike next and
     * previous, it leaves the new player without a completion listener.
     */
    private void playNextSong() {
        // A position past the last index restarts at 0.
        if (position >= rawSongs.size())
            position = 0;
        mediaPlayer = MediaPlayer.create(mContext, Uri.parse(rawSongs.get(position).getSongPath()));
        if (mediaPlayer != null)
            mediaPlayer.start();
        iv_play.setImageResource(R.drawable.music_pause_run);
        tv_select.setText(rawSongs.get(position).getSongName());
        if (rawSongs.get(position).getAlbumId() != null)
            if (getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())) != null)
                ivMusicIcon.setImageBitmap(getAlbumart(Long.parseLong(rawSongs.get(position).getAlbumId())));
            else
                ivMusicIcon.setImageResource(R.drawable.album_placeholder);
    }

    /**
     * Walks the directory tree depth first and collects files whose names end exactly with ".mp3",
     * ".EXT" or ".wav", with case mattering. A directory that cannot be listed adds nothing.
     */
    public ArrayList<File> findAllSongs(File root) {

        File[] files = root.listFiles();
        ArrayList<File> songslist = new ArrayList<>();
        if (files != null) {
            for (File singlefile : files) {
                if (singlefile.isDirectory()) {
                    songslist.addAll(findAllSongs(singlefile));
                } else {
                    if (singlefile.getName().endsWith(".mp3") || singlefile.getName().endsWith(".EXT") || singlefile.getName().endsWith(".wav")) {
                        songslist.add(singlefile);
                    }
                }
            }
        }
        return songslist;
    }

    /**
     * Resume the tracking service
     */
    public void onTrackingResume() {
        ((TrackingActivityNew) mContext).bindStepService();
        // Unpausing here is what lets the timer task count time again.
        sharedData.setTrackingPaused(false);
        long pausedTime = sharedData.getLastPausedTime();
        if (pausedTime != 0) {
            // Adds the length of this pause to the stored total. For example, paused at 1,000,000
            // ms, resumed at 1,030,000 ms with 5,000 already stored gives 35,000. Resetting the
            // pause time to 0 keeps a second resume from adding it again.
            long totalPausedDuration = (System.currentTimeMillis() - pausedTime) + sharedData.getTotalPausedDuration();
            sharedData.setTotalPausedDuration(totalPausedDuration);
            sharedData.setLastPausedTime(0);
        }
    }

    /**
     * Detaches the music control listeners and dims the controls to 30% opacity, so they cannot be
     * used until onUnlock.
     */
    public void onLock() {
        iv_next.setOnClickListener(null);
        ivSelectMusic.setOnClickListener(null);
        iv_play.setOnClickListener(null);
        iv_previous.setOnClickListener(null);
        iv_next.setAlpha(0.3F);
        ivSelectMusic.setAlpha(0.3F);
        iv_play.setAlpha(0.3F);
        iv_previous.setAlpha(0.3F);
    }

    /**
     * The paused flag stops the timer from advancing elapsed time, and the stored timestamp is
     * what onTrackingResume later subtracts.
     */
    public void onTrackingPause() {
        sharedData.setTrackingPaused(true);
        ((TrackingActivityNew) mContext).unbindStepService();
        if (sharedData != null) {
            sharedData.setLastPausedTime(System.currentTimeMillis());
        }
    }

    /**
     * Decodes Base64 text to bytes and then to a bitmap. Malformed Base64 returns null, and
     * BitmapFactory also returns null for bytes it cannot decode.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 100 that carries data is handled, whether or not it is RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            onSongsSelected(data);
        } else if (requestCode == 100
                && data != null) {
            onSongsSelected(data);
        }

    }

    /**
     * With fewer than two points, nothing is saved. The stored locations are cleared, the pause
     * state is reset for the next run, and null is returned.
     */
    public TrackerEntity saveTrackingData() {
        if (latlngList == null || latlngList.size() < 2) {
            Utils.showToast(mContext, "No route to save");

            if (locationDB != null) {
                locationDB.clearAllLocation();
            }

            // reset values
            sharedData.setLastPausedTime(0);
            sharedData.setTotalPausedDuration(0);
            sharedData.setTrackingPaused(false);

            return null;
        }
        TrackerEntity tracker = new TrackerEntity();
        tracker.setStartTime(latlngList.get(0).getTime());
        // The end time is in seconds, while the start time is whatever unit LocationEntity.getTime
        // holds.
        tracker.setEndTime(System.currentTimeMillis() / 1000);
        tracker.setDistanceCovered(totalDistanceTravelled);
        tracker.setAveragepaceValue(String.valueOf(averagePaceSec));
        float calorieBurned = Utils.getCalories(UserDetailEntity.getWeight(), tracker.getDistanceCovered() / 1000, mContext);
        tracker.setDuration(totalTimeElapsed);
        tracker.setCalories(calorieBurned);
        JSONArray array = new JSONArray();
        // Each point is stored as the JSON object parsed from its toString text. Points whose text
        // does not parse are skipped, and the stack trace is printed.
        for (LocationEntity entity : latlngList) {
            try {
                JSONObject obj = new JSONObject(entity.toString());
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        tracker.setLocationList(String.valueOf(array));
        return tracker;
    }

    /**
     * Required by TextToSpeech.OnInitListener. The init status is not checked before speak is
     * called.
     */
    @Override
    public void onInit(int i) {
    }
}
