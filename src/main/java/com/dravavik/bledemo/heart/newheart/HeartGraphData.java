/*
 * Draws a three-hour heart-rate chart into two fixed 410×175 bitmaps and shows the latest reading.
 * onCreate reads the "date" and "date_" arguments. onCreateView sets up the views and bitmaps,
 * then calls readGraphData, which loads the day's readings through ViewData.getHeartDetail, sorts
 * them by timestamp, keeps those from the last 180 minutes of the current clock time and joins
 * consecutive points with lines on graphbitmap. onResume paints three background bands into
 * bitmap; each bitmap is shown in its own ImageView. Clicking the card opens HeartDetailDaily with
 * the same date arguments.
 */
package com.dravavik.bledemo.heart.newheart;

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
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.heart.DumySupportClass;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.HeartDetailDaily;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.graphnew.Graphpoints;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evmero.protocol.listener.base.IBleWriteResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HeartGraphData extends Fragment {

    private TextView heart_timestamp;
    private Calendar calendar;
    /**
     * Readings for the selected day, loaded in setHeartData; while null, clicking the card does
     * nothing.
     */
    private List<BandHeartEntity> hearts;
    private int watchDataDay = 3;
    private WriteResponse writeResponse = new WriteResponse();
    private TextView tvheartrate;

    ImageView chartback,graph;
    /**
     * bitmap holds the background bands and graphbitmap holds the plotted lines; the two are
     * layered in separate ImageViews.
     */
    Bitmap bitmap,graphbitmap;
    int canvasheight;
    int canvaswidth;
    Paint paint;
    /**
     * Points in bitmap pixel coordinates, in timestamp order after sorting.
     */
    ArrayList<Graphpoints> graphpoints;
    AppSharedData appSharedData;
    TextView x1,x2,x3,x4,x5,x6,x7,x8;
    String date_;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSharedData=new AppSharedData(getActivity());
        calendar = (Calendar) getArguments().getSerializable("date");
        date_=(String)getArguments().getSerializable("date_");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.heart_custom_chartdeshboard, container, false);

        heart_timestamp = (TextView) view.findViewById(R.id.heart_timestamp);
        tvheartrate = (TextView) view.findViewById(R.id.tvheartrate);
        view.findViewById(R.id.main_heart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hearts != null) {
                    System.out.println("HeartGraphData.onClick check value>>>>>>>>>>>>>>>>www>>>>" +calendar.get(Calendar.DATE));
                    // The intent carries only the date_ and date extras.
                    Intent detailIntent = new Intent(getActivity(), HeartDetailDaily.class);
                    DumySupportClass detailDaily = new DumySupportClass();
                    detailDaily.hearts = hearts;

                    detailIntent.putExtra("date_", date_);
                    detailIntent.putExtra("date", calendar);
                    startActivity(detailIntent);
                }
            }
        });
        // Any failure during setup or loading is printed, and the view is returned partly filled.
        try {
            initView(view);
            // Must be created before readGraphData, because setHeartData calls clearpreviousData,
            // which clears this list before the later null check.
            graphpoints=new ArrayList<>();
            readGraphData();
        }catch (Exception e){
            e.printStackTrace();
            System.out.println("HeartGraphData.onCreateView check exception "+e);

        }
        return view;

    }

    private void initView(View view) {
        MyLogger.println("Fragment" + ">>>>>>>>> "+"initView");
        chartback=(ImageView)view.findViewById(R.id.chartback);
        graph=(ImageView)view.findViewById(R.id.graph);
        x1=(TextView)view.findViewById(R.id.x1);
        x2=(TextView)view.findViewById(R.id.x2);
        x3=(TextView)view.findViewById(R.id.x3);


        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Axis labels are the current hour and the two before it. At hour 14 they read 12:00,
        // 13:00, 14:00. Hours 1 and 2 wrap back to 24:00 and 23:00.
        if (hours==0) {
             x3.setText("24:00");
             x2.setText("23:00");
             x1.setText("22:00");
        } else if (hours == 1) {
            x3.setText("1:00");
            x2.setText("24:00");
            x1.setText("23:00");


        }else if (hours == 2) {
            x3.setText("2:00");
            x2.setText("1:00");
            x1.setText("24:00");


        } else {
            x3.setText(hours + ":00");
            x2.setText((hours - 1) + ":00");
            x1.setText((hours - 2) + ":00");
        }
        // Fixed pixel size regardless of screen; the x and y mappings and the band edges all
        // assume 410 by 175.
        canvasheight=175;
        canvaswidth=410;
        bitmap= Bitmap.createBitmap(canvaswidth,canvasheight, Bitmap.Config.ARGB_8888);
        graphbitmap= Bitmap.createBitmap(canvaswidth,canvasheight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Also called directly by DashBoardHeartFragment. The band edges map to heart rates through
     * getyAxisPoint: y 65.625 is 100 bpm and y 109.375 (175/1.60) is 60 bpm, so the three bands
     * cover above 100, 60 to 100, and below 60. Opaque fills overwrite earlier paint, so repeating
     * this is harmless.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(chartback!=null)
        chartback.setImageBitmap(bitmap);
        if(graph!=null)
        graph.setImageBitmap(graphbitmap);
        addRect(bitmap,"#ffffff", "#ECBAC0", 0, 0, canvaswidth, 65.625f, true);
        addRect(bitmap,"#A7D3B9", "#A7D3B9", 0, 65.625f, canvaswidth, 175f/1.60f, false);
        addRect(bitmap,"#ECE3D1", "#ffffff", 0, 175f/1.60f, canvaswidth, canvasheight,true);
    }

    public void setHeartData() {
        clearpreviousData();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);



        // Calendar.MONTH is zero-based, hence month+1.
        hearts = ViewData.getHeartDetail(calendar.getTimeInMillis(), getActivity(),
                PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME"),year,month+1,day);

        // The plotting window uses the current clock time, not the argument calendar.
        Calendar calendarchangetime=Calendar.getInstance();
        calendarchangetime.setTimeInMillis(System.currentTimeMillis());

if(graphpoints==null){
    graphpoints=new ArrayList<>();
}

        Calendar calendarcurrent=Calendar.getInstance();

        // When no shared value is stored, the last check comes from the last element of hearts as
        // the DAO returned it, since sorting happens only below. Otherwise it comes from the
        // stored "<rate>_<millis>" string.
        if (appSharedData.getHeartRate().equalsIgnoreCase("")) {
            if (hearts!= null && hearts.size()>0) {
                calendarcurrent.setTimeInMillis(Long.valueOf(hearts.get((hearts.size()-1)).getHeartDate()));
                long hh = calendarcurrent.get(Calendar.HOUR_OF_DAY);
                long mm = calendarcurrent.get(Calendar.MINUTE);
                // Minutes are zero-padded and hours are not: 9:05 shows as "9 : 05".
                String mmm = mm < 10 ? "0" + mm : mm + "";
                heart_timestamp.setText("Last check " + hh+" : "+mmm);
                tvheartrate.setText(hearts.get((hearts.size() - 1)).getHeartData()+" bpm");

            }
        }else {
            System.out.println("HeartGraphData.onCreateView check value >>>>>>>>>>>>>>>>>> last timesss");
           String[] lastcheckvalue=appSharedData.getHeartRate().split("_");
           // split never returns null; the length check covers a stored value that contains no
           // "_".
           if(lastcheckvalue!=null && lastcheckvalue.length>1) {
               calendarcurrent.setTimeInMillis(Long.valueOf(lastcheckvalue[1]));
               long hh = calendarcurrent.get(Calendar.HOUR_OF_DAY);
               long mm = calendarcurrent.get(Calendar.MINUTE);
               String mmm = mm < 10 ? "0" + mm : mm + "";
               heart_timestamp.setText("Last check " + hh + " : " + mmm);
               tvheartrate.setText(lastcheckvalue[0]+" bpm");
           }
        }

        if (hearts != null) {
            System.out.println("HeartGraphData.setHeartData check value >>>>>>>>>>>>>>>>>>ww12");

            System.out.println("10021 HeartGraphData.setHeartData check heart value>>>> before"+hearts.toString());
            // Sorts by heartDate parsed as epoch milliseconds, oldest first; a non-numeric date
            // throws NumberFormatException, which onCreateView catches.
            Collections.sort(hearts, new Comparator<BandHeartEntity>(){
                @Override
                public int compare(BandHeartEntity o1, BandHeartEntity o2) {
                    Long date1=Long.valueOf(o1.getHeartDate());
                    Long date2=Long.valueOf(o2.getHeartDate());
                    return date1.compareTo(date2);
                }
            });
            System.out.println("10021 HeartGraphData.setHeartData check heart value>>>> after"+hearts.toString());

            System.out.println("HeartGraphData.setHeartData check value >>>>>>>>>>>>>>>>>>ww1");


            // Only readings from the last 180 minutes are plotted
            for (int i = 0; i < hearts.size(); i++) {
                System.out.println("HeartGraphData.setHeartData check value >>>>>>>>>>>>>>>>>>ww3");
                // Start of the window in minutes since midnight: at 14:30 this is 870 − 180 = 690.
                int date_stamp = calendarchangetime.get(Calendar.HOUR_OF_DAY) * 60 +calendarchangetime.get(Calendar.MINUTE)-180;
                Calendar calendarchange=Calendar.getInstance();
                calendarchange.setTimeInMillis(Long.parseLong(hearts.get(i).getHeartDate()));
                // A reading at 12:00 gives 720, which falls inside 690–870, so j = 30 and x =
                // 410/180 × 30 ≈ 68.3. Only minute-of-day is compared, so before 03:00 the window
                // does not reach back into the previous day: at 01:00 it covers 00:00–01:00, which
                // maps to j from 120 to 180.
                int loop_stamp = calendarchange.get(Calendar.HOUR_OF_DAY) * 60 +calendarchange.get(Calendar.MINUTE);
                System.out.println("WristMainItemListFragmentLatest.insertData check value aaaaaaaaaaaaaarrrrrrrrr >>>>>>>>>> " + date_stamp + "\t\t" + loop_stamp + "\t\t" + (loop_stamp >= date_stamp) + "\t\t" + (loop_stamp <= date_stamp + 180));
                if (loop_stamp >= date_stamp && loop_stamp <= date_stamp+180) {
                    System.out.println("HeartGraphData.setHeartData check value >>>>>>>>>>>>>>>>>>ww4");

                    int j=loop_stamp-date_stamp;
                    System.out.println("WristMainItemListFragmentLatest.insertData check value >>>> getHeartData " + hearts.get(i).getHeartData() + "\t\t" + j +
                            "\t\t" + hearts.get(i).getHeartDate() + "\t\t" + day + "\t\t" + month);
                    graphpoints.add(new Graphpoints(getxAxixPoint1(j),getyAxisPoint(String.valueOf(hearts.get(i).getHeartData()))));

                }

            }

            showData();
        }

    }
    /**
     * About 2.278 px per minute, so j = 180 reaches the right edge at 410.
     */
    private float getxAxixPoint1(int i){
        System.out.println("ChartActivity.getxAxixPoint valid"+(2.2777777f*i));
         return canvaswidth/180.0f*i;
    }

    /**
     * Only the point list is emptied; graphbitmap keeps whatever was drawn on it earlier.
     */
    public void clearpreviousData(){
        graphpoints.clear();

    }

    private void addRect(Bitmap bitmap,String startcolor, String color, float xAxisPoint, float yAxisPoint, float xAxisPoint1, float yAxisPoint1, boolean isGradient) {
        Canvas canvas = new Canvas(bitmap);
        // drawColor uses SRC_OVER blending, so drawing transparent leaves the existing pixels as
        // they are.
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);

        paint.setColor(Color.parseColor(startcolor));
        if (isGradient)
            paint.setShader(new LinearGradient(0, 0, 0, canvasheight / 2, Color.parseColor(startcolor), Color.parseColor(color), Shader.TileMode.REPEAT));
        paint.setAntiAlias(true);
        canvas.drawRect(xAxisPoint, yAxisPoint, xAxisPoint1, yAxisPoint1, paint);
    }

    /**
     * Each point is joined to the next: n points give n−1 segments, and a single point draws
     * nothing.
     */
    private void setGraphData(ArrayList<Graphpoints> points) {
        for (int m = 0; m < points.size(); m++) {
            if (points.size() - 1 > m) {
                Graphpoints item = points.get(m);
                Graphpoints item2 = points.get(m + 1);
                drawline(item.xPoint, item.yPoint, item2.xPoint, item2.yPoint);
            }

        }
    }
    public void showData() {
        setGraphData(graphpoints);
    }
    /**
     * Draws a 1 px line in header_color with red 3 px dots at both ends; inner points are dotted
     * twice, once by each adjacent segment.
     */
    private void drawline(float xAxisPoint, float yAxisPoint, float xAxisPoint1, float yAxisPoint1) {
        Canvas canvas = new Canvas(graphbitmap);
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // getResources needs the fragment to be attached to an activity.
        paint.setColor(getResources().getColor(R.color.header_color));
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        System.out.println("ChartActivity.addRect he " + canvas.getHeight() );
       System.out.println("ChartActivity.drawline"+xAxisPoint+" "+yAxisPoint+" "+xAxisPoint1+" "+yAxisPoint1+"\t\t"+paint);
        canvas.drawLine(xAxisPoint, yAxisPoint, xAxisPoint1, yAxisPoint1, paint);

        Paint paint_insert=new Paint();
        paint_insert.setStyle(Paint.Style.FILL);
        paint_insert.setColor(Color.RED);
        paint_insert.setAntiAlias(true);
        canvas.drawCircle(xAxisPoint,yAxisPoint,3f,paint_insert);
        canvas.drawCircle(xAxisPoint1,yAxisPoint1,3f,paint_insert);

        System.out.println("ChartActivity.drawline second"+xAxisPoint+" "+yAxisPoint+" "+xAxisPoint1+" "+yAxisPoint1);
    }

    private boolean isValid(String value){
        boolean isValid=false;
        // Null and "NA" in any case are invalid; any other string is passed on to Float.valueOf.
        if(value!=null && !value.equalsIgnoreCase("NA")){
            isValid=true;
        }else{
            isValid=false;

        }

        return isValid;
    }

    /**
     * Maps 160 bpm to the top (y 0) and 0 bpm to the bottom (y 175) at 1.09375 px per bpm: 72 bpm
     * gives 88 × 1.09375 = 96.25. Values above 160 go negative and fall off the top, and an
     * invalid value is drawn at the top. A non-numeric string throws NumberFormatException.
     */
    private float getyAxisPoint(String value) {
        float yAxisPoint=0;
        if (isValid(value)) {
          yAxisPoint=   ((160-Float.valueOf(value))*(175/160f));
            System.out.println("ChartActivity.getyAxisPoint valid"+yAxisPoint);
        } else {
            yAxisPoint=   0f;
            System.out.println("ChartActivity.getyAxisPoint notvalid 0");
        }
        return yAxisPoint;
    }
    class WriteResponse implements IBleWriteResponse {
        @Override
        public void onResponse(int i) {
            System.out.println("WriteResponse.onResponse check response code >>>>>>>>> " + i);
        }
    }
    /**
     * Delegates to setHeartData, which needs graphpoints and the views to be set up first.
     */
    public void readGraphData() {
        setHeartData();

    }
    /**
     * Parses the timestamp as epoch milliseconds and formats it with Android's DateFormat pattern;
     * a non-numeric input throws NumberFormatException.
     */
    public String convertDate1(String timeStamp, String formate) {
        return DateFormat.format(formate, Long.parseLong(timeStamp)).toString();
    }

}
