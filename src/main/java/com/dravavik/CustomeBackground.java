/*
 * Custom View that paints horizontal bands sized in fifths of its measured height, two with
 * vertical gradients and one flat, each drawn by addRect with a fresh Paint.
 */
package com.dravavik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CustomeBackground  extends View {

    Paint paint;
    int topcolor,middlecolor,bottomcolor;


    private int  view_width;
    private int view_height;

    public CustomeBackground(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a 500 px height, integer division gives bands 0-100, 100-300 and 300-400; the
        // bottom fifth, 400-500, is not drawn by this view.
        view_width = this.getMeasuredWidth();
        view_height = this.getMeasuredHeight();

        addRect(canvas,"#ffffff","#abff7978",0,0,view_width,view_height/5,true);
        System.out.println("ChartActivity.onResume sdfsdfsdf "+(view_height/5));
        addRect(canvas,"#ab2ab773","#ab2ab773",0, view_height/5,view_width,(view_height/5)*3,false);
        addRect(canvas,"#abffdc9a","#ffffff",0, (view_height/5)*3,view_width,(view_height/5)*4,true);
    }

    public  void  addRect(final Canvas canvas, String color1, String color2, float left, float top, float right, float bottom, boolean useGradient){
        canvas.drawColor(Color.TRANSPARENT);
        paint=new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color1));
        if(useGradient){
            // The gradient spans y=0 to height/5 in canvas coordinates and repeats, so each tile
            // starts at a multiple of height/5 and the third band begins at color1; the shader
            // replaces the paint color.
            paint.setShader(new LinearGradient(0,0,0,(view_height/5), Color.parseColor(color1),Color.parseColor(color2), Shader.TileMode.REPEAT));
        }
        paint.setAntiAlias(true);
        System.out.println("ChartActivity.addRect he "+canvas.getHeight());
        canvas.drawRect( left,top,right,bottom,paint);

        System.out.println("ChartActivity.addRect adfsdf");

    }

}
