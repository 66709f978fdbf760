/*
 * Draws one day of heart-rate readings as a line chart inside a fragment, using two bitmaps of the
 * same size: one for the coloured background bands and one for the plotted line. When the
 * arguments hold a date_ value other than "today", onCreateView loads that day's heart records.
 * insertData then sorts them by time, maps each to a canvas point from its minute of day and its
 * reading, and draws a segment with red dots between each pair of neighbours. initView must run
 * before any drawing, because it creates both bitmaps and sets canvaswidth, which the x mapping
 * divides. onResume attaches the bitmaps to their ImageViews and paints the three bands each time
 * it runs.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.heart.DumySupportClass;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.graphnew.Graphpoints;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GraphLineFrag extends Fragment {

    /**
     * chartback displays the band bitmap and graph displays graphbitmap, which receives the line
     * segments.
     */
    ImageView chartback,graph;
    Bitmap bitmap;
    Bitmap graphbitmap;
    /**
     * x1 to x8 are eight axis labels, filled in index order by setxAxisData.
     */
    TextView x1;
    TextView x2;
    TextView x3;
    TextView x4;
    TextView x5;
    TextView x6;
    TextView x7;
    TextView x8;
    /**
     * Replaced by a new Paint on every addRect and drawline call, so it carries no settings from
     * one draw to the next.
     */
    Paint paint;

    ArrayList<Graphpoints> graphpoints; //how many graph wants to plot
    /**
     * Set once in initView to 410 by 175 pixels; the band edges, the gradient span and both point
     * mappings scale against these two values.
     */
    int canvaswidth,canvasheight;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.heart_custom_chart, container, false);
        System.out.println("DashBoardHeartFragment.initView check caal>>> 3");

        initView(view);
        graphpoints = new ArrayList<>();

        if (getArguments() != null) {
            // When arguments are present, date_ must be among them, because equalsIgnoreCase is
            // called on it directly.
            final String date_ = (String) getArguments().getSerializable("date_");
            if (!date_.equalsIgnoreCase("today")) {
                // For any day other than today, the "date" argument must hold the Calendar for the
                // day to plot.
                final Calendar calendar = (Calendar) getArguments().getSerializable("date");
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // Calendar.MONTH counts from zero, so one is added before the month is passed on;
                // the device name comes from preferences under the key shown.
                final List<BandHeartEntity> hearts = ViewData.getHeartDetail(calendar.getTimeInMillis(), getActivity(), PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME"), year, 1 + month, day);
                // The chart is drawn only when records exist, so an empty or null result leaves
                // the line bitmap blank.
                if(hearts!=null && hearts.size()>0){
                    insertData(hearts);
                }

                // The click opens the daily detail screen and passes the same date_ and date
                // extras; it does nothing when hearts is null.
                view.findViewById(R.id.main_heart_).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hearts != null) {
                            System.out.println("HeartGraphData.onClick check value>>>>>>>>>>>>>>>>www>>>>" + calendar.get(Calendar.DAY_OF_MONTH));
                            Intent intent = new Intent(getActivity(), HeartDetailDaily.class);
                            DumySupportClass dumySupportClass = new DumySupportClass();
                            dumySupportClass.hearts = hearts;
                            intent.putExtra("date_", date_);
                            intent.putExtra("date", calendar);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

        return view;
    }

    private void initView(View view) {
        System.out.println("DashBoardHeartFragment.initView check caal>>> 4");
        chartback = (ImageView) view.findViewById(R.id.chartback);
        graph = (ImageView) view.findViewById(R.id.graph);

        x1 = (TextView) view.findViewById(R.id.x1);
        x2 = (TextView) view.findViewById(R.id.x2);
        x3 = (TextView) view.findViewById(R.id.x3);
        x4 = (TextView) view.findViewById(R.id.x4);
        x5 = (TextView) view.findViewById(R.id.x5);
        x6 = (TextView) view.findViewById(R.id.x6);
        x7 = (TextView) view.findViewById(R.id.x7);
        x8 = (TextView) view.findViewById(R.id.x8);

        DisplayMetrics displayMetrics =getResources().getDisplayMetrics();

        int graphheight = (int) (getResources().getDimensionPixelOffset(R.dimen.grapheight_new) / displayMetrics.density);
        System.out.println("GraphLineFrag.initView check "+graphheight);
        System.out.println("GraphLineFrag.drawline check valuew >>> graphbitmap init"+graphbitmap);
        // The canvas size is fixed in pixels, whatever the screen density: 170 + 5 = 175 high and
        // 400 + 10 = 410 wide.
        canvasheight=170+5;
        canvaswidth=400+10;
        bitmap = Bitmap.createBitmap(canvaswidth, canvasheight, Bitmap.Config.ARGB_8888);
        graphbitmap = Bitmap.createBitmap(canvaswidth, canvasheight, Bitmap.Config.ARGB_8888);

    }

    @Override
    public void onResume() {
        super.onResume();
        chartback.setImageBitmap(bitmap);
        graph.setImageBitmap(graphbitmap);
        // The top band ends at 37.5% of 175 (65.625 px) and fades from white to pink; the middle
        // band is solid green down to 62.5% (109.375 px); the bottom band fades to white.
        addRect(bitmap,"#ffffff","#ECBAC0",0,0,canvaswidth,canvasheight*0.375f,true);
        addRect(bitmap,"#A7D3B9","#A7D3B9",0,canvasheight*0.375f,canvaswidth,canvasheight*0.625f,false);
        addRect(bitmap,"#ECE3D1","#ffffff",0,canvasheight*0.625f,canvaswidth,canvasheight,true);
    }

    /**
     * Splits a minute count into hours and minutes, so 125 becomes 2 and 5 and formats as "02:05".
     */
    private String convertIntMinutesIntoTimeString(int minutes){
        long hours = TimeUnit.MINUTES.toHours(minutes);
        minutes = (int) (minutes - TimeUnit.HOURS.toMinutes(hours));
        return String.format("%02d:%02d",hours,minutes);
    }

    public void insertData(List<BandHeartEntity> heartEntities) {
        clearpreviousData();
        // Sorts the caller's list in place, in ascending order of heartDate read as a long, so
        // each segment joins readings that are next to each other in time.
        Collections.sort(heartEntities, new Comparator<BandHeartEntity>() {
            @Override
            public int compare(BandHeartEntity dateEntity1, BandHeartEntity dateEntity2) {
                return Long.valueOf(dateEntity1.getHeartDate()).compareTo(Long.valueOf(dateEntity2.getHeartDate()));
            }
        });

        graphpoints = new ArrayList<>();
            int x_axis;
            for (int i = 0; i < heartEntities.size(); i++) {
                MyLogger.println("x_axis="+convertIntMinutesIntoTimeString(i)+"=="+"y_axis="+String.valueOf(heartEntities.get(i)));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.parseLong(heartEntities.get(i).getHeartDate()));

                // minutes since midnight
                x_axis = calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE);

                // For example, 13:30 gives 810 minutes and x = 410 / 1440 * 810 ≈ 230.6; a reading
                // of 80 gives y = (160 - 80) * 1.09375 = 87.5.
                graphpoints.add(new Graphpoints(getxAxixPoint1(x_axis), getyAxisPoint(String.valueOf(heartEntities.get(i).getHeartData()))));
                System.out.println("WristMainItemListFragmentLatest.insertData check value >>>> getHeartData >>>inner" + heartEntities.get(i).getHeartDate() + "\t\t" + heartEntities.get(i).getHeartData() + "\t\t" + x_axis);
            }

        showData();
    }

    /**
     * Clears the list in place but leaves graphbitmap as it is, so lines already drawn stay
     * visible.
     */
    public void clearpreviousData() {
        if (graphpoints != null) {
            graphpoints.clear();
        }
    }

    /**
     * Paints onto the given bitmap without clearing it, because drawColor with TRANSPARENT in the
     * default blend mode leaves existing pixels unchanged; each band adds to what is already
     * there.
     */
    private void addRect(Bitmap bitmap,String color,String color2,float minx, float miny, float maxx, float maxy,boolean isGradient) {

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor(color));
        if(isGradient){
            // The gradient spans y 0 to canvasheight/2, which is 87 after integer division, and
            // then repeats. The bottom band, starting at 109.375, therefore picks up the pattern
            // 22.375 px into its second repeat.
            paint.setShader(
                    new LinearGradient(0,0,0,canvasheight/2, Color.parseColor(color), Color.parseColor(color2), Shader.TileMode.REPEAT));

        }
        paint.setAntiAlias(true);
        System.out.println("ChartActivity.addRect he "+canvas.getHeight());
        canvas.drawRect(minx, miny, maxx, maxy, paint);
    }

    private void setGraphData(ArrayList<Graphpoints> graphpoints) {
        // Skips drawing once the fragment has been detached from its activity.
        if (isDetached()) return;
        // A list of n points draws n - 1 segments, so an empty list or a single point draws
        // nothing, not even a dot.
        for (int i = 0; i < graphpoints.size(); i++) {
            if(graphpoints.size()-1>i) {
                Graphpoints graphpoints1 = graphpoints.get(i);
                Graphpoints graphpoints2 = graphpoints.get(i + 1);
                drawline(graphpoints1.xPoint, graphpoints1.yPoint, graphpoints2.xPoint, graphpoints2.yPoint);
            }
        }

    }


    public void showData() {

        setGraphData(graphpoints);
    }
    /**
     * The arguments are the start x and y, then the end x and y. Each call draws on top of
     * graphbitmap, and every inner point gets a dot from two neighbouring segments.
     */
    private void drawline(float first,float first2, float second,float second2) {
        System.out.println("GraphLineFrag.drawline check valuew >>> graphbitmap"+graphbitmap);
        Canvas canvas = new Canvas(graphbitmap);
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.header_color));
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);

        System.out.println("ChartActivity.addRect he "+canvas.getHeight());
        canvas.drawLine(first,first2,second,second2,paint);

        Paint paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(Color.RED);
        paint1.setAntiAlias(true);

        canvas.drawCircle(first,first2,3f,paint1);
        canvas.drawCircle(second,second2,3f,paint1);
        System.out.println("ChartActivity.drawline"+first+" "+first2 +" "+second+" "+second2);
    }

    /**
     * The list needs at least eight entries, because indexes 0 to 7 are read without a size check;
     * a null or "NA" entry leaves that label's text unchanged.
     */
    public void setxAxisData(ArrayList<String> xAxisArray) {

        if(isValid(xAxisArray.get(0))){
            x1.setText(xAxisArray.get(0));
        }
        if(isValid(xAxisArray.get(1))){
            x2.setText(xAxisArray.get(1));
        }
        if(isValid(xAxisArray.get(2))){
            x3.setText(xAxisArray.get(2));
        }
        if(isValid(xAxisArray.get(3))){
            x4.setText(xAxisArray.get(3));
        }
        if(isValid(xAxisArray.get(4))){
            x5.setText(xAxisArray.get(4));
        }
        if(isValid(xAxisArray.get(5))){
            x6.setText(xAxisArray.get(5));
        }
        if(isValid(xAxisArray.get(6))){
            x7.setText(xAxisArray.get(6));
        }
        if(isValid(xAxisArray.get(7))){
            x8.setText(xAxisArray.get(7));
        }

    }

    /**
     * Rejects null and "NA" in any letter case; every other string counts as valid, including
     * non-numeric ones.
     */
    private boolean isValid(String s) {
        if(s!=null && !s.equalsIgnoreCase("NA")){
            return true;
        }
        return false;
    }

    // maps minutes of the day (0..1440) onto the canvas width
    private float getxAxixPoint1(int s) {
        // Minute 1440 maps to x = 410, the right edge; the logged factor 0.2847222 equals 410 /
        // 1440.
        float minutes = s;
        System.out.println("ChartActivity.getxAxixPoint valid"+0.2847222f * minutes);
        return canvaswidth / 1440.0f * minutes;
    }
    private float getxAxixPoint(String s) {
        // Takes the hours from before the last colon and the minutes from the first colon onward,
        // with colons removed, so "08:30" gives 510 minutes and x ≈ 145.2.
        float valid = Integer.parseInt(s.substring(0, s.lastIndexOf(":"))) * 60.0f + Integer.parseInt(s.substring(s.indexOf(":"), s.length()).replace(":", ""));
        System.out.println("ChartActivity.getxAxixPoint valid"+0.2847222f * valid);
        return canvaswidth / 1440.0f * valid;
    }

    private float getyAxisPoint(String s) {
        if(isValid(s)) {
            // Inverts the y axis: 160 bpm maps to y = 0 at the top, and 0 bpm maps to 160 *
            // 1.09375 = 175 at the bottom; readings above 160 fall above the canvas. A valid
            // string that is not numeric makes Float.valueOf throw.
            float valid = 160-Float.valueOf(s);
            float point = valid * 1.09375f;
            System.out.println("ChartActivity.getyAxisPoint valid"+point);
            return point;
        }else{
            System.out.println("ChartActivity.getyAxisPoint notvalid 0");
            // An invalid reading is placed at y = 0, the top edge, and is still connected into the
            // line.
            return 0;
        }
    }
}
