package com.dravavik.bledemo.bp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * Display data on image view
 */

public class BPGraph {
    /**
     * bitmap holds the coloured bands and graphbitmap the lines. Both are canvaswidth by
     * canvasheight, and every draw call adds to what is already on them. paint is replaced by each
     * draw call.
     */
    Bitmap bitmap,graphbitmap;
    private float width;
    int canvaswidth, canvasheight,backcanvaswidth,backcanvasheight;
    String graphlinecolor;
    Paint paint ;

    /**
     * Map constructor to draw blood pressure graph
     * @param context //current activity context
     * @param width // total width to be draw
     * @param graphcontain // image view holding the graph lines
     * @param background // image view holding the coloured background bands
     */
    public BPGraph(Context context, float width, ImageView graphcontain, ImageView background) {
        this.width = width;

        // Measured sizes are read at construction time. canvaswidth and canvasheight are then
        // replaced by width and the grapheight dimension. backcanvasheight stays as measured and
        // sets the gradient period in addRect.
        canvaswidth=graphcontain.getMeasuredWidth();
        canvasheight=graphcontain.getMeasuredHeight();


        backcanvaswidth=background.getMeasuredWidth();
        backcanvasheight=background.getMeasuredHeight();
        this.graphlinecolor = graphlinecolor;
        canvasheight=(int)context.getResources().getDimension(R.dimen.grapheight);
        canvaswidth=(int)width;
        graphbitmap = Bitmap.createBitmap(canvaswidth, canvasheight, Bitmap.Config.ARGB_8888);
        bitmap = Bitmap.createBitmap(canvaswidth, canvasheight, Bitmap.Config.ARGB_8888);

        graphcontain.setImageBitmap(graphbitmap);
        background.setImageBitmap(bitmap);
        //add coloured bands in background of blood pressure graph
        addRect(bitmap,"#ffffff", "#ECBAC0",0,0,width,canvasheight/5,true);
        addRect(bitmap,"#A7D3B9","#A7D3B9",0,(canvasheight/5),width,(canvasheight/5)*3,false);
        addRect(bitmap,"#ECE3D1","#ffffff",0,(canvasheight/5)*3,width,(canvasheight/5)*4,true);
      
    }
    public void MapSetter(ArrayList<BpPoints> points, boolean vallid, String linecolor,
                          String fillcolor){
        this.graphlinecolor = linecolor;
        // A null list draws nothing.
        if(points!=null)
        setGraphData(points);
       
        

    }

    /**
     * drwa graph on image view with all data
     */
    private void setGraphData(ArrayList<BpPoints> points)
    {
        for(int i=0;i<points.size();i++)
            drawoneLine(points.get(i));
    }

    /**
     * draw single line of the blood pressure graph
     * @param bpPoints // data defining top and bottom point of a line
     */
    private void drawoneLine(BpPoints bpPoints)
    {
        float topypoint=getYaxixPoint(bpPoints.getHignbpVAlue());
        float bottomypoint=getYaxixPoint(bpPoints.getLowbpvalue());
        float xpoint=getxAxixPoint(bpPoints.getMunute());

        drawline(xpoint,topypoint,xpoint,bottomypoint);
        System.out.println("MainActivity.drawoneLine xpoint "+xpoint+" topypoint "+topypoint+" xpoint "+xpoint
                +" bottomypoint "+bottomypoint);

    }

    public void addRect(Bitmap bitmap,String fillcolor, String endcolor, float x1, float y1, float x2,float y2,boolean shader)
    {
        Canvas canvas = new Canvas(bitmap);

        // Colour 0 is fully transparent and drawColor blends over, so bands drawn earlier stay in
        // place.
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(fillcolor));
        // The gradient runs in canvas coordinates from y 0 to backcanvasheight/3 and repeats, so
        // it is not aligned to the rectangle.
        if(shader)
        paint.setShader(new LinearGradient(0, 0, 0, (backcanvasheight/3), Color.parseColor(fillcolor),Color.parseColor(endcolor),
                Shader.TileMode.REPEAT));
        
        paint.setAntiAlias(true);
        System.out.println("ChartActivity.addRect he "+canvas.getHeight());
        canvas.drawRect(x1,y1,x2,y2,paint);
        System.out.println("ChartActivity.addRect adfsdf");
    }
    /**
     * The scale is canvaswidth/width, which is 1.0 for a whole-number width because canvaswidth is
     * (int)width. With width 1440, a reading at minute 870 (14:30) lands at x 870.
     */
    private float getxAxixPoint(int time) //  1440  minutes in a day
    {
        System.out.println("ChartActivity.getxAxixPoint valid"+(canvasheight/width)*time);
        return  (canvaswidth/width)* time;
    }
    /**
     * Maps 220 to the top edge and 0 to the bottom. E.g. height 440 puts 120 at y 200. Values
     * above 220 give a negative y and fall outside the bitmap.
     */
    private float getYaxixPoint(int value)
    {
        return (220-value)*(canvasheight/220f);
    }

    /**
     * function to draw line with two points where blood pressure is measured
     * @param x1 start point
     * @param x2 end pount
     */
    public void drawline(float x1, float y1, float x2,float y2)
    {
        Canvas canvas = new Canvas(graphbitmap);
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Any failure to parse graphlinecolor, including a null string, falls back to white.
        try
        {
        paint.setColor(Color.parseColor(graphlinecolor));
        }catch (Exception e)
        {
            paint.setColor(Color.parseColor("#FFFFFF"));
        }
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        System.out.println("ChartActivity.addRect he "+canvas.getHeight());
        canvas.drawLine(x1,y1,x2,y2,paint);
        System.out.println("ChartActivity.drawline"+x1+" "+y1+" "+x2+" "+y2);

        //for main point on graph
        Paint vpaint=new Paint();
        vpaint.setStyle(Paint.Style.FILL);
        try
        {
            vpaint.setColor(Color.parseColor(graphlinecolor));
        }catch (Exception e)
        {
            vpaint.setColor(Color.parseColor("#FFFFFF"));
        }

        vpaint.setAntiAlias(true);
        // Dots of radius 4 mark the high and low ends of each vertical line.
        canvas.drawCircle(x1,y1,4,vpaint);
        canvas.drawCircle(x2,y2,4,vpaint);

    }

}
